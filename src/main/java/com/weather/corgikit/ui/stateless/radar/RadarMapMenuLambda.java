/*
 * Holds the arguments for one radar map menu composable so it can be run later as a two-argument
 * function of a Composer and an Integer. The variant chooses between the menu target and the menu
 * sheet target. Both receive the same stored data, actions, modifier, dp value and two flag ints,
 * followed by the call's composer and unboxed integer.
 */
package com.weather.corgikit.ui.stateless.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class RadarMapMenuLambda implements Function2 {
    public final int variant;
    public final RadarMapMenuData menuData;
    public final RadarMapMenuActions menuActions;
    public final Modifier modifier;
    public final float dpValue;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Variant is the last parameter. A value of 0 selects renderRadarMapMenu and any other value
     * selects radarMapMenuSheetLambda.
     */
    public RadarMapMenuLambda(RadarMapMenuData radarMapMenuData, RadarMapMenuActions radarMapMenuActions, Modifier modifier, float dpValue, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.menuData = radarMapMenuData;
        this.menuActions = radarMapMenuActions;
        this.modifier = modifier;
        this.dpValue = dpValue;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return RadarMapMenuKt.renderRadarMapMenu(this.menuData, this.menuActions, this.modifier, this.dpValue, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RadarMapMenuSheetKt.radarMapMenuSheetLambda(this.menuData, this.menuActions, this.modifier, this.dpValue, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
