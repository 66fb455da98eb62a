/*
 * Exposes two no-argument callbacks bound to one CorgiActivity: variant 0 returns
 * activityActionCallback of it and any other variant returns activityDismissCallback. The static
 * call runs each time invoke is called, not when the object is built.
 */
package com.weather.corgikit.view;

import kotlin.jvm.functions.Function0;

public final class CorgiActivityAccessorLambda implements Function0 {
    public final int variant;
    public final CorgiActivity activity;

    public CorgiActivityAccessorLambda(CorgiActivity corgiActivity, int i) {
        this.variant = i;
        this.activity = corgiActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CorgiActivity.activityActionCallback(this.activity);
            default:
                return CorgiActivity.activityDismissCallback(this.activity);
        }
    }
}
