/*
 * A stateless one-argument function whose only field chooses which of four routines-related static
 * helpers gets the argument. The argument's runtime type must match the chosen branch: AppState,
 * DisposableEffectScope, Prefs.Editor or IntRect.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.unit.IntRect;

import com.weather.corgikit.context.AppState;
import com.weather.util.persistance.preferences.Prefs;

import kotlin.jvm.functions.Function1;

// Java helpers for Kotlin function references (lambda adapters)
/** Adapter for UpsxRegistrationFilter lambda: (argument) -> ..., with the target picked by {@code kind}. */
public final class UpsxRegistrationFilter implements Function1 {
    /**
     * 0, 1 and 2 match explicitly. Every other value, including negatives, falls to the tab-bounds
     * handler.
     */
    public final int kind;

    public UpsxRegistrationFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return RoutinesScreenModuleKt.isUpsxRegistered((AppState) argument);
            case 1:
                return RoutinesSetupKt.createOnDisposeResult((DisposableEffectScope) argument);
            case 2:
                return RoutinesSetupViewModel.updatePrefs((Prefs.Editor) argument);
            default:
                return RoutinesTabBarKt.onTabBoundsChanged((IntRect) argument);
        }
    }
}
