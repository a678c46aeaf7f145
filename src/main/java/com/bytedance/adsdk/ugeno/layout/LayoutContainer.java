/*
 * Forwards Android view callbacks of this component container to an optional ViewLifecycleListener
 * set through setListener; with no listener, each callback runs only the inherited behavior.
 * Attach, detach, size and focus changes call the superclass first and then notify. Layout is
 * wrapped in before and after hooks. Measuring lets the listener replace the measure specs handed
 * to the superclass.
 */
package com.bytedance.adsdk.ugeno.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.bytedance.adsdk.ugeno.ViewLifecycleListener;
import com.bytedance.adsdk.ugeno.component.Component;

public class LayoutContainer extends ComponentList<Component> {


    private ViewLifecycleListener listener;

    public LayoutContainer(Context context) {
        super(context);
    }

    @Override
    public View getChildView(int index) {
        // Maps a child index to the view held by the component at that position in the inherited
        // components list; the index is not range-checked here.
        Component component = components.get(index);
        return component.getView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAttached();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onDetached();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (listener != null) {
            listener.onBeforeLayout();
        }
        super.onLayout(changed, l, t, r, b);
        if (listener != null) {
            listener.onAfterLayout(l, t, r, b);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listener != null) {
            // The listener must return at least two entries, the width spec at index 0 and the
            // height spec at index 1, or the indexing below throws.
            int[] measures = listener.onMeasure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(measures[0], measures[1]);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (listener != null) {
            listener.onAfterMeasure();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (listener != null) {
            listener.onWindowFocusChanged(hasWindowFocus);
        }
    }

    public void setListener(ViewLifecycleListener listener) {
        this.listener = listener;
    }
}
