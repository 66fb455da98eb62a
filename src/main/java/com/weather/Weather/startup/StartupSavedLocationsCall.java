/*
 * A one-argument function that holds a list of saved locations and, on invoke(), passes it with
 * the argument cast to UserPreferences to a saved-locations helper. Selector 0 uses the
 * UpdateUPSxLibInitJob helper, and any other value the UpsxMigrationV2InitJob one.
 */
package com.weather.Weather.startup;

import com.weather.upsx.model.UserPreferences;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class StartupSavedLocationsCall implements Function1 {
    public final int variant;
    /**
     * Passed to the helper as given; nothing here copies or checks it.
     */
    public final ImmutableList list;

    public StartupSavedLocationsCall(ImmutableList immutableList, int i) {
        this.variant = i;
        this.list = immutableList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return UpdateUPSxLibInitJob$updateSavedLocations$1$2.invokeSuspend$lambda$4$lambda$3(this.list, (UserPreferences) obj);
            default:
                return UpsxMigrationV2InitJob$updateSavedLocations$1$2.invokeSuspend$lambda$4$lambda$3(this.list, (UserPreferences) obj);
        }
    }
}
