/*
 * Renders diagnostics navigation destinations. Each instance holds a NavHostController and a kind,
 * and invoke forwards the back stack entry, Composer and int it receives to the matching
 * destination function. One class serves thirteen destinations, so the screen is picked only by
 * the kind passed at construction.
 */
package com.weather.corgikit.diagnostics;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function3;

public final class DiagnosticsNavFunction3 implements Function3 {
    public final NavHostController navController;
    /**
     * Picks the destination: 0 to 11 map to their own functions, and any other value maps to
     * destinationContent12.
     */
    public final int kind;

    public DiagnosticsNavFunction3(NavHostController navHostController, int i) {
        this.kind = i;
        // The same controller is handed to every destination, so they all act on one navigation
        // stack.
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        int kind = this.kind;
        // All three arguments are cast before the switch, so a wrong type fails the same way for
        // every kind. Unboxing the third argument throws NullPointerException if it is null.
        NavBackStackEntry entry = (NavBackStackEntry) o;
        Composer composer = (Composer) o2;
        int intValue = (Integer) o3;
        switch(kind) {
            case 0:
                return MainDiagnosticsKt.destinationContent0(navController, entry, composer, intValue);
            case 1:
                return MainDiagnosticsKt.destinationContent1(navController, entry, composer, intValue);
            case 2:
                return MainDiagnosticsKt.destinationContent2(navController, entry, composer, intValue);
            case 3:
                return MainDiagnosticsKt.destinationContent3(navController, entry, composer, intValue);
            case 4:
                return MainDiagnosticsKt.destinationContent4(navController, entry, composer, intValue);
            case 5:
                return MainDiagnosticsKt.destinationContent5(navController, entry, composer, intValue);
            case 6:
                return MainDiagnosticsKt.destinationContent6(navController, entry, composer, intValue);
            case 7:
                return MainDiagnosticsKt.destinationContent7(navController, entry, composer, intValue);
            case 8:
                return MainDiagnosticsKt.destinationContent8(navController, entry, composer, intValue);
            case 9:
                return MainDiagnosticsKt.destinationContent9(navController, entry, composer, intValue);
            case 10:
                return MainDiagnosticsKt.destinationContent10(navController, entry, composer, intValue);
            case 11:
                return MainDiagnosticsKt.destinationContent11(navController, entry, composer, intValue);
            default:
                return MainDiagnosticsKt.destinationContent12(navController, entry, composer, intValue);
        }
    }
}
