/*
 * Answers bounding-rect queries by converting the inset type with InsetTypes.toPlatformType and
 * asking the wrapped platform WindowInsets, with or without regard to visibility;
 * consumeDisplayCutout leaves the insets unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class DisplayCutoutImpl extends InsetsImplBase {
    public DisplayCutoutImpl(InsetsWrapper host, WindowInsets windowInsets) {
        super(host, windowInsets);
    }

    @Override
    public List<Rect> getBoundingRects(int type) {
        return platformInsets.getBoundingRects(InsetTypes.toPlatformType(type));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int type) {
        return platformInsets.getBoundingRectsIgnoringVisibility(InsetTypes.toPlatformType(type));
    }

    @Override
    public void consumeDisplayCutout() {
        // do nothing
    }

}
