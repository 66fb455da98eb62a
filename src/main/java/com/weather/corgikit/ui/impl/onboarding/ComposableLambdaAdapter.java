/*
 * Captures an ApplicationModal, a composable content function and flags so the pane modal host can
 * be invoked again as a two-argument composable lambda. Invoke unboxes the Composer and the
 * changed value and forwards everything to OnboardingKt.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-invokes the pane modal host.
 */
public final class ComposableLambdaAdapter implements Function2 {
    public final ApplicationModal modal;
    public final Function2 function;
    /**
     * Passed as is to the restart call, separate from the per-invocation changed value.
     */
    public final int flags;
    public final int kind;

    public ComposableLambdaAdapter(ApplicationModal modal, Function2 function,
            int flags, int kind) {
        this.modal = modal;
        this.function = function;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = (Integer) p1;
        // Kind 0 uses restartPaneModalHostFromLambda, and every other value uses
        // restartPaneModalHost.
        switch (kind) {
            case 0:
                return OnboardingKt.restartPaneModalHostFromLambda(
                        modal, function, flags, composer, changed);
            default:
                return OnboardingKt.restartPaneModalHost(
                        modal, function, flags, composer, changed);
        }
    }
}
