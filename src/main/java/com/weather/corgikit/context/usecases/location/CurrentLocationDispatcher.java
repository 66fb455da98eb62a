/*
 * Wraps a location and a forceFix flag so that either current-location update can be passed along
 * as one function from AppState to a result. Kind 0 uses the force-fix-only use case, and every
 * other kind uses the general one.
 */
package com.weather.corgikit.context.usecases.location;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

// One class standing in for the current-location state lambdas; kind selects the body that runs.
public final class CurrentLocationDispatcher implements Function1 {
    public final int kind;
    public final AppState.Location location;
    public final boolean forceFix;

    public CurrentLocationDispatcher(AppState.Location location, boolean forceFix, int kind) {
        this.kind = kind;
        this.location = location;
        this.forceFix = forceFix;
    }

    @Override
    public final Object invoke(Object arg1) {
        // Both branches receive the same stored location and flag, in that order, followed by the
        // state passed to invoke.
        boolean bl = forceFix;
        AppState appState = (AppState) arg1;
        switch (kind) {
            case 0: return CurrentLocationForceFixOnlyUseCase.applyCurrentLocationUpdate(location, bl, appState);
            default: return CurrentLocationUseCase.updateCurrentLocationState(location, bl, appState);
        }
    }
}
