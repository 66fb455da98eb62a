/*
 * Captures the arguments of a ring-style composable so it can be restarted later through invoke
 * with a Composer and an Integer. Two constructors take the same values in different orders, and
 * that order alone fixes the variant: color first gives 0, and the two floats first give 1. invoke
 * forwards the stored floats, color and modifier in one fixed order to whichever restart function
 * the variant picks.
 */
package com.weather.corgikit.sdui.rendernodes.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.severe.SevereIndexRingKt;

import kotlin.jvm.functions.Function2;

// Recomposition callback; the variant selects which composable is restarted.
public final class RadarSevereRingContent implements Function2 {
    /**
     * Only ever 0 or 1, so the default branch in invoke serves variant 1.
     */
    public final int variant;
    public final float firstValue;
    public final float secondValue;
    public final long color;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * For example, new RadarSevereRingContent(0.5f, 1f, color, m, c, d) binds to this overload, so
     * invoke restarts the severe index ring.
     */
    public RadarSevereRingContent(float firstValue, float secondValue, long color, Modifier modifier, int changed, int defaults) {
        this.variant = 1;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return RadarTimelineSpeedControlKt.restartSpeedIndicator(this.firstValue, this.secondValue, this.color, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SevereIndexRingKt.restartSevereIndexRing(this.firstValue, this.secondValue, this.color, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The leading long parameter distinguishes this overload from the other one; it sets variant
     * 0, which restarts the speed indicator.
     */
    public RadarSevereRingContent(long color, float firstValue, float secondValue, Modifier modifier, int changed, int defaults) {
        this.variant = 0;
        this.color = color;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
