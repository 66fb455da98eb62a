/*
 * Captures a PagerState and a CoroutineScope and runs one of six pager actions as a no-argument
 * callback chosen by selector, passing the state first and the scope second. Selectors 0 and 1
 * call launchScrollToNextPage and launchScrollToPreviousPage; 2 to 4 and the default call
 * functions in PagerKt.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub;

import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class PagerActionLambda implements Function0 {
    // Chooses which pager action this lambda dispatches to.
    public final int selector;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return WeatherForYourLifeModalKt.launchScrollToNextPage(this.pagerState, this.scope);
            case 1:
                return WeatherForYourLifeModalKt.launchScrollToPreviousPage(this.pagerState, this.scope);
            case 2:
                return PagerKt.b(this.pagerState, this.scope);
            case 3:
                return PagerKt.d(this.pagerState, this.scope);
            case 4:
                return PagerKt.c(this.pagerState, this.scope);
            default:
                return PagerKt.f(this.pagerState, this.scope);
        }
    }

    /**
     * The two constructors differ only in parameter order and produce identical fields, so either
     * (scope, state, s) or (state, scope, s) works.
     */
    public PagerActionLambda(CoroutineScope scope, PagerState pagerState, int selector) {
        this.selector = selector;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    public PagerActionLambda(PagerState pagerState, CoroutineScope scope, int selector) {
        this.selector = selector;
        this.pagerState = pagerState;
        this.scope = scope;
    }
}
