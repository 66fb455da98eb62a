/*
 * Adapts SplashErrorViewModel.refreshAppState to a one-argument Kotlin function; invoke throws
 * ClassCastException unless given an AppState.
 */
package com.weather.corgikit.ui.impl.splash;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class SplashErrorStateMapper implements Function1 {
    @Override
    public final Object invoke(Object appState) {
        return SplashErrorViewModel.refreshAppState((AppState) appState);
    }
}
