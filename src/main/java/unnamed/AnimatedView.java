/*
 * A plain Android View built from a context, with no drawing code.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class AnimatedView extends View {
    public AnimatedView(Context context) {
        super(context);
    }
}
