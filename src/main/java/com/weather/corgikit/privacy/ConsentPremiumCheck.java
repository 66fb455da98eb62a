/*
 * Offers two stateless AppState callbacks: kind 0 checks for a premium subscription, and any other
 * kind clears privacy consent conflicts.
 */
package com.weather.corgikit.privacy;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class ConsentPremiumCheck implements Function1 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;

    public /* synthetic */ ConsentPremiumCheck(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The single cast before the switch makes any non-AppState argument throw
        // ClassCastException whatever the kind.
        AppState appState = (AppState) obj;
        switch (i) {
            case 0:
                return ConsentSyncHandler$sync$hasPremiumSubscription$1.hasPremiumSubscription(appState);
            default:
                return ConsentSyncHandler.clearPrivacyConsentConflicts(appState);
        }
    }
}
