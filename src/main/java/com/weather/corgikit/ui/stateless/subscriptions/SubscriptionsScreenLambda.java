/*
 * Wraps captured subscriptions-screen data, a label and a callback into a three-argument callback
 * that forwards them ahead of the three invoke arguments to one of two targets chosen by selector.
 */
package com.weather.corgikit.ui.stateless.subscriptions;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SubscriptionsScreenLambda implements Function3 {
    public final int selector;
    public final String label;
    public final Function0 callback;
    public final SubscriptionsScreenData screenData;

    public SubscriptionsScreenLambda(SubscriptionsScreenData subscriptionsScreenData, String str, Function0 function0, int i5) {
        this.selector = i5;
        this.screenData = subscriptionsScreenData;
        this.label = str;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first invoke argument must be a Function0 when the selector is 0 and a Function2 for
        // any other value; a mismatch throws ClassCastException before the target runs.
        switch (this.selector) {
            case 0:
                Function0 function0 = (Function0) obj;
                return SubscriptionsScreenKt.e(this.screenData, this.label, this.callback, function0, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                Function2 function2 = (Function2) obj;
                return SubscriptionsScreenKt.i(this.screenData, this.label, this.callback, function2, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
