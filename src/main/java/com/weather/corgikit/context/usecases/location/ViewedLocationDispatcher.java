/*
 * Turns a stored AppState.Location into one of twelve functions from AppState to a result. It
 * chooses among the use cases that reset, update or replace the viewed location, keyed by place
 * id, ICAO, location id, coordinates or IATA, plus a deep-link path. invoke casts its argument to
 * AppState once, then passes the location first and that state second to whichever callee kind
 * names.
 */
package com.weather.corgikit.context.usecases.location;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.navigation.MainDeepLinkConverter;

import kotlin.jvm.functions.Function1;

// One class standing in for the viewed-location state lambdas; kind selects the body that runs.
public final class ViewedLocationDispatcher implements Function1 {
    public final int kind;
    public final AppState.Location location;

    public ViewedLocationDispatcher(AppState.Location location, int kind) {
        this.kind = kind;
        this.location = location;
    }

    @Override
    public final Object invoke(Object arg1) {
        AppState appState = (AppState) arg1;
        switch (kind) {
            // Kinds 1 and 10 both deal with the place-id location but reach different methods, and
            // so do 2 and 3, 4 and 5, 6 and 7, and 8 and 9. Swapping the two kinds in a pair
            // changes which method runs without any type error.
            case 0: return ResetViewedLocationToCurrentUseCase.withViewedLocation(location, appState);
            case 1: return UpdateViewedLocationUseCase.replacePlaceIdLocation(location, appState);
            case 2: return UpdateViewedLocationUseCase.updateIcaoLocation(location, appState);
            case 3: return UpdateViewedLocationUseCase.replaceIcaoLocation(location, appState);
            case 4: return UpdateViewedLocationUseCase.updateLocationIdLocation(location, appState);
            case 5: return UpdateViewedLocationUseCase.replaceLocationIdLocation(location, appState);
            case 6: return UpdateViewedLocationUseCase.replaceCoordinatesLocation(location, appState);
            case 7: return UpdateViewedLocationUseCase.replaceCoordinatesLocationAlt(location, appState);
            case 8: return UpdateViewedLocationUseCase.updateIataLocation(location, appState);
            case 9: return UpdateViewedLocationUseCase.replaceIataLocation(location, appState);
            case 10: return UpdateViewedLocationUseCase.updatePlaceIdLocation(location, appState);
            default: return MainDeepLinkConverter.applyViewedLocation(location, appState);
        }
    }
}
