/*
 * Adapts a captured HomeScreenState into a lazy-list item body. invoke receives a LazyItemScope, a
 * Composer and an int, and passes them, preceded by the state, to the static method the selector
 * picks.
 */
package com.weather.corgikit.ui.stateless.homescreen;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreenKt;

import kotlin.jvm.functions.Function3;

public final class HomeScreenLazyItemLambda implements Function3 {
    public final int selector;
    public final HomeScreenState state;

    public HomeScreenLazyItemLambda(HomeScreenState homeScreenState, int i) {
        this.selector = i;
        this.state = homeScreenState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each cast throws ClassCastException on a wrong argument type, and a null third argument
        // fails when unboxed.
        LazyItemScope items = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        switch (this.selector) {
            case 0:
                return HomeScreenPreviewFakesKt.d(this.state, items, composer, intValue);
            // Every selector other than 0 goes here.
            default:
                return SimpleScreenKt.h(this.state, items, composer, intValue);
        }
    }
}
