/*
 * Returns the decoded form of a fixed encoded literal from invoke, keeping no state between calls.
 */
package io.bidmachine.analytics.internal.strings;

import io.bidmachine.analytics.internal.encoding.StringDecoder;

import unnamed.Function0;
import unnamed.Lambda;

final class ConstantStringSupplierT extends Lambda implements Function0 {
    public static final ConstantStringSupplierT INSTANCE = new ConstantStringSupplierT();

    public ConstantStringSupplierT() {
        super(0);
    }

    @Override // unnamed.Function0
    public final String invoke() {
        // Same literal as ConstantStringSupplierR.
        return StringDecoder.decode("cmVtb3ZlSW1wcmVzc2lvbkRhdGFMaXN0ZW5lcg==");
    }
}
