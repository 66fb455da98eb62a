/*
 * Wraps two Compose content functions of a CorgiActivity as a Function2. invoke casts its first
 * argument to Composer and unboxes the second as an int, then calls screenContent for variant 0 or
 * appContent for any other variant.
 */
package com.weather.corgikit.view;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CorgiActivityScreenLambda implements Function2 {
    public final int variant;
    public final CorgiActivity activity;

    public CorgiActivityScreenLambda(CorgiActivity corgiActivity, int i) {
        this.variant = i;
        this.activity = corgiActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return CorgiActivity.screenContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CorgiActivity.appContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
