/*
 * Callbacks that a component container forwards from its Android view lifecycle. onMeasure answers
 * the width spec at index 0 and the height spec at index 1 that the container measures with.
 */
package com.bytedance.adsdk.ugeno;

public interface ViewLifecycleListener {
    void onAttached();

    void onDetached();

    void onBeforeLayout();

    void onAfterLayout(int l, int t, int r, int b);

    int[] onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onAfterMeasure();

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void onWindowFocusChanged(boolean hasWindowFocus);
}
