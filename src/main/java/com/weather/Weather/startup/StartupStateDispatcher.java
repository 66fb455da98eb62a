/*
 * Provides stateless one-argument selectors for startup jobs. Most take the whole AppState and
 * return the part a job watches, such as the current location, saved locations or display
 * preferences. The stored index is the only state and picks the selector. invoke casts the
 * argument to the expected type and returns the selector's result unchanged.
 */
package com.weather.Weather.startup;

import androidx.datastore.core.CorruptionException;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.security.ApiKeys;

import kotlin.jvm.functions.Function1;

public final class StartupStateDispatcher implements Function1 {
    public final int index;

    public StartupStateDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object argument) {
        // Argument types are ApiKeys.MewKey for 0, CorruptionException for 13, and AppState for
        // every other index, including the default. A wrong type throws ClassCastException.
        switch (this.index) {
            case 0:
                return HeliosAdsSdkStartupJob$run$2$1.keyValueOf((ApiKeys.MewKey) argument);
            case 1:
                // Indexes 1 and 2 both read AppState in the same class but return different
                // conditions: onboarding completion and activity creation.
                return HeliosAdsSdkStartupJob$run$2$1$1.isOnboardingCompleted((AppState) argument);
            case 2:
                return HeliosAdsSdkStartupJob$run$2$1$1.isActivityCreated((AppState) argument);
            case 3:
                return PerformanceStartupJob$run$2.performanceStateOf((AppState) argument);
            case 4:
                return PeriodicBackgroundDataRefreshStartupJob$startPeriodicUpdates$1.refreshStateOf((AppState) argument);
            case 5:
                return RevenueCatJob$configurePurchasesSDK$1$1.upsxUserIdOf((AppState) argument);
            case 6:
                return UpdateUPSxLibInitJob$updateCurrentLocationPreferences$2.currentLocationOf((AppState) argument);
            case 7:
                return UpdateUPSxLibInitJob$updateDisplayPreferences$1.extractDisplayPreferences((AppState) argument);
            case 8:
                return UpdateUPSxLibInitJob$updateSavedLocations$1.extractSavedLocations((AppState) argument);
            case 9:
                return UpsxMigrationV2InitJob$updateDisplayPreferences$1.toDisplayPreferencesTriple((AppState) argument);
            case 10:
                return UpsxMigrationV2InitJob$updateSavedLocations$1.extractSavedLocations((AppState) argument);
            case 11:
                return ExperimentsStartupJob.experimentsStateOf((AppState) argument);
            case 12:
                return LocationSubscriptionSubJob.locationOf((AppState) argument);
            case 13:
                // Index 13 is the only entry that takes an exception rather than state. It passes
                // a DataStore CorruptionException to recoverFromCorruption and returns what that
                // produces.
                return MainKeyFetchStartupJobKt.recoverFromCorruption((CorruptionException) argument);
            case 14:
                return RevenueCatJob.upsxUserIdOf((AppState) argument);
            case 15:
                // Index 15 and the default both call upsxStateOf, but on UpdateUPSxLibInitJob and
                // UpsxMigrationV2InitJob respectively.
                return UpdateUPSxLibInitJob.upsxStateOf((AppState) argument);
            default:
                return UpsxMigrationV2InitJob.upsxStateOf((AppState) argument);
        }
    }
}
