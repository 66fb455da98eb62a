/*
 * Wraps one captured value in a Function2 whose invoke(Composer, Integer) renders either an
 * override label or override state content, depending on routeId.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

// (Composer, Integer) lambda with one captured value; routeId selects the composable.
public final class PhotoContentLambda implements Function2 {
    public final int routeId;
    /**
     * Holds a String for route 0 and a MutableState for any other routeId. The cast happens only
     * inside invoke, so a mismatch surfaces there and not at construction.
     */
    public final Object value;

    public PhotoContentLambda(Object value, int routeId) {
        this.routeId = routeId;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.routeId) {
            case 0:
                return OverrideContextKt.recomposeOverrideLabel((String) this.value, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return OverrideContextKt.recomposeOverrideStateContent((MutableState) this.value, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
