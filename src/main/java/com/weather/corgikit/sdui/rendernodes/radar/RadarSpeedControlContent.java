/*
 * Holds the speed, the change callback and the modifier of a radar speed control, so that one of
 * three restart functions can re-run it with a fresh Composer and Integer. The caller supplies the
 * variant, and the stored arguments go to each target in the same order.
 */
package com.weather.corgikit.sdui.rendernodes.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.maps.RadarAnimationSpeed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback; the variant selects which speed control composable is restarted.
public final class RadarSpeedControlContent implements Function2 {
    /**
     * 0 restarts the control and 1 the toggle; any other value, such as 2 or -1, falls through to
     * the picker.
     */
    public final int variant;
    public final RadarAnimationSpeed speed;
    public final Function1 onSpeedChange;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public RadarSpeedControlContent(RadarAnimationSpeed speed, Function1 onSpeedChange, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.speed = speed;
        this.onSpeedChange = onSpeedChange;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * obj2 must be a non-null Integer, because it is unboxed before the call.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return RadarTimelineSpeedControlKt.restartSpeedControl(this.speed, this.onSpeedChange, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return RadarTimelineSpeedControlKt.restartSpeedToggle(this.speed, this.onSpeedChange, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RadarTimelineSpeedControlKt.restartSpeedPicker(this.speed, this.onSpeedChange, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
