/*
 * Wraps one stored object and a kind into a no-argument call. invoke() casts the object to the
 * type the chosen function expects, so target must match kind: a MutableState for 0, a String for
 * 1, and a RadarHost for any other value.
 */
package com.weather.corgikit.ui.impl.radar;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class RadarMutableStateThunk implements Function0 {
    public final Object target;
    // Selects which call invoke() makes.
    public final int kind;

    public RadarMutableStateThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PushedRadarRouteKt.markShownAsPage((MutableState) this.target);
            case 1:
                return RadarKt.asThumbnailKey((String) this.target);
            default:
                // A target of the wrong type fails here with ClassCastException, not when the
                // object is built.
                return RadarRouteKt.hostParameters((RadarHost) this.target);
        }
    }
}
