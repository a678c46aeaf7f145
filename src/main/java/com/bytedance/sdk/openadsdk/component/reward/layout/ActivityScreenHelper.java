package com.bytedance.sdk.openadsdk.component.reward.layout;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.utils.UiHandler;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.device.screen.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.model.AdGroup;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.event.callback.ReportCallback;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.settings.FeatureSwitch;
import com.bytedance.sdk.openadsdk.stats.SizeReporter;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;
import com.bytedance.sdk.openadsdk.utils.ViewTags;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ActivityScreenHelper {
    private Activity activity;
    private int orientation;
    private boolean isFullScreen;
    private AdModel adModel;
    protected int statusBarOffset = 0;
    public ActivityScreenHelper(Activity activity, AdModel adModel, int orientation, boolean isFullScreen, LayoutConfig layoutConfig) {
        this.activity = activity;
        this.adModel = adModel;
        this.isFullScreen = isFullScreen;
        if (layoutConfig != null) {
            initConfig(layoutConfig);
            orientation = layoutConfig.orientation;
        }
        this.orientation = orientation;

        setupTag(activity, adModel, orientation, isFullScreen);
        try {
            statusBarOffset = ScreenUtils.pxToDp(activity, ScreenUtils.getStatusBarHeight(activity, false));

            if (!activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE)) {
                activity.requestWindowFeature(1);
            }

            activity.getWindow().addFlags(16777344);

            boolean hasTag = isTagged(activity);
            if (orientation != 2 && hasTag) {
                return;
            }
            activity.getWindow().addFlags(1024);
        } catch (Throwable e) {
            ErrorReporter.report(e, "", "", "", 88, "");
            Log.e("", "init: ", e);
        }



    }

    private void initConfig(LayoutConfig layoutConfig) {
        layoutConfig.aspectRatio = layoutConfig.adModel.getAspectRatio();
        layoutConfig.orientation = getOrientation(layoutConfig.activity, layoutConfig.adModel);
    }

    public static float[] getSizeFor(int orientation, Activity activity, AdModel adModel) {
        return calcSizeForOrientation(orientation, activity, adModel);
    }

    public static float[] getSizeWithoutAdModel(Activity activity, int orientation, boolean retDP) {
        return  computeSize(activity, orientation, retDP, null);
    }

    public float[] getSize(int orientation) {
        return DeviceUtils.isLargeScreen(this.activity) ? computeSize(this.activity, orientation, true, this.adModel) : getSizeFor(orientation, this.activity, this.adModel);
    }

    public void updateWindow() {
        WindowHelper.applyWindowStyle(activity, orientation, this.isFullScreen, 1);
    }

    public static void postApplyLayout(final Activity activity, final View view, final AdModel adModel) {
        if (activity == null || view == null) {
            return;
        }

        view.post(new Runnable() {
            @Override
            public void run() {
                applyLayout(activity, view, adModel);
            }
        });
    }

    public static void applyLayout(Activity activity, View view, AdModel adModel) {
        updateLayoutParams(activity, view, adModel);
    }

    /**
     * 大屏时居中显示固定大小，否则铺满
     */
    private static void updateLayoutParams(Activity activity, View view, AdModel adModel) {
        int width;
        int height;
        int gravity;
        if (DeviceUtils.isLargeScreen(activity)) {
            float[] size = computeDefaultSize(activity, getOrientation(activity, adModel));
            width = (int) size[0];
            height = (int) size[1];
            if (width <= 0 || height <= 0) {
                return;
            }
            gravity = Gravity.CENTER;
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            gravity = 0;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams params;
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) layoutParams;
        } else if (layoutParams != null) {
            params = new FrameLayout.LayoutParams(layoutParams);
        } else {
            params = new FrameLayout.LayoutParams(width, height);
        }
        boolean changed = !(params.width == width && params.height == height && params.gravity == gravity);
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        if (changed) {
            view.setLayoutParams(params);
        }
    }

    /**
     * 隐藏状态栏背景
     */
    public void hideStatusBarBackground(UiHandler handler) {
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity1 = getActivity(ActivityScreenHelper.this);
                    View decorView = activity1.getWindow().getDecorView();
                    if (decorView != null) {
                        View findViewById = decorView.findViewById(android.R.id.statusBarBackground);
                        if (findViewById != null) {
                            findViewById.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e, "", "", "", 113, "");
                }
            }
        }, 300L);
    }

    public static int getOrientation(Activity activity, AdModel adModel) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Resources resources = activity != null ? activity.getResources() : null;
            Configuration configuration = resources != null ? resources.getConfiguration() : null;
            return configuration != null ? (configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2) : 1;
        }
        return adModel != null ? adModel.getOrientation() : 1;
    }

    public ActivityScreenHelper(LayoutConfig layoutConfig) {
        this(layoutConfig.activity, layoutConfig.adModel, layoutConfig.orientation, layoutConfig.fullScreen, layoutConfig);
    }

    private float getScreenWidthDp() {
        int screenWidthPx = ScreenUtils.getScreenWidth(activity);
        return ScreenUtils.pxToDp(activity, screenWidthPx);

    }

    private float getScreenHeightDp() {
        int screenHeightPx = ScreenUtils.getScreenHeight(activity);
        return ScreenUtils.pxToDp(activity, screenHeightPx);
    }

    private static float[] calcSizeForOrientation(int orientation, Activity activity, AdModel adModel) {
        float[] ret = new float[2];
        if (activity == null || activity.getWindow() == null) {
            return ret;
        }

        View decorView = activity.getWindow().getDecorView();

        ViewSizeInfo sizeInfo = findViewSizeInfo(decorView);
        if (sizeInfo != null && ViewSizeInfo.isEnabled(sizeInfo)) {
            ViewSizeInfo.prepareSize(sizeInfo, activity, decorView);
            if (ViewSizeInfo.isEnabled(sizeInfo) && ViewSizeInfo.getPaddingArray(sizeInfo) != null) {
                float videoAspect = adModel != null ? adModel.getAspectRatio() : 0.0f;
                ViewSizeInfo.applyPadding(sizeInfo, decorView, videoAspect);
                return getSizeFromViewInfo(activity, adModel, sizeInfo);
            }
        }

        int lastLeft = decorView.getPaddingLeft();
        int lastRight = decorView.getPaddingTop();
        boolean noPadding = lastLeft == 0 && lastRight == 0;
        boolean lastEnableLandscapeFullScreen = AppConfig.getInstance().getFullScreenMode() == 1;
        boolean tagged = isTagged(activity);
        if (noPadding && (lastEnableLandscapeFullScreen || tagged)) {
            int navigationBarOffset = getNavigationBarOffset(activity, orientation);
            if (navigationBarOffset == 0){
                int[] paddingArray = PaddingHelper.computePadding(activity, decorView, orientation, tagged, lastEnableLandscapeFullScreen);
                lastLeft = paddingArray[0];
                lastRight = paddingArray[1];
            }
        }

        int measuredWidth = decorView.getWidth();
        int measuredHeight = decorView.getHeight();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
                adModel != null && adModel.getAspectRatio() == 100) {
            ret[0] = measuredWidth - lastLeft;
            ret[1] = measuredHeight - lastRight;
        } else {
            ret[0] = measuredWidth - lastLeft * 2;
            ret[1] = measuredHeight - lastRight * 2;
        }
        float[] ratios = {ScreenUtils.pxToDpFloat(ret[0]), ScreenUtils.pxToDpFloat(ret[1])};
        ret[0] = ScreenUtils.pxToDp(activity, ret[0]);
        ret[1] = ScreenUtils.pxToDp(activity, ret[1]);

        if (ret[0] < 10 || ret[1] < 10) {
            ret = DeviceUtils.getFallbackSize(activity, ScreenUtils.pxToDp(activity, ScreenUtils.getStatusBarHeight(activity, orientation == Configuration.ORIENTATION_LANDSCAPE)), orientation);
            ratios = new float[] {ret[0], ret[1]};
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ret = checkAndReportSize(activity, adModel, ret, ratios);
            return ret;
        }

        //保证横竖屏时候，宽高方向，所以做标准化处理
        Configuration configuration = activity.getResources() != null ? activity.getResources().getConfiguration() : null;
        int cfgOrientation = configuration != null ? configuration.orientation : Configuration.ORIENTATION_PORTRAIT;
        cfgOrientation = cfgOrientation == Configuration.ORIENTATION_LANDSCAPE ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        if (configuration != null && cfgOrientation != orientation) {
            if (orientation ==  Configuration.ORIENTATION_LANDSCAPE) {
                //当前布局方向为横屏，而屏幕方向为竖屏
                if (ret[0] < ret[1]) {
                    swapSize(ret);
                    swapSize(ratios);
                }
            } else {
                //当前布局方向为竖屏，而屏幕方向为横屏
                if (ret[0] > ret[1]) {
                    swapSize(ret);
                    swapSize(ratios);
                }
            }
        }

        ret = checkAndReportSize(activity, adModel, ret, ratios);
        return ret;
    }

    private static int getNavigationBarOffset(Activity activity, int orientation) {
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        int configOrientation = config.orientation;
        View decorView = activity.getWindow().getDecorView();
        if (bothLandscape(orientation, configOrientation)) {
            int width = decorView.getWidth();
            return Math.abs(ScreenUtils.getScreenWidth(activity) - width);
        } else {
            int height = decorView.getHeight();
            return Math.abs(ScreenUtils.getScreenHeight(activity) - height);
        }
    }

    private static float[] getSizeFromViewInfo(Activity activity, AdModel adModel, ViewSizeInfo sizeInfo) {
        float[] sz = new float[2];
        sz[0] = ViewSizeInfo.getWidth(sizeInfo) - ViewSizeInfo.getPaddingArray(sizeInfo)[0] - ViewSizeInfo.getPaddingArray(sizeInfo)[2];
        sz[1] = ViewSizeInfo.getHeight(sizeInfo) - ViewSizeInfo.getPaddingArray(sizeInfo)[1] - ViewSizeInfo.getPaddingArray(sizeInfo)[3];
        float[] ret = { ScreenUtils.pxToDp(activity, sz[0]), ScreenUtils.pxToDp(activity, sz[1]) };
        float[] ratios = {ScreenUtils.pxToDpFloat(sz[0]), ScreenUtils.pxToDpFloat(sz[1])};
        return checkAndReportSize(activity, adModel, ret, ratios);
    }

    /**
     * 检查计算值与理论值是否一致，如果不一致，调整到理论值并上报
     */
    private static float[] checkAndReportSize(Activity activity, AdModel adModel, float[] ret, float[] approximation) {
        if (ret == null || ret.length < 2 || approximation == null || approximation.length < 2) {
            return ret;
        }
        int enableCheck = FeatureSwitch.getInt("webview_size_opt_enable", 0);
        if (enableCheck != 0) {
            if (isSizeDifferent(ret, approximation)){
                Arrays.toString(ret);
                Arrays.toString(approximation);
                reportSize(activity, adModel, ret, approximation);
                ret[0] = approximation[0];
                ret[1] = approximation[1];
            }
        }

        return ret;
    }

    private static boolean isSizeDifferent(
            float[] a,
            float[] b) {
        if (a == null || a.length < 2 || b == null || b.length < 2) {
            return false;
        }

        return Float.compare(a[0], b[0]) != 0 || Float.compare(a[1], b[1]) != 0;
    }

    private static void setupTag(Activity activity, AdModel adModel, int orientation, boolean isFullScreen) {
        View decorView = getDecorView2(activity);

        if (decorView == null) {
            return;
        }

        Object obj = decorView.getTag(ViewTags.NOTCH_SCREEN);
        if (!(obj instanceof Boolean)) {
            decorView.setTag(ViewTags.NOTCH_SCREEN, ScreenUtils.isNotchScreen(activity));
        }

        obj = decorView.getTag(ViewTags.SIZE_INFO);
        if (obj == null) {
            boolean enable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && orientation == Configuration.ORIENTATION_LANDSCAPE
                    && !DeviceUtils.isLargeScreen(activity) && needsPaddingSwitch(adModel)
                    && FeatureSwitch.getBoolean("padding_switch", true);
            if (enable && adModel.isGroupAd()) {
                AdGroup adGroup = adModel.getAdGroup();
                List<AdModel> adModels = adGroup == null ? null : adGroup.getAds();
                boolean hasSuitAdm = adModels != null && !adModels.isEmpty();
                if (hasSuitAdm) {
                    // 所有子广告都满足条件才开启
                    for (AdModel ad : adModels) {
                        if (!needsPaddingSwitch(ad)) {
                            hasSuitAdm = false;
                            break;
                        }
                    }
                }

                enable = hasSuitAdm;
            }

            ViewSizeInfo viewSizeInfo = new ViewSizeInfo(enable, isFullScreen);

            decorView.setTag(ViewTags.SIZE_INFO, viewSizeInfo);
        }
    }

    private static boolean needsPaddingSwitch(AdModel adModel) {
        return adModel != null && adModel.getOrientation() == 2 && (adModel.getAspectRatio() == 0.0f || adModel.getAspectRatio() == 100.0f) &&
                adModel.getAdStyle() != 43 && adModel.getAdStyle() != 44;
    }

    private static float[] computeDefaultSize(Activity activity, int orientation) {
        float[] sz = {0, 0};
        View decorView = activity.getWindow().getDecorView();
        int w = decorView.getWidth();
        int h = decorView.getHeight();

        boolean lastEnableLandscapeFullScreen = AppConfig.getInstance().getFullScreenMode() == 1;
        boolean tagged = isTagged(activity);
        int needOffset = orientation == Configuration.ORIENTATION_PORTRAIT || tagged || lastEnableLandscapeFullScreen ? 1 : 0;
        int offset = getStatusBarHeight(activity, decorView);
        if (w < 10 || h < 10) {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            w = displayMetrics.widthPixels;
            h = displayMetrics.heightPixels;
        }

        int min = Math.min(w, h);
        if (needOffset != 0) {
            min = Math.max(min - offset, 0);
        }

        sz[0] = sz[1] = min;

        return sz;
    }

    public static float[] computeSize(Activity activity, int orientation, boolean retDP, AdModel adModel) {
        float[] sz = {0, 0};
        if (activity == null || activity.getWindow() == null) {
            return sz;
        }

        View decorView = activity.getWindow().getDecorView();
        int w = decorView.getWidth();
        int h = decorView.getHeight();

        boolean lastEnableLandscapeFullScreen = AppConfig.getInstance().getFullScreenMode() == 1;
        boolean tagged = isTagged(activity);
        int offset = (int) ScreenUtils.getStatusBarHeight(activity, orientation == Configuration.ORIENTATION_LANDSCAPE);
        boolean needOffset = orientation == Configuration.ORIENTATION_PORTRAIT || tagged || lastEnableLandscapeFullScreen;
        if (w < 10 || h < 10) {
            Point point = ScreenUtils.getRealScreenSize(activity);
            w = point.x;
            h = point.y;
        }

        int min = Math.min(w, h);
        if (needOffset) {
            min = Math.max(min - offset, 0);
        }

        if (retDP) {
            float size = min;
            sz[0] = ScreenUtils.pxToDp(activity, size);
            sz[1] = ScreenUtils.pxToDp(activity, size);
            float sizeDp = ScreenUtils.pxToDpFloat(size);
            sz = checkAndReportSize(activity, adModel, sz, new float[]{sizeDp, sizeDp});
        } else {
            sz[0] = sz[1] = min;
        }

        return sz;
    }

    private static ViewSizeInfo findViewSizeInfo(View decorView) {
        Object obj = decorView.getTag(ViewTags.SIZE_INFO);
        return obj instanceof ViewSizeInfo ? (ViewSizeInfo) obj : null;
    }

    private static boolean isTagged(Activity activity) {
        Object obj;
        // 如果没有设置过tag，就自动确定全面屏状态
        if (activity != null && activity.getWindow() != null && (obj = activity.getWindow().getDecorView().getTag(ViewTags.NOTCH_SCREEN)) instanceof Boolean) {
            return (boolean)obj;
        }
        return ScreenUtils.isNotchScreen(activity);
    }

    private static View getDecorView2(Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return null;
        }

        return window.getDecorView();
    }

    public static final class ViewSizeInfo {
        private final boolean enabled;
        // paddingLeft, paddingTop, paddingRight, paddingBottom, enabled/disabled(1/0)
        private int[] paddingArray;
        private int width;
        private int height;
        private final boolean rightSide;
        private int insetOffset;

        private ViewSizeInfo(boolean enabled, boolean rightSide) {
            this.enabled = enabled;
            this.rightSide = rightSide;
        }

        public static int[] getPaddingArray(ViewSizeInfo info) {
            return info.paddingArray;
        }

        public static void applyPadding(ViewSizeInfo info, View decorView, float videoAspect) {
            info.applyInsets(decorView, videoAspect);
        }

        public static int getHeight(ViewSizeInfo info) {
            return info.height;
        }

        public static int getWidth(ViewSizeInfo info) {
            return info.width;
        }

        public static void prepareSize(ViewSizeInfo info, Activity activity, View decorView) {
            info.computeSize(activity, decorView);
        }

        public static boolean isEnabled(ViewSizeInfo info) {
            return info.enabled;
        }

        private void computeSize(Activity activity, View decorView) {
            if (!this.enabled) {
                return;
            }

            if (this.paddingArray != null) {
                return;
            }

            int screenWidth = ScreenUtils.getScreenWidth(activity);
            int screenHeight = ScreenUtils.getScreenHeight(activity);
            int w = Math.max(screenWidth, screenHeight);
            int h = Math.min(screenWidth, screenHeight);
            int decorViewWidth = decorView.getWidth();
            int decorViewHeight = decorView.getHeight();
            boolean isLandscape = decorViewWidth > decorViewHeight && decorView.getHeight() > 0 && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            this.width = isLandscape ? decorView.getWidth() : w;
            this.height = isLandscape ? decorView.getHeight() : h;
            this.paddingArray = new int[] {decorView.getPaddingLeft(), decorView.getPaddingTop(), decorView.getPaddingRight(), decorView.getPaddingBottom(), 0};
            if (Math.abs(w - this.width) == 0) {
                int offset = (int) ScreenUtils.getStatusBarHeight(activity, true);
                if (isTagged(activity)) {
                    this.insetOffset = offset;
                    int n = this.rightSide ? 2 : 0;
                    this.paddingArray[n] += offset;
                    this.paddingArray[4] = 1;
                }

                if (AppConfig.getInstance().getFullScreenMode() == 1) {
                    this.paddingArray[1] = this.paddingArray[1] + offset;
                    this.paddingArray[4] = 1;
                }
            }
            Arrays.toString(this.paddingArray);
        }

        private void applyInsets(View decorView, float videoAspect) {
            if (this.paddingArray == null || this.paddingArray[4] != 1) {
                return;
            }

            if (decorView == null) {
                return;
            }

            int left = this.paddingArray[0];
            int right = this.paddingArray[2];
            if (this.insetOffset > 0) {
                if (!decorView.isAttachedToWindow() || decorView.getWidth() <= decorView.getHeight()) {
                    return;
                }

                if (decorView.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    return;
                }

                Display display = decorView.getDisplay();
                if (display == null) {
                    return;
                }

                Point displayPoint = new Point();
                display.getRealSize(displayPoint);
                if (displayPoint.x <= displayPoint.y) {
                    return;
                }

                int[] loc = new int[2];
                decorView.getLocationOnScreen(loc);
                int marginToEdge = this.rightSide
                        ? Math.max(0, displayPoint.x - loc[0] - decorView.getWidth())
                        : Math.max(0, loc[0]);
                int shift = Math.min(this.insetOffset, marginToEdge);

                if (!this.rightSide) {
                    left -= shift;
                } else {
                    right -= shift;
                }
            }

            PaddingHelper.applyPadding(decorView, left, this.paddingArray[1], right, this.paddingArray[3], videoAspect);
        }
    }

    private static int getStatusBarHeight(final Activity activity, View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && decorView != null) {
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars());
                if (insets.top > 0) {
                    return insets.top;
                }
            }
        }
        Resources resources = activity == null ? null : activity.getResources();
        if (resources == null) {
            return (int) ScreenUtils.defaultStatusBarHeight();
        }
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return (int) ScreenUtils.defaultStatusBarHeight();
    }

    private static boolean bothLandscape(int lastOrientation, int configurationOrientation) {
        return lastOrientation == Configuration.ORIENTATION_LANDSCAPE && configurationOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private static void reportSize(final Activity activity, AdModel adModel, float[] ret, float[] approximation) {
        if (adModel == null) {
            return;
        }
        final float[] retCopy = copySize(ret);
        final float[] retCopyDp = copySize(approximation);
        SizeReporter.report(System.currentTimeMillis(), adModel, adModel.getReportTag(), "", new ReportCallback() {
            @Override
            public JSONObject buildJson() {
                return SizeReportData.toJson(activity, retCopy, retCopyDp);
            }
        });
    }

    private static float[] copySize(float[] sz) {
        return sz != null && sz.length >= 2 ? new float[]{sz[0], sz[1]} : new float[]{-1, -1};
    }

    private static void swapSize(float[] sizeInfoPx) {
        if (sizeInfoPx == null || sizeInfoPx.length < 2) return;
        float tmp = sizeInfoPx[1];
        sizeInfoPx[1] = sizeInfoPx[0];
        sizeInfoPx[0] = tmp;
    }

    public void registerSystemUiListener() {
        ScreenUtils.hideSystemUi(activity);
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        try {
                            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE && !getActivity(ActivityScreenHelper.this).isFinishing()) {
                                getActivity(ActivityScreenHelper.this).getWindow().getDecorView().postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                ScreenUtils.hideSystemUi(getActivity(ActivityScreenHelper.this));
                                            }
                                        }, 2500);
                            }
                        } catch (Exception e) {
                            ErrorReporter.report(e, "", "", "", 535, "");
                            e.getMessage();
                        }
                    }
                });
    }

    public static Activity getActivity(ActivityScreenHelper screenHelper) {
        return screenHelper.activity;
    }

    public void fillSizeInfo(LayoutConfig config, boolean allowFullScreen) {

        if (config == null) {
            return;
        }

        if (DeviceUtils.isLargeScreen(activity)) {
            float[] retPx = computeSize(activity, orientation, true, config.adModel);
            config.width = (int) retPx[0];
            config.height = (int) retPx[1];
            return;
        }

        updateWindow();

        View decorView = getDecorView2(activity);
        if (decorView == null) {
            return;
        }

        ViewSizeInfo sizeInfo = findViewSizeInfo(decorView);
        if (sizeInfo != null && ViewSizeInfo.isEnabled(sizeInfo)) {
            ViewSizeInfo.prepareSize(sizeInfo, activity, decorView);
            if (ViewSizeInfo.isEnabled(sizeInfo) && ViewSizeInfo.getPaddingArray(sizeInfo) != null) {
                ViewSizeInfo.applyPadding(sizeInfo, decorView, config.aspectRatio);
                float[] retPx = getSizeFromViewInfo(activity, config.adModel, sizeInfo);
                config.width = (int) retPx[0];
                config.height = (int) retPx[1];
                return;
            }
        }

        float screenWidthDp = getScreenWidthDp();
        float screenHeightDp = getScreenHeightDp();

        float width;
        float height;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = Math.max( screenWidthDp, screenHeightDp);
            height = Math.min(screenWidthDp, screenHeightDp);
        } else {
            width = Math.min(screenWidthDp, screenHeightDp);
            height = Math.max(screenWidthDp, screenHeightDp);
        }

        int statusBarOffset = ScreenUtils.pxToDp(activity, ScreenUtils.getStatusBarHeight(activity, orientation == Configuration.ORIENTATION_LANDSCAPE));
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isTagged(activity)) {
                width = width - statusBarOffset;
            }
        } else {
            if (isTagged(activity)) {
                height = height - statusBarOffset;
            }
        }

        if (allowFullScreen) {
            config.width = (int) width;
            config.height = (int) height;
        } else {
            int top, bottom, left, right;
            int minSideDp = 20;
            left = right = top = bottom = 0;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (config.aspectRatio != 0 && config.aspectRatio != 100) {
                    left = right = (int) Math.max((width - (height - minSideDp - minSideDp) * config.aspectRatio) / 2, 0);
                    top = bottom = minSideDp;
                }
            } else {
                if (config.aspectRatio != 0 && config.aspectRatio != 100) {
                    top = bottom = (int) Math.max((height - (width - minSideDp - minSideDp) / config.aspectRatio) / 2, 0);
                    left = right = minSideDp;
                }
            }

            config.width = (int) (width - left - right);
            config.height = (int) (height - top - bottom);
            if ((config.activityState == null || config.activityState.mode == 0) && !config.skipPadding) {
                activity.getWindow().getDecorView().setPadding(ScreenUtils.dpToPx(activity, left), ScreenUtils.dpToPx(activity, top), ScreenUtils.dpToPx(activity, right), ScreenUtils.dpToPx(activity, bottom));
            }
        }
    }

    public static boolean hasFullScreenTag(Activity activity) {
        return isTagged(activity);
    }

    public static int getBarOffset(Activity activity, int orientation) {
        return getNavigationBarOffset(activity, orientation);
    }

    public static ViewSizeInfo getViewSizeInfo(View decorView) {
        return findViewSizeInfo(decorView);
    }

    public static class PaddingHelper {
        private LayoutSizeListener activeListener;

        /**
         * Calculate the padding arrays for the given activity and view based on orientation and screen features.
         * @param activity The activity for which padding is calculated.
         * @param view The view for which padding is calculated.
         * @param orientation The screen orientation (portrait or landscape).
         * @param isTagged Whether full screen tag is applied.
         * @param enableFullScreen Whether full screen is enabled.
         * @return An array containing padding left, top, right, bottom, and a flag indicating if adjustments were made.
         */
        private static int[] calcPaddingArray(Activity activity, View view, int orientation, boolean isTagged, boolean enableFullScreen) {
            int[] paddingArray = new int[5];
            int paddingLeft;
            int paddingTop;
            int paddingRight;
            int paddingBottom;

            if (view != null) {
                paddingLeft = view.getPaddingLeft();
                paddingTop = view.getPaddingTop();
                paddingRight = view.getPaddingRight();
                paddingBottom = view.getPaddingBottom();
            } else {
                paddingLeft = paddingTop = paddingRight = paddingBottom = 0;
            }

            if (activity != null && view != null && activity.getResources() != null && activity.getResources().getConfiguration() != null) {
                int configOrientation = activity.getResources().getConfiguration().orientation;
                int offset = (int) ScreenUtils.getStatusBarHeight(activity, orientation == Configuration.ORIENTATION_LANDSCAPE);
                int flag = 0;

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        flag = 1;
                        paddingTop += offset;
                    } else {
                        paddingLeft += offset;
                    }
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (isTagged) {
                            flag = 1;
                            paddingLeft += offset;
                        }
                        if (enableFullScreen) {
                            flag = 1;
                            paddingTop += offset;
                        }
                    } else {
                        paddingTop += offset;
                    }
                }

                paddingArray[0] = paddingLeft;
                paddingArray[1] = paddingTop;
                paddingArray[2] = paddingRight;
                paddingArray[3] = paddingBottom;
                paddingArray[4] = flag;
            } else {
                paddingArray[0] = paddingLeft;
                paddingArray[1] = paddingTop;
                paddingArray[2] = paddingRight;
                paddingArray[3] = paddingBottom;
                paddingArray[4] = 0;
            }

            return paddingArray;
        }

        /**
         * Attach a layout listener to adjust padding dynamically based on screen size changes.
         * @param activity The activity to monitor.
         * @param orientation The orientation signal.
         * @param videoAspect The aspect value passed on to the padding update.
         */
        public void attach(final Activity activity, int orientation, final float videoAspect) {
            if (activeListener != null || activity == null || activity.getWindow() == null) {
                return;
            }

            try {
                if (DeviceUtils.isLargeScreen(activity)) {
                    return;
                }

                final boolean enableFullScreen = AppConfig.getInstance().getFullScreenMode() == 1;
                final boolean isTagged = hasFullScreenTag(activity);
                ViewSizeInfo sizeInfo = getViewSizeInfo(activity.getWindow().getDecorView());
                if (!isTagged && !enableFullScreen && (sizeInfo == null || !ViewSizeInfo.isEnabled(sizeInfo))) {
                    return;
                }

                final View decorView = activity.getWindow().getDecorView();
                activeListener = new LayoutSizeListener() {
                    private boolean paddingApplied;

                    @Override
                    public void onSizeChanged(int width, int height) {
                        updatePadding(activity, decorView, orientation, videoAspect, isTagged, enableFullScreen);
                    }

                    private void updatePadding(Activity activity, View view, int orientation, float videoAspect, boolean isTagged, boolean enableFullScreen) {
                        try {
                            ViewSizeInfo sizeInfo = getViewSizeInfo(view);
                            if (sizeInfo != null && ViewSizeInfo.isEnabled(sizeInfo)) {
                                ViewSizeInfo.prepareSize(sizeInfo, activity, view);
                                ViewSizeInfo.applyPadding(sizeInfo, view, videoAspect);
                                return;
                            }
                            int j = getBarOffset(activity, orientation);
                            if (j == 0) {
                                int[] padding = computePadding(activity, view, orientation, isTagged, enableFullScreen);
                                if (padding[4] == 1) {
                                    paddingApplied = applyPadding(view, padding[0], padding[1], padding[2], padding[3],
                                            videoAspect);
                                }
                            }  else if (paddingApplied) {
                                clearTopPadding(view);
                                paddingApplied = false;
                            }
                            view.getPaddingLeft();
                            view.getPaddingTop();
                            view.getPaddingRight();
                            view.getPaddingBottom();
                        } catch (Throwable e) {
                            ErrorReporter.report(e, "", "", "", 676, "");
                        }
                    }
                };

                if (decorView != null) {
                    decorView.addOnLayoutChangeListener(activeListener);
                }
            } catch (Exception e) {
                ErrorReporter.report(e, "", "", "", 702, "");
            }
        }

        /**
         * Detach the layout listener to stop dynamic padding adjustments.
         * @param activity The activity to detach from.
         */
        public void detach(Activity activity) {
            if (activeListener == null || activity == null) {
                return;
            }

            Window window = activity.getWindow();
            if (window == null) {
                return;
            }

            View decorView = window.getDecorView();
            decorView.removeOnLayoutChangeListener(activeListener);
            activeListener = null;
        }

        /**
         * Compute and return the padding array for a given activity and view.
         * @param activity The activity for padding calculation.
         * @param view The view for padding calculation.
         * @param orientation The orientation signal.
         * @param isTagged Whether full screen tag is applied.
         * @param enableFullScreen Whether full screen is enabled.
         * @return An array containing padding left, top, right, bottom, and a flag indicating adjustments were made.
         */
        public static int[] computePadding(Activity activity, View view, int orientation, boolean isTagged, boolean enableFullScreen) {
            return calcPaddingArray(activity, view, orientation, isTagged, enableFullScreen);
        }

        /**
         * Clear the top padding of the view (sets paddingTop to 0).
         * @param view The view to clear padding from.
         */
        public static void clearTopPadding(View view) {
            resetTopPadding(view);
        }

        /**
         * Apply padding to a view if attached
         * @param view The view to be adjusted.
         * @param left The left padding.
         * @param top The top padding.
         * @param right The right padding.
         * @param bottom The bottom padding.
         * @param videoAspect Aspect value; 100 sets a black background.
         * @return true if padding is applied, false if view is not attached
         */
        public static boolean applyPadding(View view, int left, int top, int right, int bottom, float videoAspect) {
           return setPaddingIfAttached(view, left, top, right, bottom, videoAspect);
        }

        private static boolean setPaddingIfAttached(View view, int left, int top, int right, int bottom, float videoAspect) {
            boolean paddingApplied = false;
            if (view == null) {
                return false;
            }

            if (view.isAttachedToWindow()) {
                boolean paddingChanged =
                        view.getPaddingLeft() != left
                                || view.getPaddingTop() != top
                                || view.getPaddingRight() != right
                                || view.getPaddingBottom() != bottom;

                if (paddingChanged) {
                    view.setPadding(left, top, right, bottom);
                }
                if (videoAspect == 100F) {
                    view.setBackgroundColor(0xFF000000);
                }
                paddingApplied = true;
            } else {
                view.isAttachedToWindow();
            }
            return paddingApplied;
        }

        /**
         * Reset the top padding of the view, preserving left, right, and bottom padding.
         * @param view The view to reset the top padding for.
         */
        private static void resetTopPadding(View view) {
            if (view == null) {
                return;
            }
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    /**
     * Layout listener that reports size changes.
     */
    public abstract static class LayoutSizeListener implements View.OnLayoutChangeListener {

        private int height;
        private int width;

        private LayoutSizeListener() {}

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int newWidth = right - left;
            int newHeight = bottom - top;
            if (newWidth == width && newHeight == height) {
                return;
            }

            width = newWidth;
            height = newHeight;
            onSizeChanged(newWidth, newHeight);
        }

        public abstract void onSizeChanged(int newWidth, int newHeight);
    }
}
