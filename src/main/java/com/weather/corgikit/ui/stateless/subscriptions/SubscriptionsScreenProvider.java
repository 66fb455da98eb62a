/*
 * Turns one captured object into a no-argument supplier whose target, and the type the object must
 * have, depend on the selector.
 */
package com.weather.corgikit.ui.stateless.subscriptions;

import androidx.compose.foundation.pager.PagerState;

import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState;

import kotlin.jvm.functions.Function0;

public final class SubscriptionsScreenProvider implements Function0 {
    public final int selector;
    /**
     * Held as Object and cast only on invoke, so a wrong type is accepted at construction and
     * throws ClassCastException later: PagerState for 0, SubscriptionsScreenData for 1,
     * HomeScreenState otherwise.
     */
    public final Object target;

    public SubscriptionsScreenProvider(Object obj, int i5) {
        this.selector = i5;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return SubscriptionsScreenKt$SubscriptionsScreen$3$1.a((PagerState) this.target);
            case 1:
                return SubscriptionsScreenKt.n((SubscriptionsScreenData) this.target);
            default:
                return SubscriptionsScreenKt.a((HomeScreenState) this.target);
        }
    }
}
