/*
 * Captures one ArrayList and passes it as the first argument to one of five functions chosen by
 * variant. Three branches read the invoke pair as a Composer and an int, while the two radar
 * branches read it as an int and a Double, so a caller must pair each variant with arguments of
 * the matching shape.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.radar.RadarAccumulationKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    // Selects the function that invoke delegates to.
    public final int variant;
    public final ArrayList items;

    public ListContentLambda(ArrayList items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                return AccordionListKt.accordionListContent(this.items, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                // p1 is unboxed with intValue, while p2 is only cast to Double, so a null p2
                // reaches the target as null instead of failing here.
                return RadarAccumulationKt.accumulationLabel(this.items, ((Integer) p1).intValue(), (Double) p2);
            case 2:
                return RadarAccumulationKt.accumulationMarkerLabel(this.items, ((Integer) p1).intValue(), (Double) p2);
            case 3:
                return CustomizeYourForecastModalKt.reorderListContent(this.items, (Composer) p1, ((Integer) p2).intValue());
            default:
                return CustomizeYourForecastModalKt.customizeModalContent(this.items, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
