/*
 * Pairs a three-argument function with an OnboardingOverlay and exposes them as a two-argument
 * composable lambda. Invoke unboxes the Composer and the changed value and calls one of two
 * OnboardingKt content functions.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda rendering an onboarding overlay.
 */
public final class ComposableLambdaFactory implements Function2 {
    public final Function3 function;
    public final OnboardingOverlay overlay;
    public final int kind;

    public ComposableLambdaFactory(Function3 function,
            OnboardingOverlay overlay, int kind) {
        this.function = function;
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = (Integer) p1;
        // Kind 0 calls overlayContent and any other value calls overlayFunctionContent; both
        // receive the same captured function and overlay.
        switch (kind) {
            case 0: return OnboardingKt.overlayContent(
                    function, overlay, composer, changed);
            default: return OnboardingKt.overlayFunctionContent(
                    function, overlay, composer, changed);
        }
    }
}
