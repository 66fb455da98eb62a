/*
 * Adapts RadarViewModel event handlers to a Kotlin Function1 bound to one model instance, so each
 * map callback can be registered as a plain function. The variant chosen at construction picks the
 * handler. invoke passes the stored model along with the event argument, which is a Touch for
 * every variant except 1, where it is Unit.
 */
package com.weather.corgikit.maps;

import com.weather.pangea.map.Touch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RadarTouchHandler implements Function1 {
    // Selects which handler the lambda forwards to.
    public final int variant;
    /**
     * Every variant passes this same model first, so the handler runs against the instance given
     * at construction.
     */
    public final RadarViewModel model;

    public RadarTouchHandler(RadarViewModel model, int variant) {
        this.variant = variant;
        this.model = model;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                return RadarViewModel.hidePopUpsOnTouch(this.model, (Touch) argument);
            case 1:
                // Variant 1 takes a Unit rather than a Touch, so using it where touches arrive
                // would throw a ClassCastException.
                return RadarViewModel.recomputeOnMoveEnd(this.model, (Unit) argument);
            case 2:
                return RadarViewModel.hidePopUps(this.model, (Touch) argument);
            case 3:
                return RadarViewModel.hideAllPopUps(this.model, (Touch) argument);
            case 4:
                return RadarViewModel.hideTropicalAndSeverePopUps(this.model, (Touch) argument);
            case 5:
                return RadarViewModel.hidePopUpsOnPress(this.model, (Touch) argument);
            // Variant 6 and any other unmatched value end here.
            default:
                return RadarViewModel.cancelStormFitAndHidePopUps(this.model, (Touch) argument);
        }
    }
}
