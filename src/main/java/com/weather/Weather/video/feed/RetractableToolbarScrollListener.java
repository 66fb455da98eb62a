/*
 * Moves a toolbar up out of view as content scrolls forward and brings it back as content scrolls
 * back, for either a RecyclerView (through onScrolled and onScrollStateChanged) or a
 * NestedScrollView (through onScrollChange and an idle timer). Every translation change goes
 * through the inner ToolbarAnimator, whose setTranslationY applies the offset immediately and
 * whose show and hide methods animate it. Each of these paths ends in
 * updateStateAndNotifyIfChanged, which recomputes showingState and calls the RetractableListener.
 * When scrolling stops, the toolbar snaps fully shown or fully hidden depending on how much of it
 * is still visible.
 */
package com.weather.Weather.video.feed;

import android.animation.TimeInterpolator;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.common.base.Preconditions;
import com.weather.Weather.news.ui.IdleDetectionTimer;
import com.weather.Weather.news.ui.RetractableScrollView;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * Retracts and re-shows the toolbar while a RecyclerView or NestedScrollView scrolls.
 * The IdleDetectionTimer allows re-showing of the toolbar when the scrollView hides part of it.
 */
public class RetractableToolbarScrollListener extends RecyclerView.OnScrollListener implements NestedScrollView.OnScrollChangeListener {

    /**
     * UNKNOWN only until setState first classifies the toolbar; a partial position keeps the
     * previous value.
     */
    private ShowingState showingState = ShowingState.UNKNOWN;
    private final Toolbar toolbar;
    private final ToolbarAnimator toolbarAnimator;
    private final RetractableListener listener;
    private IdleDetectionTimer idleDetectionTimer;

    public RetractableToolbarScrollListener(Toolbar toolbar, RetractableListener listener) {
        this.toolbar = Preconditions.checkNotNull(toolbar);
        this.toolbarAnimator = new ToolbarAnimator();
        this.listener = listener;

        // Before layout the toolbar height is 0, so a listener built at that point starts in
        // HIDDEN.
        setState();
    }

    private void setState() {
        float translationY = toolbar.getTranslationY();
        int toolbarHeight = toolbar.getHeight();
        // A zero height counts as hidden; with a 100 px toolbar, -100 or lower is HIDDEN, 0 or
        // higher is SHOWN, and anything between, such as -50, leaves showingState as it was.
        if (toolbarHeight == 0 || translationY <= -toolbarHeight) {
            showingState = ShowingState.HIDDEN;
        } else if (translationY >= 0) {
            showingState = ShowingState.SHOWN;
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        //Most of the hide/show is handled from onScroll as part of listener
        LogUtil.d("RetractableToolbar", LoggingMetaTags.TWC_VIDEOS, "onScrollStateChanged: newState=%s", LogUtil.getScrollStateName(newState));
        // Only the idle state triggers a snap; movement while dragging or settling is handled in
        // onScrolled.
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            snapBasedOnHowMuchToolbarIsShowing(recyclerView);
        }
    }

    /**
     * NestedScrollView reports no scroll states, so the timer's idle callback takes the place of
     * SCROLL_STATE_IDLE; this must be called before scroll changes arrive, because onScrollChange
     * calls checkForIdle on the timer.
     */
    public void setIdleDetectionTimer(IdleDetectionTimer idleDetectionTimer, final NestedScrollView scrollView) {
        this.idleDetectionTimer = idleDetectionTimer;
        this.idleDetectionTimer.setIdleCallback(new Runnable() {
            @Override
            public void run() {
                snapBasedOnHowMuchToolbarIsShowing(scrollView);
            }
        });
    }

    private void snapBasedOnHowMuchToolbarIsShowing(NestedScrollView scrollView) {
        snapBasedOnHowMuchToolbarIsShowing(allowedToHide(scrollView));
    }

    private void snapBasedOnHowMuchToolbarIsShowing(RecyclerView recyclerView) {
        snapBasedOnHowMuchToolbarIsShowing(allowedToHide(recyclerView));
    }

    private void snapBasedOnHowMuchToolbarIsShowing(boolean allowedToHide) {
        // The threshold is 60% of the height, negated: for a 100 px toolbar, a translation of -70
        // is past -60 and hides it fully, while -50 shows it again.
        final float translationRequiredToSnapToShowing = toolbar.getHeight() * .6f * -1;
        if(allowedToHide
                && toolbar.getTranslationY() < translationRequiredToSnapToShowing) {
            toolbarAnimator.toolbarAnimateHide();
        } else {
            toolbarAnimator.toolbarAnimateShow();
        }
    }

    private boolean allowedToHide(RecyclerView recyclerView) {
        boolean allowedToHide = false;
        // The RecyclerView must use a LinearLayoutManager, or this cast throws ClassCastException.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int numItems = layoutManager.getChildCount();

        if (numItems != 0) {
            final int firstVisible = layoutManager.findFirstVisibleItemPosition();
            // A first visible position above 0 means the list has scrolled; with item 0 at the
            // top, hiding is allowed only once its top edge has moved above the list's top.
            if (firstVisible > 0) {
                allowedToHide = true;
            } else {
                LogUtil.d("RetractableToolbar", LoggingMetaTags.TWC_VIDEOS, "allowedToHide: firstVisible=%s", firstVisible);
                View firstChild = layoutManager.findViewByPosition(firstVisible);
                if (firstChild != null) {
                    final int top = firstChild.getTop();
                    allowedToHide = top < 0;
                }
            }
        }

        return allowedToHide;
    }


    private boolean allowedToHide(NestedScrollView scrollView) {
        boolean allowedToHide = false;
        final int numItems = scrollView.getChildCount();

        // Hiding needs a scroll view taller than the toolbar and a scroll offset greater than the
        // toolbar height, so the toolbar stays in place for the first toolbar-height of scrolling.
        if (numItems != 0 && scrollView.getHeight() > toolbar.getHeight()) {
            final View firstChild = scrollView.getChildAt(0);
            if(firstChild != null) {
                // A RetractableScrollView can switch off retracting, in which case hiding is not
                // allowed.
                boolean shouldIgnoreScrolling = scrollView instanceof RetractableScrollView
                        && ((RetractableScrollView) scrollView).areRetractableEventsDisabled();

                if (!shouldIgnoreScrolling) {
                    final int top = scrollView.getScrollY();
                    allowedToHide = top > toolbar.getHeight();
                }
            }
        }
        return allowedToHide;
    }

    //region NestedScrollView
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Cancels any snap animation still running so it does not overwrite the manual offset set
        // below.
        toolbar.animate().cancel();
        final int dy = scrollY - oldScrollY;
        final float translationY = toolbar.getTranslationY();
        // toolOff adds the scroll delta to how far the toolbar is already hidden: at translationY
        // -30, a dy of 20 gives 50 and a dy of -20 gives 10.
        final int toolOff = (int) (dy - translationY);

        LogUtil.v("RetractableToolbar", LoggingMetaTags.TWC_NEWS, "onScrolled: dy=%s, toolOff=%s, translationY=%s, height=%s", dy, toolOff, translationY, toolbar.getHeight());

        if (allowedToHide(v) && dy > 0) {
            LogUtil.v("RetractableToolbar", LoggingMetaTags.TWC_NEWS, "onScrolled: scrolling up make smaller");
            makeToolbarSmaller(toolOff);
        } else if (dy < 0) {
            LogUtil.v("RetractableToolbar", LoggingMetaTags.TWC_NEWS, "onScrolled: scrolling down make bigger");
            makeToolbarBigger(toolOff);
        } else {
            // When hiding is not allowed or the scroll did not move, the toolbar stays put, but
            // reapplying the offset still refreshes the state and notifies the listener.
            toolbarAnimator.setTranslationY(translationY);
        }
        idleDetectionTimer.checkForIdle();
    }
    //endregion

    //region RecyclerView
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        toolbar.animate().cancel();
        final float translationY = toolbar.getTranslationY();
        final int toolOff = (int) (dy - translationY);

        LogUtil.v("RetractableToolbar", LoggingMetaTags.TWC_VIDEOS, "onScrolled: dy=%s, toolOff=%s, translationY=%s, height=%s", dy, toolOff, translationY, toolbar.getHeight());

        if (allowedToHide(recyclerView) && dy > 0) {
            LogUtil.v("RetractableToolbar", LoggingMetaTags.TWC_VIDEOS, "onScrolled: scrolling up make smaller");
            makeToolbarSmaller(toolOff);
        } else if (dy < 0) {
            LogUtil.v("RetractableToolbar", LoggingMetaTags.TWC_VIDEOS, "onScrolled: scrolling down make bigger");
            makeToolbarBigger(toolOff);
        } else {
            toolbarAnimator.setTranslationY(translationY);
        }
    }
    //endregion

    private void makeToolbarSmaller(final int toolOff) {
        final int height = toolbar.getHeight();
        // Clamps to the toolbar height: with height 100, toolOff 50 gives -50 and toolOff 130
        // gives -100.
        final float translationY = toolOff < height ? -toolOff : -height;
        toolbarAnimator.setTranslationY(translationY);
        if (listener != null) {
            listener.madeSmaller(translationY);
        }
    }

    private void makeToolbarBigger(final int toolOff) {
        // A negative toolOff means the scroll back exceeded the hidden part, so the toolbar is
        // pinned at 0; at translationY -50, dy -60 gives toolOff -10 and thus 0, while dy -20
        // gives toolOff 30 and thus -30.
        final float translationY = toolOff < 0 ? 0 : -toolOff;
        toolbarAnimator.setTranslationY(translationY);
        if (listener != null) {
            listener.madeBigger(translationY);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reads the key that onSaveInstanceState writes; Bundle.getFloat returns 0, fully
            // shown, if the key is missing, and the bundle itself must be non-null.
            final float translationY = savedInstanceState.getFloat("com.weather.translationY");
            toolbarAnimator.setTranslationY(translationY);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outState.putFloat("com.weather.translationY", toolbar.getTranslationY());
        }
    }

    private void updateStateAndNotifyIfChanged() {
        final ShowingState prevState = showingState;
        setState();
        // setState only ever moves to HIDDEN or SHOWN, so a change fires the matching callback
        // once.
        if (showingState != prevState) {
            if (showingState == ShowingState.HIDDEN) {
                onFullyHidden();
            } else if (showingState == ShowingState.SHOWN) {
                onFullyShown();
            }
        } else if (listener != null) {
            if (toolbar.getTranslationY() < 0) {
                listener.fullyHidden();
            } else {
                listener.fullyShown();
            }
        }
    }

    private void onFullyShown() {
        LogUtil.d("RetractableToolbar", LoggingMetaTags.TWC_VIDEOS, "onFullyShown");
        if (listener != null) {
            listener.fullyShown();
        }
    }

    private void onFullyHidden() {
        LogUtil.d("RetractableToolbar", LoggingMetaTags.TWC_VIDEOS, "onFullyHidden");
        if (listener != null) {
            listener.fullyHidden();
        }
    }

    public interface RetractableListener {
        void fullyShown();

        void fullyHidden();

        void madeSmaller(float translationY);

        void madeBigger(float translationY);
    }

    private enum ShowingState {
        SHOWN, HIDDEN, UNKNOWN
    }

    /**
     * Not static, so it works directly on the outer toolbar and shares its state updates.
     */
    class ToolbarAnimator {
        void setTranslationY(final float translationY) {
            toolbar.setTranslationY(translationY);
            updateStateAndNotifyIfChanged();
        }

        /**
         * Both animations last 150 ms with deceleration and re-evaluate state only in their end
         * action, so listener callbacks arrive once the toolbar has stopped.
         */
        void toolbarAnimateShow() {
            toolbar.animate()
                    .translationY(0f)
                    .setInterpolator(getInterpolatorForToolbarAnimation())
                    .setDuration(150L)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            updateStateAndNotifyIfChanged();
                        }
                    });
        }

        void toolbarAnimateHide() {
            toolbar.animate()
                    .translationY(-toolbar.getHeight())
                    .setInterpolator(getInterpolatorForToolbarAnimation())
                    .setDuration(150L)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            updateStateAndNotifyIfChanged();
                        }
                    });
        }

        private TimeInterpolator getInterpolatorForToolbarAnimation() {
            return new DecelerateInterpolator();
        }
    }
}
