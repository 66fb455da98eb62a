/*
 * Captures one AppState.Location and a selector id, and on invoke applies that location to the
 * supplied AppState through one of eleven use-case methods, returning their result. Every branch
 * except id 0 goes to UpdateViewedLocationUseCase. The id alone decides whether the location is
 * treated as the viewed, current, saved, recent or previous entry, or is cleared.
 */
package com.weather.corgikit.context.usecases.location;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class ViewedLocationUpdate implements Function1 {
    public final int id;
    public final AppState.Location location;

    public ViewedLocationUpdate(AppState.Location location, int i) {
        this.id = i;
        this.location = location;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts the argument to AppState, so any other type fails before the use case
        // runs. Ids outside 0 to 9 fall through to clearViewedLocation.
        switch (this.id) {
            case 0:
                return ResetViewedLocationToCurrentUseCase.resetToCurrentLocation(this.location, (AppState) obj);
            case 1:
                return UpdateViewedLocationUseCase.setViewedLocation(this.location, (AppState) obj);
            case 2:
                return UpdateViewedLocationUseCase.setViewedLocationAsRecent(this.location, (AppState) obj);
            case 3:
                return UpdateViewedLocationUseCase.updateCurrentLocation(this.location, (AppState) obj);
            case 4:
                return UpdateViewedLocationUseCase.updateSavedLocation(this.location, (AppState) obj);
            case 5:
                return UpdateViewedLocationUseCase.updateRecentLocation(this.location, (AppState) obj);
            case 6:
                return UpdateViewedLocationUseCase.updateViewedLocation(this.location, (AppState) obj);
            case 7:
                return UpdateViewedLocationUseCase.updateLocationInState(this.location, (AppState) obj);
            case 8:
                return UpdateViewedLocationUseCase.replaceViewedLocation(this.location, (AppState) obj);
            case 9:
                return UpdateViewedLocationUseCase.updatePreviousLocation(this.location, (AppState) obj);
            default:
                return UpdateViewedLocationUseCase.clearViewedLocation(this.location, (AppState) obj);
        }
    }
}
