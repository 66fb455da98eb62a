/*
 * Wraps a count and a HomeScreenState as a Function1 over LazyListScope. List content is built by
 * forwarding the count, the state and the receiver scope to a static method chosen by the
 * selector.
 */
package com.weather.corgikit.ui.stateless.homescreen;

import androidx.compose.foundation.lazy.LazyListScope;

import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreenKt;

import kotlin.jvm.functions.Function1;

public final class HomeScreenLazyListLambda implements Function1 {
    public final int selector;
    public final int count;
    public final HomeScreenState state;

    /**
     * Parameter order is count, state, then selector. Both ints are plain int, so swapping them
     * would compile without error.
     */
    public HomeScreenLazyListLambda(int i, HomeScreenState homeScreenState, int i2) {
        this.selector = i2;
        this.count = i;
        this.state = homeScreenState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                {
                    LazyListScope items = (LazyListScope) obj;
                    return HomeScreenPreviewFakesKt.b(this.count, this.state, items);
                }
            // Any selector other than 0 reaches SimpleScreenKt.
            default:
                {
                    LazyListScope items = (LazyListScope) obj;
                    return SimpleScreenKt.l(this.count, this.state, items);
                }
        }
    }
}
