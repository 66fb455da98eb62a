/*
 * Binds a State and a RadarMapMenuActions into a three-argument function whose last two arguments
 * are a Composer and an int. Kind 0 reads the first argument as a Modifier and calls
 * sideCardSettingsContent. Any other kind reads it as a Function0 callback and calls
 * settingsOverlayContent. Both calls receive state before actions.
 */
package com.weather.corgikit.ui.impl.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.radar.RadarMapMenuActions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class RadarMapMenuComposable implements Function3 {
    public final RadarMapMenuActions actions;
    // Selects which call invoke() makes.
    public final int kind;
    public final State state;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) p1;
                Composer composer = (Composer) p2;
                int flags = ((Integer) p3).intValue();
                return RadarKt.sideCardSettingsContent(this.state, this.actions, modifier, composer, flags);
            }
            default: {
                Function0 callback = (Function0) p1;
                Composer composer = (Composer) p2;
                int flags = ((Integer) p3).intValue();
                return RadarKt.settingsOverlayContent(this.state, this.actions, callback, composer, flags);
            }
        }
    }

    /**
     * The constructor only stores its arguments. kind must agree with the type callers pass as the
     * first invoke() argument, or the cast throws.
     */
    public RadarMapMenuComposable(State state, RadarMapMenuActions radarMapMenuActions, int kind) {
        this.kind = kind;
        this.state = state;
        this.actions = radarMapMenuActions;
    }
}
