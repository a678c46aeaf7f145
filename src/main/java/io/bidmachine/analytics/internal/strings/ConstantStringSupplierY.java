/*
 * Zero-argument function returning the decoded form of one fixed short literal, recomputed on
 * every invoke.
 */
package io.bidmachine.analytics.internal.strings;

import io.bidmachine.analytics.internal.encoding.StringDecoder;

import unnamed.Function0;
import unnamed.Lambda;

final class ConstantStringSupplierY extends Lambda implements Function0 {
    public static final ConstantStringSupplierY INSTANCE = new ConstantStringSupplierY();

    public ConstantStringSupplierY() {
        // Arity 0 for Lambda, matching the empty parameter list of invoke.
        super(0);
    }

    @Override // unnamed.Function0
    public final String invoke() {
        return StringDecoder.decode("Q1BN");
    }
}
