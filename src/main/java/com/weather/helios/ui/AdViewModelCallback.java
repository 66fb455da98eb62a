/*
 * Adapts two AdViewModel callbacks to Function1. Kind 0 hands the model and a
 * DisposableEffectScope to the ad view disposable effect, and any other kind reports changed
 * RelativeLayoutBounds for the same model.
 */
package com.weather.helios.ui;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.spatial.RelativeLayoutBounds;

import kotlin.jvm.functions.Function1;

public final class AdViewModelCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Shared by both kinds and fixed at construction, so one instance always targets a single view
     * model.
     */
    public final AdViewModel model;

    public AdViewModelCallback(AdViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AdViewComposeKt.adViewDisposableEffect(this.model, (DisposableEffectScope) obj);
            default:
                return AdViewComposeKt.onAdLayoutBoundsChanged(this.model, (RelativeLayoutBounds) obj);
        }
    }
}
