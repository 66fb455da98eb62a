/*
 * Wraps two callbacks that need the NavHostController in one Function1. Kind 0 passes a
 * DiagnosticsRoute to the route handler, and any other kind passes a NavGraphBuilder to the
 * destination registration.
 */
package com.weather.corgikit.diagnostics;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

public final class NavRouteHandlerFunction implements Function1 {
    public final int kind;
    public final NavHostController navController;

    public NavRouteHandlerFunction(NavHostController navHostController, int i) {
        this.kind = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must match the kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return MainDiagnosticsKt.navigateToRoute$lambda$16(this.navController, (DiagnosticsRoute) obj);
            default:
                return MainDiagnosticsKt.registerDiagnosticsDestinations$lambda$1(this.navController, (NavGraphBuilder) obj);
        }
    }
}
