/*
 * A ViewGroup that holds the components it shows in the components list; getChildView maps a
 * child index to a view and is overridden by containers that know their components' views.
 */
package com.bytedance.adsdk.ugeno.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ComponentList<T> extends ViewGroup {
    protected final List<T> components = new ArrayList<>();

    public ComponentList(Context context) {
        super(context);
    }

    public View getChildView(int index) {
        return getChildAt(index);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
}
