package com.weather.corgikit.diagnostics.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Exposes UpdatePreferencesTestViewModel.setUnits as a one-argument function value bound to the
 * receiver given at construction.
 */
internal class UpdatePreferencesSetUnitsReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        UpdatePreferencesTestViewModel::class.java,
        "setUnits",
        "setUnits(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Unit {
    /**
     * Passes p1 through unchanged; a null or differently typed receiver makes the cast throw.
     */
    override fun invoke(p1: String) {
        (receiver as UpdatePreferencesTestViewModel).setUnits(p1)
    }
}
