/*
 * Pairs one captured object with a one-argument call, so one class serves six deep-link,
 * navigation and paywall callbacks. The kind set at construction fixes which static method runs
 * and what type the captured target is cast to. The range runs from a Uri for kind 0 to a paywall
 * view model for kind 5 and above.
 */
package com.weather.corgikit.navigation;

import android.net.Uri;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.navigation.NavOptionsBuilder;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class NavigationEffectFunction implements Function1 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;
    /**
     * Stored as Object; its real type must match kind, or invoke() throws ClassCastException. For
     * example, kind 4 needs a MainNavigation here and a NavOptionsBuilder as the argument.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ NavigationEffectFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MainDeepLinkConverter$parseInternal$2$1.addQueryParameters((Uri) this.target, (Map) obj);
            case 1:
                return MainDeepLinkConverter.withEntry((Map.Entry) this.target, (AppState) obj);
            case 2:
                return MainDeepLinkConverter.withLocation((AppState.Location) this.target, (AppState) obj);
            case 3:
                return MainDeepLinkConverter.replaceDiagnostics((Diagnostics) this.target, (Diagnostics) obj);
            case 4:
                return MainNavigation.clearStackToRootOptions((MainNavigation) this.target, (NavOptionsBuilder) obj);
            default:
                return RevCatPaywallModalKt.createModelDisposableEffect((RevCatPaywallModalViewModel) this.target, (DisposableEffectScope) obj);
        }
    }
}
