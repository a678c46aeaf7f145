/*
 * The insets object that an insets implementation belongs to.
 */
package unnamed;

public final class InsetsWrapper {
}
