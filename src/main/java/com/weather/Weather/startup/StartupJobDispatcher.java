/*
 * Supplies one-argument functions for many startup jobs. Most read one part of AppState, test a
 * Location, or act on a string id. The instance stores only an index, and invoke casts its
 * argument to the type the indexed function expects and returns that function's result.
 * StartupPredicate casts its stored function to this class, so the index chosen here decides which
 * Location test those predicates apply.
 */
package com.weather.Weather.startup;

import com.weather.b2c.mobile.flagshipdata.WeatherParams;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.security.ApiKeys;
import com.weather.upsx.model.Location;

import kotlin.jvm.functions.Function1;

public final class StartupJobDispatcher implements Function1 {
    /**
     * Values 0 to 21 select listed functions, and any other value selects
     * SduiKitPrefetchSubJob.prefetchKeyOf.
     */
    public final int index;

    public StartupJobDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument type varies by index: ApiKeys.MewKey for 4, Location for 7, 12, 13 and 14,
        // String for 15, 19 and 20, WeatherParams for the default, and AppState for the rest. A
        // mismatch throws ClassCastException.
        switch (this.index) {
            case 0:
                return ConsentConflictPrompt$start$1.toAsking((AppState) argument);
            case 1:
                return ConsentSyncSubJob$onStart$5.consentStateOf((AppState) argument);
            case 2:
                return ExperimentsStartupJob$run$8.experimentsStateOf((AppState) argument);
            case 3:
                return HeliosAdsSdkStartupJob$createAdConfigsProvider$repository$1.apiKeyOf((AppState) argument);
            case 4:
                return HeliosAdsSdkStartupJob$createAdConfigsProvider$repository$1.keyValueOf((ApiKeys.MewKey) argument);
            case 5:
                return HeliosAdsSdkStartupJob$createAdConfigsProvider$repository$2.adConfigStateOf((AppState) argument);
            case 6:
                return MainProfileSyncInitJob$updateSavedLocationAfterRegistration$1.savedLocationsOf((AppState) argument);
            case 7:
                // Indexes 7, 13 and 14 each call an isCurrentLocation function, but each belongs
                // to a different class, so the index determines which one runs.
                return MainProfileSyncInitJob$updateSavedLocationAfterRegistration$1$2.isCurrentLocation((Location) argument);
            case 8:
                return PerformanceStartupJob$run$2$1.performanceSettingsOf((AppState) argument);
            case 9:
                return PurchaseRefreshSubJob$onStart$3.purchaseStateOf((AppState) argument);
            case 10:
                return ServicesStartupJob$onStop$1.servicesStateOf((AppState) argument);
            case 11:
                return SubscriptionCultureSyncSubJob$onStart$3.deviceLanguageOf((AppState) argument);
            case 12:
                return UpdateUPSxLibInitJob$updateCurrentLocationPreferences$2$2.isCurrentTag((Location) argument);
            case 13:
                return UpdateUPSxLibInitJob$updateSavedLocations$1$2.isCurrentLocation((Location) argument);
            case 14:
                return UpsxMigrationV2InitJob$updateSavedLocations$1$2.isCurrentLocation((Location) argument);
            case 15:
                return ConsentConflictPrompt.alwaysFalse((String) argument);
            case 16:
                return ConsentSyncSubJob.consentSyncStateOf((AppState) argument);
            case 17:
                return PremiumWelcomeSubJob.premiumStateOf((AppState) argument);
            case 18:
                return ResetViewedLocationToCurrentSubJob.viewedLocationStateOf((AppState) argument);
            case 19:
                // Indexes 19 and 20 both take a String and call RevenueCatJob, reaching
                // setTwcIdAttribute and setMparticleId respectively.
                return RevenueCatJob.setTwcIdAttribute((String) argument);
            case 20:
                return RevenueCatJob.setMparticleId((String) argument);
            case 21:
                return RoutinesSyncSubJob.routinesStateOf((AppState) argument);
            default:
                return SduiKitPrefetchSubJob.prefetchKeyOf((WeatherParams) argument);
        }
    }
}
