/*
 * Returns the decoded form of one fixed literal from invoke, keeping no state between calls.
 */
package io.bidmachine.analytics.internal.strings;

import io.bidmachine.analytics.internal.encoding.StringDecoder;

import unnamed.Function0;
import unnamed.Lambda;

final class ConstantStringSupplierR extends Lambda implements Function0 {
    public static final ConstantStringSupplierR INSTANCE = new ConstantStringSupplierR();

    public ConstantStringSupplierR() {
        // Arity 0 passed to Lambda matches the no-argument invoke of Function0.
        super(0);
    }

    @Override // unnamed.Function0
    public final String invoke() {
        // Same literal as ConstantStringSupplierT.
        return StringDecoder.decode("cmVtb3ZlSW1wcmVzc2lvbkRhdGFMaXN0ZW5lcg==");
    }
}
