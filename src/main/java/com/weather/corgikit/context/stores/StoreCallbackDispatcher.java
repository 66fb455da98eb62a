/*
 * Adapts one Function1 to seven callees: kind 0 passes UserPreferences to readMapSettings, kind 1
 * passes an AppState to readSubscriptionState, and kinds 2 to 6 each hand a datastore
 * CorruptionException to a store-specific handler and return its result.
 */
package com.weather.corgikit.context.stores;

import androidx.datastore.core.CorruptionException;

import com.weather.corgikit.context.AppState;
import com.weather.upsx.model.UserPreferences;

import kotlin.jvm.functions.Function1;

/**
 * One class standing in for several one-argument lambdas; {@code kind} selects the body that runs.
 */
public final class StoreCallbackDispatcher implements Function1 {
    public final int kind;

    public StoreCallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1) {
        // Any kind above 5 or below 0 falls to the default, and an argument of the wrong type
        // fails with ClassCastException before the callee runs.
        switch (kind) {
            case 0: return MapSettingsStateStore$startInternalUpdates$1$1.readMapSettings((UserPreferences) arg1);
            case 1: return SubscriptionStateStore$startInternalUpdates$1$3.readSubscriptionState((AppState) arg1);
            case 2: return AppPersistentStateStoreKt.replaceCorruptedPersistedState((CorruptionException) arg1);
            case 3: return LocationStateStoreKt.replaceCorruptedLocationsState((CorruptionException) arg1);
            case 4: return MapSettingsStateStoreKt.handleCorruption((CorruptionException) arg1);
            case 5: return PrivacyStateStoreKt.handleCorruption((CorruptionException) arg1);
            default: return UpsxStateStoreKt.recoverFromCorruption((CorruptionException) arg1);
        }
    }
}
