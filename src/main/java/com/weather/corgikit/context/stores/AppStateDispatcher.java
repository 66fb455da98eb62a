package com.weather.corgikit.context.stores;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

// One class standing in for several AppState lambdas; kind selects the body that runs.
public final class AppStateDispatcher implements Function1 {
    public final int kind;

    public AppStateDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1) {
        // The cast runs before the switch, so a non-AppState argument fails for every kind.
        AppState appState = (AppState) arg1;
        // Only kind 0 reads the device language; every other value selects the subscription state.
        switch (kind) {
            case 0: return PrivacyStateStore$startInternalUpdates$2.getDeviceLanguage(appState);
            default: return SubscriptionStateStore.selectSubscriptionState(appState);
        }
    }
}
