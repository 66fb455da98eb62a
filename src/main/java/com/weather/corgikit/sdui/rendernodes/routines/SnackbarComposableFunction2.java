/*
 * Holds a String and a second value and, when invoked, renders one of two composables. With
 * snackbar data it draws the snackbar action button, and with two strings it draws the screen
 * module title.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SnackbarComposableFunction2 implements Function2 {
    public final int kind;
    public final Object value;
    public final String text;

    /**
     * Takes text then value, and kind 1 passes them back in that order; this overload differs from
     * the snackbar one only in the type of its first parameter.
     */
    public SnackbarComposableFunction2(String text, String value) {
        this.kind = 1;
        this.value = value;
        this.text = text;
    }

    public SnackbarComposableFunction2(SnackbarData snackbarData, String text) {
        this.kind = 0;
        this.value = snackbarData;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$RoutinesSetupKt.snackbarActionButton((SnackbarData) this.value, this.text, (Composer) p0, ((Integer) p1).intValue());
            default:
                return RoutinesScreenModuleKt.renderScreenModuleTitle(this.text, (String) this.value, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
