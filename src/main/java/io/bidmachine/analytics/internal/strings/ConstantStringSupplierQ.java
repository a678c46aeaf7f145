/*
 * Supplies one string by decoding a fixed encoded literal through StringDecoder on each invoke
 * call.
 */
package io.bidmachine.analytics.internal.strings;

import io.bidmachine.analytics.internal.encoding.StringDecoder;

import unnamed.Function0;
import unnamed.Lambda;

final class ConstantStringSupplierQ extends Lambda implements Function0 {
    public static final ConstantStringSupplierQ INSTANCE = new ConstantStringSupplierQ();

    public ConstantStringSupplierQ() {
        super(0);
    }

    @Override // unnamed.Function0
    public final String invoke() {
        // Same literal as ConstantStringSupplierS; nothing is cached, so each call decodes again.
        return StringDecoder.decode("YWRkSW1wcmVzc2lvbkRhdGFMaXN0ZW5lcg==");
    }
}
