/*
 * Wraps a single click callback so it can be replayed as a Function2 of Composer and Integer,
 * choosing one of two restart targets by variant.
 */
package com.weather.corgikit.sdui.rendernodes.radar.tooltip;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.impl.places.PlacesSearchRouteKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback; the variant selects which composable is restarted.
public final class RadarMapMenuTooltipContent implements Function2 {
    public final int variant;
    public final Function0 onClick;

    /**
     * Variant 0 selects the radar map menu tooltip; every other value routes to
     * PlacesSearchRouteKt.manageNotificationsText.
     */
    public RadarMapMenuTooltipContent(Function0 onClick, int variant) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before the switch, so an argument of the wrong type fails here
        // whichever branch would run.
        int currentVariant = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (currentVariant) {
            case 0:
                return RadarMapMenuTooltipKt.radarMapMenuTooltipLambda(this.onClick, composer, intValue);
            default:
                return PlacesSearchRouteKt.manageNotificationsText(this.onClick, composer, intValue);
        }
    }
}
