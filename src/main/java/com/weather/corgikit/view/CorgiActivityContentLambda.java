/*
 * Forwards Compose content calls to one of three static CorgiActivity functions. Each is given the
 * captured activity, the captured int, and the Composer and Integer from invoke.
 */
package com.weather.corgikit.view;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CorgiActivityContentLambda implements Function2 {
    public final int variant;
    public final CorgiActivity activity;
    public final int value;

    /**
     * The second parameter is the stored value and the third is the variant. For example, new
     * CorgiActivityContentLambda(a, 5, 1) calls restartAppContent with value 5.
     */
    public CorgiActivityContentLambda(CorgiActivity corgiActivity, int i, int i2) {
        this.variant = i2;
        this.activity = corgiActivity;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return CorgiActivity.restartScreenContent(this.activity, this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CorgiActivity.restartAppContent(this.activity, this.value, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CorgiActivity.restartRootContent(this.activity, this.value, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
