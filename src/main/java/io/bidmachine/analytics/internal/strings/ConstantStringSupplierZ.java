/*
 * Each invoke call decodes one fixed encoded literal through StringDecoder and returns it, with no
 * fields kept.
 */
package io.bidmachine.analytics.internal.strings;

import io.bidmachine.analytics.internal.encoding.StringDecoder;

import unnamed.Function0;
import unnamed.Lambda;

final class ConstantStringSupplierZ extends Lambda implements Function0 {
    public static final ConstantStringSupplierZ INSTANCE = new ConstantStringSupplierZ();

    public ConstantStringSupplierZ() {
        super(0);
    }

    @Override // unnamed.Function0
    public final String invoke() {
        // No result is cached; each call decodes afresh.
        return StringDecoder.decode("UkFURQ==");
    }
}
