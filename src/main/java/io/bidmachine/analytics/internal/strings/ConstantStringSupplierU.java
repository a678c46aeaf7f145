/*
 * Zero-argument supplier whose invoke decodes one fixed literal through StringDecoder and returns
 * the result.
 */
package io.bidmachine.analytics.internal.strings;

import io.bidmachine.analytics.internal.encoding.StringDecoder;

import unnamed.Function0;
import unnamed.Lambda;

final class ConstantStringSupplierU extends Lambda implements Function0 {
    public static final ConstantStringSupplierU INSTANCE = new ConstantStringSupplierU();

    public ConstantStringSupplierU() {
        // Lambda receives arity 0, the number of parameters invoke takes.
        super(0);
    }

    @Override // unnamed.Function0
    public final String invoke() {
        return StringDecoder.decode("b25JbXByZXNzaW9uU3VjY2Vzcw==");
    }
}
