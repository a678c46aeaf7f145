/*
 * Base of the insets implementations over a platform WindowInsets.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

/**
 * Subclasses answer bounding rects and cutout consumption from platformInsets, while host ties
 * each implementation to the wrapper it serves.
 */
public abstract class InsetsImplBase {
    public final InsetsWrapper host;
    /**
     * Final, so each implementation keeps the same platform insets object for its whole life.
     */
    public final WindowInsets platformInsets;

    public InsetsImplBase(InsetsWrapper host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public abstract List<Rect> getBoundingRects(int type);

    public abstract List<Rect> getBoundingRectsIgnoringVisibility(int type);

    public abstract void consumeDisplayCutout();
}
