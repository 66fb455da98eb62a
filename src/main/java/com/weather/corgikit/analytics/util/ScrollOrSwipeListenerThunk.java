/*
 * A zero-argument thunk holding one scrollable state. For selector 0, invoke reads the state
 * through the scroll listener's helper; for any other selector, it casts the state to PagerState
 * and reads it through the pager swipe listener's helper.
 */
package com.weather.corgikit.analytics.util;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class ScrollOrSwipeListenerThunk implements Function0 {
    public final int selector;
    public final ScrollableState state;

    public ScrollOrSwipeListenerThunk(ScrollableState scrollableState, int i) {
        this.selector = i;
        this.state = scrollableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ScrollAnalyticsEventListenerKt$ScrollAnalyticsEventListener$1$1.readScrollState(this.state);
            default:
                // Only valid when the stored state is a PagerState; any other ScrollableState
                // makes this cast throw ClassCastException.
                return SwipeAnalyticsEventListenerKt$PagerSwipeListener$1$1.readPagerState((PagerState) this.state);
        }
    }
}
