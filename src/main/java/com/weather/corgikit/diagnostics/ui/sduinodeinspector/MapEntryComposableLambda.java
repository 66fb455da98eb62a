/*
 * Wraps one map entry as a two-argument Kotlin function that Compose calls with a Composer and an
 * Integer. Variant 0 draws the entry as a row, and every other variant draws only its value.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector;

import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class MapEntryComposableLambda implements Function2 {
    public final int variant;
    public final Map.Entry entry;

    public MapEntryComposableLambda(Map.Entry entry, int i) {
        this.variant = i;
        this.entry = entry;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // Both arguments are cast before the switch, so either branch fails the same way on a
        // wrong type.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return SduiNodeInspectorKt.mapEntryRow(this.entry, composer, intValue);
            default:
                return SduiNodeInspectorKt.mapEntryValue(this.entry, composer, intValue);
        }
    }
}
