/*
 * Bundles three premium ad logging callbacks and one ad view model callback into a Function0 that
 * carries two captured values. Invoke picks the body from kind and passes both values through
 * unchanged.
 */
package com.weather.helios.ui;

import androidx.compose.runtime.MutableState;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;

public final class AdModuleCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * For kinds 0 to 2 this is a Logger and state is a MutableState. For the default kind this
     * holds an AdViewModel and state holds a String.
     */
    public final Object logger;
    public final Object state;

    public AdModuleCallback(Object logger, Object state, int kind) {
        this.kind = kind;
        this.logger = logger;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AdModuleKt.logPremiumAdUnloaded((Logger) this.logger, (MutableState) this.state);
            case 1:
                return AdModuleKt.logPremiumAdLoaded((Logger) this.logger, (MutableState) this.state);
            case 2:
                return AdModuleKt.logPremiumAdLoadFailed((Logger) this.logger, (MutableState) this.state);
            default:
                return AdViewComposeKt.adViewModelLambda((AdViewModel) this.logger, (String) this.state);
        }
    }
}
