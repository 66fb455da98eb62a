/*
 * Captures one value and forwards it, with the invoke argument, to one of two startup actions:
 * updating a location in AppState, or configuring a KoinApplication for a Startup.
 */
package com.weather.Weather.startup;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

import org.koin.core.KoinApplication;

public final class StartupLocationHandler implements Function1 {
    public final Object captured;
    public final int index;

    public StartupLocationHandler(Object captured, int index) {
        this.index = index;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object argument) {
        // For index 0, the captured value must be an AppState.Location and the argument an
        // AppState. Otherwise they must be a Startup and a KoinApplication.
        switch (this.index) {
            case 0:
                return MainProfileSyncInitJob.updateLocation((AppState.Location) this.captured, (AppState) argument);
            default:
                return Startup.configureKoin((Startup) this.captured, (KoinApplication) argument);
        }
    }
}
