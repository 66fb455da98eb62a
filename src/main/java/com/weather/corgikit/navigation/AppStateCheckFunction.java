/*
 * Provides fifteen stateless one-argument callbacks behind one class, chosen by kind. Most take an
 * AppState and read one slice of it: locations, subscriptions, privacy, onboarding, entitlements
 * or routines flags. Others map deep-link arguments, read Intent data, update Diagnostics or test
 * a String. Only kind is stored, so two instances with the same kind behave the same.
 */
package com.weather.corgikit.navigation;

import android.content.Intent;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AppStateCheckFunction implements Function1 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;

    public /* synthetic */ AppStateCheckFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 13 each have their own case; 14 and every value outside that range, negatives
        // included, reach selectSignedIn.
        switch (this.kind) {
            case 0:
                return MainDeepLinkConverter$parseInternal$isSubscriptionReady$1.isSubscriptionReady((AppState) obj);
            case 1:
                // Unlike most cases, kinds 1, 2, 8 and 9 expect a String, Map, Intent and
                // Diagnostics, so callers must match the argument type to the kind.
                return FilteredNavigations.notAnsweredInPlace((String) obj);
            case 2:
                return MainDeepLinkConverter.mapArguments((Map) obj);
            case 3:
                return MainDeepLinkConverter.selectLocations((AppState) obj);
            case 4:
                return MainDeepLinkConverter.selectActiveLocation((AppState) obj);
            case 5:
                return MainDeepLinkConverter.selectSubscriptions((AppState) obj);
            case 6:
                return MainDeepLinkConverter.selectPrivacy((AppState) obj);
            case 7:
                return MainDeepLinkConverter.selectOnboarding((AppState) obj);
            case 8:
                return MainDeepLinkConverter.readIntentData((Intent) obj);
            case 9:
                return MainDeepLinkConverter.updateDiagnostics((Diagnostics) obj);
            case 10:
                return RevCatPaywallRouter.selectSubscriptionState((AppState) obj);
            case 11:
                return RevCatPaywallRouter.selectEntitlements((AppState) obj);
            case 12:
                return RoutinesDeepLinkGateHandler.selectRoutinesEnabled((AppState) obj);
            case 13:
                return RoutinesDeepLinkGateHandler.selectRoutinesOnboarded((AppState) obj);
            default:
                return RoutinesDeepLinkGateHandler.selectSignedIn((AppState) obj);
        }
    }
}
