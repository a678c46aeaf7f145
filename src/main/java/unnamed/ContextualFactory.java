/*
 * Contract for creating a ContextualInstance from a Context, a string and options.
 */
package unnamed;

import android.content.Context;

public interface ContextualFactory {
    ContextualInstance create(Context context, String str, ContextualOptions options);
}
