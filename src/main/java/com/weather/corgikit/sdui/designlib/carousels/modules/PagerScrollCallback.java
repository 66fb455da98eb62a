/*
 * Bundles a flag, a PagerState and a CoroutineScope into a one-argument callback whose behaviour
 * depends on which constructor built it. Putting the CoroutineScope before the PagerState gives
 * mode 0, which treats the input as a page Integer. The reverse order gives mode 1, which treats
 * the input as a SemanticsPropertyReceiver.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final /* synthetic */ class PagerScrollCallback implements Function1 {
    /**
     * Set only by the constructors, so it is always 0 or 1.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ PagerState pagerState;
    public final /* synthetic */ CoroutineScope coroutineScope;

    public /* synthetic */ PagerScrollCallback(boolean flag, CoroutineScope coroutineScope, PagerState pagerState) {
        this.mode = 0;
        this.flag = flag;
        this.pagerState = pagerState;
        this.coroutineScope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        switch (this.mode) {
            case 0:
                return InformCarouselKt.h(this.flag, this.coroutineScope, this.pagerState, (Integer) input);
            default:
                // This helper takes the PagerState before the scope, the reverse of the mode 0
                // call, so the fields are reordered here.
                return PagerKt.g(this.flag, this.pagerState, this.coroutineScope, (SemanticsPropertyReceiver) input);
        }
    }

    public /* synthetic */ PagerScrollCallback(boolean flag, PagerState pagerState, CoroutineScope coroutineScope) {
        this.mode = 1;
        this.flag = flag;
        this.pagerState = pagerState;
        this.coroutineScope = coroutineScope;
    }
}
