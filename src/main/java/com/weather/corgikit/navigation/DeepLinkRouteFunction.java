/*
 * Stores only a kind and serves two unrelated two-argument calls. Kind 0 puts a String extra into
 * an Intent. Any other kind shows the paywall modal for an ApplicationModal and a String.
 */
package com.weather.corgikit.navigation;

import android.content.Intent;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;

import kotlin.jvm.functions.Function2;

public final class DeepLinkRouteFunction implements Function2 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;

    public /* synthetic */ DeepLinkRouteFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return MainDeepLinkConverter.putIntentExtra((String) obj, (Intent) obj2);
            default:
                // The casts follow argument order, so callers must pass the modal first.
                return RevCatPaywallRouter.showPaywallModal((ApplicationModal) obj, (String) obj2);
        }
    }
}
