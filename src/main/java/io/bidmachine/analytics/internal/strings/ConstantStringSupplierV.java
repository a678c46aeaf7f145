/*
 * Holds no fields; invoke hands one fixed encoded literal to StringDecoder and returns whatever it
 * decodes to.
 */
package io.bidmachine.analytics.internal.strings;

import io.bidmachine.analytics.internal.encoding.StringDecoder;

import unnamed.Function0;
import unnamed.Lambda;

final class ConstantStringSupplierV extends Lambda implements Function0 {
    /**
     * Single shared instance, though the public constructor still allows others.
     */
    public static final ConstantStringSupplierV INSTANCE = new ConstantStringSupplierV();

    public ConstantStringSupplierV() {
        super(0);
    }

    @Override // unnamed.Function0
    public final String invoke() {
        return StringDecoder.decode("dG9TdHJpbmc=");
    }
}
