/*
 * Turns a page number into a scroll request on the captured pager state and coroutine scope.
 * Depending on id, it either jumps straight to the page or animates to it.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PagerScrollLambda implements Function1 {
    // Selects which page handler this lambda forwards to.
    public final int id;
    public final CoroutineScope coroutineScope;
    public final PagerState pagerState;

    public PagerScrollLambda(CoroutineScope coroutineScope, PagerState pagerState, int id) {
        this.id = id;
        this.coroutineScope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object page) {
        int id = this.id;
        // page must be a boxed Integer. A null or another type throws here, before any scrolling
        // starts.
        int intValue = ((Integer) page).intValue();
        // Only id 0 jumps without animation; every other id animates.
        switch (id) {
            case 0:
                return InformCarouselKt.scrollToPage(this.pagerState, this.coroutineScope, intValue);
            default:
                return InformCarouselKt.animateScrollToPage(this.pagerState, this.coroutineScope, intValue);
        }
    }
}
