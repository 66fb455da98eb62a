/*
 * Binds a tab model and a one-argument callback into a no-argument action that, when run, passes
 * both to one of two targets picked by selector.
 */
package com.weather.corgikit.ui.stateless.subscriptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubscriptionTabAction implements Function0 {
    public final int selector;
    public final Function1 callback;
    public final SubscriptionTabModel tabModel;

    public SubscriptionTabAction(SubscriptionTabModel subscriptionTabModel, Function1 function1, int i5) {
        this.selector = i5;
        this.tabModel = subscriptionTabModel;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 calls k; every other value, including negatives, calls f.
        switch (this.selector) {
            case 0:
                return SubscriptionsScreenKt.k(this.tabModel, this.callback);
            default:
                return SubscriptionsScreenKt.f(this.tabModel, this.callback);
        }
    }
}
