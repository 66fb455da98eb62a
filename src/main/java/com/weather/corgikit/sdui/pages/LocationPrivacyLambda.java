/*
 * Holds the state, view model, purpose, enabled flag and dismiss callback for a modal's content.
 * Each time it is invoked with a Composer and a change mask, it passes them into
 * LocationAndYourPrivacyKt.modalContent.
 */
package com.weather.corgikit.sdui.pages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.privacy.Purpose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LocationPrivacyLambda implements Function2 {
    public final boolean enabled;
    public final MutableState state;
    public final LocationConsentModalViewModel viewModel;
    public final Purpose purpose;
    public final Function0 onDismiss;

    public LocationPrivacyLambda(MutableState state, LocationConsentModalViewModel viewModel, Purpose purpose, boolean enabled, Function0 onDismiss) {
        this.state = state;
        this.viewModel = viewModel;
        this.purpose = purpose;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The mask arrives boxed and is read through Number. A value that is not a Number throws
        // ClassCastException here.
        int changed = ((Number) p2).intValue();
        return LocationAndYourPrivacyKt.modalContent(this.state, this.viewModel, this.purpose, this.enabled, this.onDismiss, composer, changed);
    }
}
