/*
 * Wraps one encoded literal as a Function0 whose invoke decodes it on demand.
 */
package io.bidmachine.analytics.internal.strings;

import io.bidmachine.analytics.internal.encoding.StringDecoder;

import unnamed.Function0;
import unnamed.Lambda;

final class ConstantStringSupplierW extends Lambda implements Function0 {
    public static final ConstantStringSupplierW INSTANCE = new ConstantStringSupplierW();

    public ConstantStringSupplierW() {
        super(0);
    }

    @Override // unnamed.Function0
    public final String invoke() {
        // Decoded at call time rather than at class load, and again on each call.
        return StringDecoder.decode("TGlzdGVuZXI=");
    }
}
