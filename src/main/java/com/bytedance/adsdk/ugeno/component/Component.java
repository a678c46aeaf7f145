/*
 * A piece of a container's content that shows itself through one view.
 */
package com.bytedance.adsdk.ugeno.component;

import android.view.View;

public class Component {
    private final View view;

    public Component(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
