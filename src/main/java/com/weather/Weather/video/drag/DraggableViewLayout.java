/*
 * Hosts a child with id draggable_view and, while it has control, lets the user drag that child
 * between corners through a ViewDragHelper driven by CornerSettleDragHelperCallback. The starting
 * corner comes from prefs, and listeners persist the corner, set pivots and unzoom on exit. Touch
 * events reach the helper only in control mode, and computeScroll steps its settle animation frame
 * by frame. takeControl and releaseControl switch between drag mode, frozen mode and fullscreen,
 * then rerun the CoordinatorLayout behaviors so the toolbar-based top padding follows. Zoom scales
 * the child by 1.25 around its current corner.
 */
package com.weather.Weather.video.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import android.support.percent.PercentRelativeLayout;

import com.google.common.base.Preconditions;
import com.weather.Weather.R;
import com.weather.Weather.video.VideoPrefs;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.Prefs;
import com.weather.util.ui.MotionUtils;

/**
 * When this view is a direct CoordinatorLayout child, this attaches the behavior that sets its top
 * padding from the toolbar.
 */
@CoordinatorLayout.DefaultBehavior(DraggableViewLayoutTopPaddingBehavior.class)
public class DraggableViewLayout extends PercentRelativeLayout {
    private static final String LOG_TAG = "DraggableViewLayout";
    private final Prefs<VideoPrefs.Key> prefs = VideoPrefs.getInstance();
    private final VideoPrefs.Key cornerPrefKey = VideoPrefs.Key.VIDEO_PIP_CORNER;
    private CardViewWithLongPressAndElevate draggableView;
    private CornerSettleDragHelperCallback cornerSettleDragHelperCallback;
    private ViewDragHelper viewDragHelper;
    private boolean haveControl;
    private boolean fullscreen;
    /**
     * Remembered across control changes: takeControl applies it instantly after placement, and
     * only requestUnZoom clears it.
     */
    private boolean zoomRequested;

    public DraggableViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public DraggableViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardViewWithLongPressAndElevate getDraggableView() {
        return draggableView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        View view = findViewById(R.id.draggable_view);
        // The layout must contain a draggable_view child; a missing one throws
        // NullPointerException here, and a child of another type fails the cast.
        Preconditions.checkNotNull(view);
        draggableView = (CardViewWithLongPressAndElevate)view;

        // Falls back to the top-right corner when no corner has been saved yet.
        Corner previousCorner = Corner.STATIC.fromPermanentString(prefs.getString(cornerPrefKey, Corner.TR.toPermanentString()));
        cornerSettleDragHelperCallback = new CornerSettleDragHelperCallback(draggableView, previousCorner, haveControl);
        cornerSettleDragHelperCallback.addListener(new PersistPipPositionCornerSettleListener(prefs, cornerPrefKey));
        cornerSettleDragHelperCallback.addListener(new SetPivotsCornerSettleListener(this));
        cornerSettleDragHelperCallback.addListener(new UnZoomOnExitCornerSettleListener(this));
        viewDragHelper = ViewDragHelper.create(this, 1.0f, cornerSettleDragHelperCallback);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = super.onInterceptTouchEvent(event);
        if (hasControl()) {
            try {
                // In control the helper decides first; an ArrayIndexOutOfBoundsException it throws
                // is swallowed and the event is simply not intercepted.
                result = viewDragHelper.shouldInterceptTouchEvent(event) || super.onInterceptTouchEvent(event);
            } catch (ArrayIndexOutOfBoundsException e) {
                result = false;
            }
        }
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "onInterceptTouchEvent: event=%s, result=%s", MotionUtils.actionToString(event), result);
        return result;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        if (! hasControl()) {
            result = super.onTouchEvent(event);
        } else {
            // The helper sees every event; the event counts as consumed when the captured view
            // lies under the touch point, else the superclass decides.
            viewDragHelper.processTouchEvent(event);
            result = viewDragHelper.isCapturedViewUnder((int)event.getX(), (int)event.getY()) || super.onTouchEvent(event);
            LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "onTouchEvent: event=%s, result=%s", MotionUtils.actionToString(event), result);
            // Ending the gesture undoes any long-press elevation on the card.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "unelevate");
                draggableView.unelevate();
            }
        }
        return result;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        boolean hasControl = hasControl();
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "computeScroll: hasControl()=%s", hasControl);
        // continueSettling(true) advances the settle one step and returns true while the view is
        // still moving, so each frame reposts itself until settling ends.
        if (hasControl && viewDragHelper.continueSettling(true)) {
            LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "computeScroll: postInvalidateOnAnimation(true)");
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The callback is re-initialized with the helper on every layout pass, before any branch
        // below.
        cornerSettleDragHelperCallback.init(viewDragHelper);
        // Edit mode and fullscreen use the normal relative layout; fullscreen also reruns the
        // behaviors so the top padding drops to 0.
        if (isInEditMode() || fullscreen) {
            if (fullscreen) {
                runBehaviors();
            }
            super.onLayout(changed, l, t, r, b);
        } else if (hasControl()) {
            cornerSettleDragHelperCallback.onLayout();
        } else {
            // Out of control, the child is re-laid at its current bounds and super.onLayout is
            // skipped, so no child is repositioned.
            int left = draggableView.getLeft(), top = draggableView.getTop(),
                    right = draggableView.getRight(), bottom = draggableView.getBottom();
            LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP,
                    "onLayout: !hasControl(): left=%s, top=%s, right=%s, bottom=%s", left, top, right, bottom);
            draggableView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        dumpChildren("onMeasure: before super:");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        dumpChildren("onMeasure: after super:");
    }

    private void dumpChildren(String info) {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "%s\ngetMeasuredWidth=%s, getMeasuredHeight=%s, params.width=%s, params.height=%s\nview=%s",
                    info, view.getMeasuredWidth(), view.getMeasuredHeight(), params.width, params.height, view);
        }
    }

    /**
     * Needs onFinishInflate to have run, because the callback is created there.
     */
    public void addCornerSettleListener(CornerSettleListener listener) {
        cornerSettleDragHelperCallback.addListener(listener);
    }

    /**
     * Does nothing if control is already held. The child stays invisible while placement is
     * pending, and placement is posted to run after this method returns; it then shows the child,
     * relayouts and applies any pending zoom.
     */
    public void takeControl() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_PIP, "takeControl");
        if (! hasControl()) {
            haveControl = true;
            fullscreen = false;
            runBehaviors();
            // Hide the draggable view until its initial placement is done
            draggableView.setVisibility(View.INVISIBLE);
            requestLayout();
            post(() -> {
                cornerSettleDragHelperCallback.initialPlacement(true);
                // Show the placed draggable view again
                draggableView.setVisibility(View.VISIBLE);
                requestLayout();
                if (zoomRequested) {
                    instantZoom();
                }
            });
        }
    }
    /**
     * Aborting stops any settle in progress, and unzoom is always instant. Behaviors rerun only
     * when control was actually held or fullscreen is being entered, since those cases change the
     * padding. zoomRequested is kept, so a later takeControl zooms again.
     */
    public void releaseControl(boolean newFullscreen) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_PIP, "releaseControl newFullscreen=%s", newFullscreen);
        boolean hadControl = hasControl();
        if (hadControl) {
            viewDragHelper.abort();
        }
        instantUnZoom();
        fullscreen = newFullscreen;
        haveControl = false;
        if (hadControl || newFullscreen) {
            runBehaviors();
        }
    }
    /** Run all the {@link CoordinatorLayout.Behavior} objects associated with this view */
    private void runBehaviors() {
        // The parent must be a CoordinatorLayout or null; while detached nothing runs.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)getParent();
        if (coordinatorLayout != null) {
            // Each dependency change triggers the dependents' behaviors, including this view's
            // top-padding behavior.
            for (View dependency : coordinatorLayout.getDependencies(this)) {
                LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "runBehaviors: dispatching dependency=%s", dependency);
                coordinatorLayout.dispatchDependentViewsChanged(dependency);
            }
        }
    }

    public void animateOut(Object userData) {
        boolean hasControl = hasControl();
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "animateOut: hasControl()=%s", hasControl);
        if (hasControl) {
            cornerSettleDragHelperCallback.animateOut(userData);
        }
    }

    public boolean hasControl() {
        return haveControl;
    }
    public boolean isFullScreen() {
        return fullscreen;
    }
    public boolean isDraggableViewVisible() {
        // True only in control and in a state other than DISMISSED or EXITED.
        return haveControl && cornerSettleDragHelperCallback.getDraggableState().isVisible();
    }
    public Corner getCurrentCorner() {
        return cornerSettleDragHelperCallback.getCurrentCorner();
    }
    public Corner getPreviousCorner() {
        return cornerSettleDragHelperCallback.getPreviousCorner();
    }
    /**
     * The flag is set even when nothing animates now, so takeControl can apply the zoom later.
     */
    public void requestZoom() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_PIP, "requestZoom: haveControl=%s", haveControl);
        if (haveControl && isDraggableViewVisible()) {
            setPivots(getCurrentCorner());
            draggableView.animate().scaleX(1.25f).scaleY(1.25f).start();
        }
        zoomRequested = true;
    }
    private void instantZoom() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_PIP, "instantZoom: haveControl=%s", haveControl);
        if (haveControl) {
            // Cancels any running scale animation first, so it cannot overwrite the instant scale.
            draggableView.clearAnimation();
            draggableView.animate().cancel();
            draggableView.setScaleX(1.25f);
            draggableView.setScaleY(1.25f);
        }
    }
    public void requestUnZoom() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_PIP, "requestUnZoom");
        zoomRequested = false;
        if (haveControl) {
            draggableView.animate().scaleX(1.0f).scaleY(1.0f).start();
        } else {
            instantUnZoom();
        }
    }
    private void instantUnZoom() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_PIP, "instantUnZoom");
        draggableView.clearAnimation();
        draggableView.animate().cancel();
        draggableView.setScaleX(1.0f);
        draggableView.setScaleY(1.0f);
    }

    /**
     * The pivot is put at the given corner so scaling grows away from it and that corner stays
     * fixed, e.g. TR uses (width, 0). Any other value leaves the pivots unchanged.
     */
    void setPivots(Corner corner) {
        switch (corner) {
            case TL:
                draggableView.setPivotX(0.0f);
                draggableView.setPivotY(0.0f);
                break;
            case TR:
                draggableView.setPivotX(draggableView.getWidth());
                draggableView.setPivotY(0.0f);
                break;
            case BR:
                draggableView.setPivotX(draggableView.getWidth());
                draggableView.setPivotY(draggableView.getHeight());
                break;
            case BL:
                draggableView.setPivotX(0.0f);
                draggableView.setPivotY(draggableView.getHeight());
                break;
        }
    }
}
