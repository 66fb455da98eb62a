/*
 * Wraps a ScrollableState as a no-argument Function0 whose invoke() calls one of two static
 * readers on it, chosen by the selector fixed at construction. Each call reads the state again, so
 * the result follows the state's current value.
 */
package com.weather.corgikit.analytics.util;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class ScrollableStateInvoker implements Function0 {
    public final ScrollableState $state;
    // Chooses which lambda body invoke() runs.
    public final int $selector;

    public ScrollableStateInvoker(ScrollableState scrollableState, int i) {
        this.$selector = i;
        this.$state = scrollableState;
    }

    @Override
    public final Object invoke() {
        switch ($selector) {
            case 0:
                return ScrollAnalyticsEventListenerKt$ScrollAnalyticsEventListener$1$1.isScrollInProgress(this.$state);
            default:
                // Any selector other than 0 casts the stored state to PagerState. A plain
                // ScrollableState passes the constructor but throws ClassCastException here.
                return SwipeAnalyticsEventListenerKt$PagerSwipeListener$1$1.currentPageOf((PagerState) $state);
        }
    }
}
