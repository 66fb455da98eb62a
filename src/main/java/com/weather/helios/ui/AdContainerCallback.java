/*
 * Wraps two one-argument callbacks that each need two captured values. Kind 0 adds slot attributes
 * taken from two strings to a map. Any other kind reports a native ad's new IntSize using a stored
 * Function2 and Density.
 */
package com.weather.helios.ui;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdContainerCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Cast per kind at invoke time: two Strings for kind 0, and a Function2 plus a Density
     * otherwise.
     */
    public final Object primary;
    public final Object secondary;

    public AdContainerCallback(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AdViewModel$getAdContainer$1$7$2.withSlotAttributes((String) this.primary, (String) this.secondary, (Map) obj);
            default:
                return NativeAdComposeKt.onNativeAdSizeChanged((Function2) this.primary, (Density) this.secondary, (IntSize) obj);
        }
    }
}
