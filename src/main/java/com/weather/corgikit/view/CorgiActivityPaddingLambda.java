/*
 * Serves three values chosen by variant. Variants 0 and 1 call topPaddingOf or bottomPaddingOf on
 * the captured target as a PaddingValues, and any other value calls activityContentCallback on it
 * as a CorgiActivity, so the target's type must match the variant or the cast throws.
 */
package com.weather.corgikit.view;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function0;

public final class CorgiActivityPaddingLambda implements Function0 {
    public final int variant;
    public final Object target;

    public CorgiActivityPaddingLambda(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CorgiActivity.topPaddingOf((PaddingValues) this.target);
            case 1:
                return CorgiActivity.bottomPaddingOf((PaddingValues) this.target);
            default:
                return CorgiActivity.activityContentCallback((CorgiActivity) this.target);
        }
    }
}
