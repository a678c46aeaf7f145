/*
 * Produces one string by running a fixed encoded literal through StringDecoder each time invoke
 * runs.
 */
package io.bidmachine.analytics.internal.strings;

import io.bidmachine.analytics.internal.encoding.StringDecoder;

import unnamed.Function0;
import unnamed.Lambda;

final class ConstantStringSupplierS extends Lambda implements Function0 {
    /**
     * Shared instance; the class has no fields, so sharing it carries no state between callers.
     */
    public static final ConstantStringSupplierS INSTANCE = new ConstantStringSupplierS();

    public ConstantStringSupplierS() {
        super(0);
    }

    @Override // unnamed.Function0
    public final String invoke() {
        return StringDecoder.decode("YWRkSW1wcmVzc2lvbkRhdGFMaXN0ZW5lcg==");
    }
}
