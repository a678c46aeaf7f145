/*
 * Receives the format of the samples that a read hands out.
 */
package unnamed;

public final class SampleFormatHolder {
}
