/*
 * Turns a captured consent flag into a one-argument function. Given an AppState, it returns the
 * result of LocationConsentModalViewModel$updateConsent$2$1.updateAppState for that flag and
 * state.
 */
package com.weather.corgikit.sdui.pages;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class ConsentUpdateFunction implements Function1 {
    public final boolean consent;

    public ConsentUpdateFunction(boolean consent) {
        this.consent = consent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        return LocationConsentModalViewModel$updateConsent$2$1.updateAppState(this.consent, (AppState) p1);
    }
}
