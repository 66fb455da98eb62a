/*
 * Wraps a one-argument callback as a no-argument action. Kind 0 hands the callback to
 * onActionClick and any other kind to onDismissClick, so one callback type can back both handlers.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride;

import kotlin.jvm.functions.Function1;

public final class FunctionDispatcher implements kotlin.jvm.functions.Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * invoke() passes the callback on without calling it, so the chosen handler decides when and
     * with what value it runs.
     */
    public final Function1 callback;

    public FunctionDispatcher(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return FeatureFilterOverrideKt.onActionClick(this.callback);
            default:
                return FeatureFilterOverrideKt.onDismissClick(this.callback);
        }
    }
}
