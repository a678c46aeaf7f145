/*
 * Checks the layout helpers and the container that forwards its view lifecycle to a listener,
 * running under Robolectric. One test pins sample values of the LayoutUtils index and scale
 * helpers, and another swaps a shared static setting and then puts it back. The container test
 * adds components straight to the list and attaches the container to a live activity. It then
 * measures, lays out, changes focus and detaches the container, recording each callback in order.
 * The last test shows that a container with no listener measures with the specs it is given.
 */
package com.bytedance.adsdk.ugeno.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bytedance.adsdk.ugeno.ViewLifecycleListener;
import com.bytedance.adsdk.ugeno.component.Component;
import com.norvavel.io.interfac.Params;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {

    @Test
    public void gameIdIsASharedSetting() {
        // Saves the shared static value so that it can be restored for the other tests.
        String previous = Params.gameId;
        Params.gameId = "1234567";
        assertEquals("1234567", Params.gameId);
        Params.gameId = previous;
    }

    @Test
    public void rowIndexHelpers() {
        // Pins the scale for three pairs of arguments: 1.5 when both are 3, 1.2 for 2 and 3, and
        // 1.0 for 5 and 3.
        assertEquals(1.5f, LayoutUtils.getNeighborScale(3, 3), 0f);
        assertEquals(1.2f, LayoutUtils.getNeighborScale(2, 3), 0f);
        assertEquals(1.0f, LayoutUtils.getNeighborScale(5, 3), 0f);
        assertEquals(4, LayoutUtils.getCenteredStart(5, 10, 3));
        assertEquals(7, LayoutUtils.getCenteredStart(20, 10, 3));
        assertEquals(0, LayoutUtils.getCenteredStart(1, 3, 3));
        // With a second argument of 0 the result is -1; otherwise the first argument is pinned
        // into 0..4 when the second is 5.
        assertEquals(-1, LayoutUtils.clampIndex(2, 0));
        assertEquals(0, LayoutUtils.clampIndex(-4, 5));
        assertEquals(4, LayoutUtils.clampIndex(9, 5));
        // Checked against the list's size: 1 fits a two-element list and 2 does not.
        assertTrue(LayoutUtils.isValidIndex(1, Arrays.asList(1, 2)));
        assertFalse(LayoutUtils.isValidIndex(2, Arrays.asList(1, 2)));
        // With the flag true, 510 maps to 1 and 514 to 2; with it false, 510 comes back unchanged.
        assertEquals(1, LayoutUtils.wrapIndex(true, 510, 3));
        assertEquals(2, LayoutUtils.wrapIndex(true, 514, 3));
        assertEquals(510, LayoutUtils.wrapIndex(false, 510, 3));
    }

    @Test
    public void containerForwardsLifecycleAndMapsChildren() {
        // setup() runs the activity to resumed, so setContentView later attaches the container to
        // a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutContainer container = new LayoutContainer(activity);
        View first = new View(activity);
        View second = new View(activity);
        // Components go straight into the list rather than being added as child views, so
        // getChildView must map index 1 to the second component's view.
        container.components.add(new Component(first));
        container.components.add(new Component(second));
        assertSame(second, container.getChildView(1));

        // Records every callback in order so the assertions can check both presence and sequence.
        List<String> calls = new ArrayList<>();
        container.setListener(new ViewLifecycleListener() {
            public void onAttached() { calls.add("attached"); }
            public void onDetached() { calls.add("detached"); }
            public void onBeforeLayout() { calls.add("beforeLayout"); }
            public void onAfterLayout(int l, int t, int r, int b) { calls.add("afterLayout " + l + "," + t + "," + r + "," + b); }
            public int[] onMeasure(int w, int h) {
                calls.add("measure");
                // Answers fixed EXACTLY specs of 40 by 30, whatever the container was given.
                return new int[] {View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY)};
            }
            public void onAfterMeasure() { calls.add("afterMeasure"); }
            public void onSizeChanged(int w, int h, int oldw, int oldh) { calls.add("size " + w + "x" + h); }
            public void onWindowFocusChanged(boolean focus) { calls.add("focus " + focus); }
        });
        // Attaching the container to the activity's window fires onAttached.
        activity.setContentView(container);
        // Asks for 500 by 500, so a measured 40 by 30 can only come from the listener's specs.
        container.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        // The specs that the listener answers replace the ones handed in.
        assertEquals(40, container.getMeasuredWidth());
        assertEquals(30, container.getMeasuredHeight());
        // Laying out at 40 by 30 changes the size from 0 by 0, which fires onSizeChanged and the
        // before-layout and after-layout callbacks.
        container.layout(0, 0, 40, 30);
        // Calls the hook directly to check that the focus value reaches the listener.
        container.onWindowFocusChanged(true);
        ((android.view.ViewGroup) container.getParent()).removeView(container);
        // The whole call list is the failure message, so a failure shows every call that was made.
        assertTrue(calls.toString(), calls.indexOf("attached") >= 0);
        assertTrue(calls.indexOf("measure") < calls.indexOf("afterMeasure"));
        assertTrue(calls.contains("size 40x30"));
        assertTrue(calls.indexOf("beforeLayout") < calls.indexOf("afterLayout 0,0,40,30"));
        assertTrue(calls.contains("focus true"));
        // Removing the container from its parent detaches it, so detached must be the last call
        // recorded.
        assertEquals("detached", calls.get(calls.size() - 1));
    }

    @Test
    public void containerWithoutListenerMeasuresWithTheGivenSpecs() {
        // The activity is only built, not set up, and the container is never attached.
        LayoutContainer container = new LayoutContainer(Robolectric.buildActivity(Activity.class).get());
        container.measure(View.MeasureSpec.makeMeasureSpec(70, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // With no listener, the specs handed in are used as they are: 70 by 60.
        assertArrayEquals(new int[] {70, 60}, new int[] {container.getMeasuredWidth(), container.getMeasuredHeight()});
    }
}
