/*
 * Tests Android-facing helpers under Robolectric. These are a cutout wrapper over platform
 * WindowInsets, the mapping of inset bits to platform types, a reflective lookup of
 * FileOutputStream's channel field, and animation listeners that set a shared controller state.
 * Also tested are a runnable that reports either a status or readiness to a host, a binder proxy
 * and a configuration wrapper. The animation test drives listener callbacks by hand and idles the
 * main looper to run what they posted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @Test
    public void displayCutoutAsksThePlatformInsetsForTheMappedType() {
        List<Rect> caption = Collections.singletonList(new Rect(0, 0, 100, 24));
        // Insets, rects and visibility are set only for the caption bar, so any other requested
        // type should find no rects.
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.captionBar(), Insets.of(0, 24, 0, 0))
                .setInsetsIgnoringVisibility(WindowInsets.Type.captionBar(), Insets.of(0, 24, 0, 0))
                .setBoundingRects(WindowInsets.Type.captionBar(), caption)
                .setBoundingRectsIgnoringVisibility(WindowInsets.Type.captionBar(), caption)
                .setVisible(WindowInsets.Type.captionBar(), true)
                .build();
        DisplayCutoutImpl impl = new DisplayCutoutImpl(new InsetsWrapper(), insets);
        // Argument 4 returns the caption bar rects, both with and without regard to visibility,
        // while argument 1 returns an empty list.
        assertEquals(caption, impl.getBoundingRects(4));
        assertEquals(caption, impl.getBoundingRectsIgnoringVisibility(4));
        assertTrue(impl.getBoundingRects(1).isEmpty());
        // Consuming the cutout does not clear the caption bar rects.
        impl.consumeDisplayCutout();
        assertEquals(caption, impl.getBoundingRects(4));
    }

    @Test
    public void insetTypeBitsMapToPlatformTypes() {
        // Bits are mapped one by one and then ORed, so 1|8 becomes statusBars|ime and 0 maps to no
        // types.
        assertEquals(WindowInsets.Type.statusBars() | WindowInsets.Type.ime(), InsetTypes.toPlatformType(1 | 8));
        assertEquals(WindowInsets.Type.displayCutout() | WindowInsets.Type.systemOverlays(), InsetTypes.toPlatformType(128 | 256));
        assertEquals(0, InsetTypes.toPlatformType(0));
    }

    @Test
    public void fileOutputStreamChannelOffsetIsResolved() {
        assertSame(java.io.FileOutputStream.class, FileChannelAccess.fileOutputStreamClass);
        assertTrue(FileChannelAccess.channelOffset > 0);
    }

    @Test
    public void animationEndStateByKindAndASinglePost() {
        AnimationController controller = new AnimationController();
        AtomicInteger runs = new AtomicInteger();
        // The pending action counts its runs, and postPending asks for it to be posted.
        controller.pendingAction = runs::incrementAndGet;
        controller.postPending = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimatedView view = new AnimatedView(activity);
        activity.setContentView(view);
        AnimationStateListener kind0 = new AnimationStateListener(controller, view, 0);
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        // Kind 0 sets state 3 on start and 1 on end, and its end clears postPending.
        kind0.onAnimationStart(animator);
        assertEquals(3, controller.animationState);
        kind0.onAnimationEnd(animator);
        assertEquals(1, controller.animationState);
        assertFalse(controller.postPending);
        // A kind 5 end sets state 2. It runs after postPending was cleared, so idling the looper
        // runs the pending action only once across both ends.
        new AnimationStateListener(controller, view, 5).onAnimationEnd(animator);
        assertEquals(2, controller.animationState);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
    }

    @Test
    public void taskRunnableDeliversStatusOrReady() {
        AtomicInteger ready = new AtomicInteger();
        TaskHost host = new TaskHost(new ListenerHolder(new ListenerDelegate(ready::incrementAndGet)));
        // Kind 0 sets status code 3 and does not signal readiness; kind 1 calls the ready callback
        // once.
        new TaskRunnable(host, 0).run();
        assertEquals(3, host.status.code);
        assertEquals(0, ready.get());
        new TaskRunnable(host, 1).run();
        assertEquals(1, ready.get());
    }

    @Test
    public void binderProxyAndConfigurationWrapper() {
        Binder binder = new Binder();
        BinderServiceProxy proxy = new BinderServiceProxy(binder, "unnamed.IService");
        assertSame(binder, proxy.asBinder());
        assertEquals("unnamed.IService", proxy.descriptor);
        // The first source flag turns on the cache fallback and the second controls hashed file
        // names.
        ConfigurationWrapper config = new ConfigurationWrapper(new ConfigurationSource(true, false));
        assertTrue(config.isCacheFallbackEnabled());
        assertFalse(config.useHashedFileNames());
    }
}
