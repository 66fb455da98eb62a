/*
 * Holds a NavHostController and a kind. Kind 0 handles a selected DiagnosticsRoute, and any other
 * kind builds the diagnostics navigation graph on the NavGraphBuilder passed in; both receive the
 * stored controller.
 */
package com.weather.corgikit.diagnostics;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

public final class DiagnosticsNavFunction1 implements Function1 {
    public final NavHostController navController;
    public final int kind;

    public DiagnosticsNavFunction1(NavHostController navHostController, int i) {
        this.kind = i;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object o) {
        switch(kind) {
            case 0:
                return MainDiagnosticsKt.onRouteSelected(navController, (DiagnosticsRoute) o);
            default:
                return MainDiagnosticsKt.buildNavGraph(navController, (NavGraphBuilder)o);
        }
    }
}
