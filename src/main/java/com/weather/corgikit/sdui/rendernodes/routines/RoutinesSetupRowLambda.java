/*
 * Holds one label and a mode that decide whether a call renders button text in a RowScope or a
 * list item in a LazyItemScope. The Composer and int are passed straight through.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RoutinesSetupRowLambda implements Function3 {
    public final int mode;
    public final String label;

    public RoutinesSetupRowLambda(String str, int i) {
        this.mode = i;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Integer) obj3).intValue();
        // The first argument is cast according to mode, so mode 0 needs a RowScope and every other
        // mode a LazyItemScope, or a ClassCastException is thrown.
        switch (this.mode) {
            case 0:
                return ComposableSingletons$RoutinesSetupKt.invokeTextButtonContent(this.label, (RowScope) obj, (Composer) obj2, intValue);
            default:
                return RoutinesSetupKt.routinesSetupListItem(this.label, (LazyItemScope) obj, (Composer) obj2, intValue);
        }
    }
}
