package com.weather.Weather.video.drag;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Preconditions;
import com.weather.Weather.R;
import com.weather.Weather.video.VideoPrefs;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.Prefs;
import com.weather.util.ui.MotionUtils;

/**
 * This {@link ViewGroup} contains the Picture-In-Picture video player window, creates
 * the {@link ViewDragHelper} that takes care of dragging it, and orchestrates showing
 * and hiding the PIP window. Showing the PIP window is done in two layout passes.
 */
@CoordinatorLayout.DefaultBehavior(DraggablePipLayoutTopPaddingBehavior.class)
public class DraggablePipLayout extends PercentRelativeLayout {
    private static final String LOG_TAG = "DraggablePipLayout";

    private final Prefs<VideoPrefs.Key> prefs = VideoPrefs.getInstance();
    private final VideoPrefs.Key cornerPrefKey = VideoPrefs.Key.VIDEO_PIP_CORNER;

    private ViewDragHelper viewDragHelper;                         // Does most of the work
    private CornerSettleDragHelperCallback cornerSettleDragHelperCallback; // Fills up most of ViewDragHelper's callback functions
    private View draggableView;                // The view that gets dragged around
    private boolean fullscreen;		           // True while in fullscreen mode
    private boolean haveControl;               // True after takeControl() is called, false after releaseControl()

    public DraggablePipLayout(final Context context) {
        this(context, null);
    }

    public DraggablePipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggablePipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        draggableView = Preconditions.checkNotNull(findViewById(R.id.draggable_view));
        // The starting corner comes from the same preference key that
        // PersistPipPositionCornerSettleListener writes below, so the window reopens in the corner
        // where it last settled. Corner.TR is used when nothing is stored yet.
        Corner startingCorner = Corner.STATIC.fromPermanentString(prefs.getString(cornerPrefKey, Corner.TR.toPermanentString()));
        cornerSettleDragHelperCallback = new CornerSettleDragHelperCallback(draggableView, startingCorner, haveControl);
        cornerSettleDragHelperCallback.addListener(new PersistPipPositionCornerSettleListener(prefs, cornerPrefKey));
        // Created last because it needs the callback. onLayout and the touch handlers use both
        // fields without null checks, so they rely on inflation having run. A sensitivity of 1.0f
        // keeps ViewDragHelper's normal touch slop.
        viewDragHelper = ViewDragHelper.create(this, 1.0f, cornerSettleDragHelperCallback);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;
        // Without control this layout never starts a drag. Outside fullscreen, every intercepted
        // event is also handed to the first RecyclerView sibling, so the list gets the same touch
        // stream.
        if (!hasControl()) {
            result = super.onInterceptTouchEvent(ev);
            if (!fullscreen) {
                doubleTouchStreamHack(ev);
            }
        } else {
            // The drag helper is asked first so it can capture the PIP window. The normal
            // intercept logic runs only when the helper declines.
            result = viewDragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
        }
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "onInterceptTouchEvent: event=%s, result=%s", MotionUtils.actionToString(ev), result);
        return result;
    }

    // Also dispatches the touch event to the first RecyclerView sibling, if there is one.
    private void doubleTouchStreamHack(MotionEvent ev) {
        ViewGroup parent = (ViewGroup) getParent();
        RecyclerView recyclerView = null;
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View tmp = parent.getChildAt(i);
            if (tmp instanceof RecyclerView) {
                recyclerView = (RecyclerView) tmp;
                break;
            }
        }
        if (recyclerView != null) {
            recyclerView.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        if (!hasControl()) {
            result = super.onTouchEvent(ev);
        } else {
            // The helper must see every event, including ACTION_DOWN, before the capture check
            // below. Otherwise a drag never starts.
            viewDragHelper.processTouchEvent(ev);
            // Returning true while the touch is over the captured view keeps the rest of the
            // gesture coming to this layout.
            result = viewDragHelper.isCapturedViewUnder((int) ev.getX(), (int) ev.getY()) || super.onTouchEvent(ev);
        }
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "onTouchEvent: event=%s, result=%s", MotionUtils.actionToString(ev), result);
        return result;
    }

    /**
     * Required for the animation scroller in {@link ViewDragHelper} to work. If
     * viewDragHelper says there is more "to do," then an animation call is queued.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        final boolean hasControl = hasControl();
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "computeScroll: hasControl()=%s", hasControl);
        if (hasControl) {
            // Each frame advances the settle animation one step, and the layout keeps posting
            // frames until it reports done. Passing true defers the helper's idle-state callback
            // rather than firing it inside computeScroll. Once control is released, nothing drives
            // the animation.
            if (viewDragHelper.continueSettling(true)) {
                LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "computeScroll: postInvalidateOnAnimation(true)");
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs on every layout pass, before any branch, so the callback always holds the current
        // helper.
        cornerSettleDragHelperCallback.init(viewDragHelper);
        // In edit mode or fullscreen, the normal relative-layout rules place the children.
        // Otherwise super.onLayout is skipped, so children other than the draggable view are not
        // re-laid out here.
        if (!isInEditMode() && !fullscreen) {
            if (hasControl()) {
                cornerSettleDragHelperCallback.onLayout();
            } else {
                // Without control, keep the draggable view where it currently is.
                final int left = draggableView.getLeft();
                final int top = draggableView.getTop();
                final int right = draggableView.getRight();
                final int bottom = draggableView.getBottom();
                LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "onLayout: !hasControl(): left=%s, top=%s, right=%s, bottom=%s",  left, top, right, bottom);
                // Re-applying the view's own bounds keeps the position it was dragged or animated
                // to, instead of snapping it back to its layout rules.
                draggableView.layout(left, top, right, bottom);
            }
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        dumpChildren("onMeasure: before super:");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        dumpChildren("onMeasure: after super:");
    }

    private void dumpChildren(final String prefix) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = getChildAt(i);
            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "%s\ngetMeasuredWidth=%s, getMeasuredHeight=%s, params.width=%s, params.height=%s\nview=%s", prefix, view.getMeasuredWidth(), view.getMeasuredHeight(), lp.width, lp.height, view);
        }
    }

    public void addCornerSettleListener(final CornerSettleListener newListener) {
        cornerSettleDragHelperCallback.addListener(newListener);
    }

    /**
     * Call this method whenever you need to take control of the corner positioning.
     */
    public void takeControl() {
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "takeControl");
        // Repeated calls do nothing while control is held. The flags are set before runBehaviors
        // so the padding behavior sees hasControl() true and fullscreen false.
        final boolean wasControl = hasControl();
        if (!wasControl) {
            haveControl = true;
            fullscreen = false;
            runBehaviors();
            // Hidden during the first layout pass so the window is never seen at its position from
            // before placement.
            draggableView.setVisibility(View.INVISIBLE);
            requestLayout();
            // The placement and the visibility change happen in a second, posted layout request.
            post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the first pass has applied the new top padding, so the placement
                    // uses the updated bounds.
                    cornerSettleDragHelperCallback.initialPlacement(true);
                    draggableView.setVisibility(View.VISIBLE);
                    requestLayout();
                }
            });
        }
    }

    /**
     * Call this method when you want to give up control of the corner positioning.
     * @param isCurrentlyFullScreen true iff the user is watching the video in fullscreen mode
     */
    public void releaseControl(final boolean isCurrentlyFullScreen) {
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "releaseControl newFullscreen=%s", isCurrentlyFullScreen);
        final boolean wasControl = hasControl();
        if (wasControl) {
            // Stops any drag or settle in progress. After this, computeScroll no longer advances
            // the helper.
            viewDragHelper.abort();
        }
        // Both flags change before runBehaviors so the padding behavior reads the new state.
        // Fullscreen gives zero padding, otherwise the plain toolbar height.
        fullscreen = isCurrentlyFullScreen;
        haveControl = false;
        // Even if we didn't have control coming in here, we should still tell other behaviors that we're in fullscreen, so
        // that, for example, we can have our top padding removed.
        if (wasControl || isCurrentlyFullScreen) {
            runBehaviors();
        }
    }

    private void runBehaviors() {
        // Assumes the parent is a CoordinatorLayout. The parent is null when the view is detached,
        // and then no behavior runs.
        final CoordinatorLayout cl = (CoordinatorLayout) getParent();
        if (cl != null) {
            for (final View view : cl.getDependencies(this)) {
                LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "runBehaviors: dispatching dependency=%s", view);
                // Notifies the views that depend on each dependency. That includes this layout, so
                // its padding behavior's onDependentViewChanged runs.
                cl.dispatchDependentViewsChanged(view);
            }
        }
    }

    /**
     * Animates the PIP window out, if we have control.
     *
     * @param userData passed on to the drag helper callback
     */
    public void animateOut(final Object userData) {
        final boolean wasControl = hasControl();
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "animateOut: hasControl()=%s", wasControl);
        if (wasControl) {
            cornerSettleDragHelperCallback.animateOut(userData);
        }
    }

    public boolean hasControl() {
        return haveControl;
    }

    public boolean isFullScreen() {
        return fullscreen;
    }

    public boolean isPipVisible() {
        // Reported visible only while control is held, whatever state the callback keeps.
        return haveControl && cornerSettleDragHelperCallback.getDraggableState().isVisible();
    }

    public Corner getCurrentCorner() {
        return cornerSettleDragHelperCallback.getCurrentCorner();
    }

    public Corner getPreviousCorner() {
        return cornerSettleDragHelperCallback.getPreviousCorner();
    }
}
