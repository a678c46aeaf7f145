/*
 * Supplies one string: invoke decodes a fixed short literal with StringDecoder and returns it.
 */
package io.bidmachine.analytics.internal.strings;

import io.bidmachine.analytics.internal.encoding.StringDecoder;

import unnamed.Function0;
import unnamed.Lambda;

final class ConstantStringSupplierX extends Lambda implements Function0 {
    /**
     * Created at class initialization and holds no state.
     */
    public static final ConstantStringSupplierX INSTANCE = new ConstantStringSupplierX();

    public ConstantStringSupplierX() {
        super(0);
    }

    @Override // unnamed.Function0
    public final String invoke() {
        return StringDecoder.decode("QklE");
    }
}
