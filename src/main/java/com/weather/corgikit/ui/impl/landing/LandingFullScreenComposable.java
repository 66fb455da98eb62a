/*
 * Holds the inputs of a radar tab (a form factor, a float, an action, a full-screen state and a
 * side-card state) and forwards them, with the cast Composer and Integer, to one of two radar
 * renderers. classId 0 chooses radarTabBodyContent and every other id chooses radarTabContent;
 * both receive the fields in the same order.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.impl.radar.RadarSideCardState;
import com.weather.corgikit.ui.stateless.FormFactor;
import com.weather.corgikit.view.FullScreenState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LandingFullScreenComposable implements Function2 {
    public final int classId;
    /**
     * Kept as a primitive float and passed unboxed, so it can never be null.
     */
    public final float value;
    public final FormFactor formFactor;
    public final Function0 action;
    public final FullScreenState fullScreenState;
    public final RadarSideCardState sideCardState;

    /**
     * The trailing int is the classId; this class has no changed parameter.
     */
    public LandingFullScreenComposable(FormFactor formFactor, float f, Function0 function0, FullScreenState fullScreenState, RadarSideCardState radarSideCardState, int i) {
        this.classId = i;
        this.formFactor = formFactor;
        this.value = f;
        this.action = function0;
        this.fullScreenState = fullScreenState;
        this.sideCardState = radarSideCardState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return LandingRouteKt.radarTabBodyContent(this.formFactor, this.value, this.action, this.fullScreenState, this.sideCardState, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LandingRouteKt.radarTabContent(this.formFactor, this.value, this.action, this.fullScreenState, this.sideCardState, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
