/*
 * Holds a SnowfallCarouselTooltipModel, a text, a dismiss callback and a captured int, so a
 * tooltip composable can be called later through Function2 with a Composer and an Integer. Both
 * branches pass the same arguments to PrecipitationAndSnowfallCarouselModuleKt. Variant 0 calls
 * recomposeSnowfallCarouselTooltip and any other value calls
 * recomposeSnowfallCarouselTooltipUpdate.
 */
package com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SnowfallCarouselContent implements Function2 {
    public final int variant;
    public final SnowfallCarouselTooltipModel model;
    public final String text;
    public final Function0 onDismiss;
    public final int changed;

    public SnowfallCarouselContent(SnowfallCarouselTooltipModel snowfallCarouselTooltipModel, String str, Function0 function0, int changed, int variant) {
        this.variant = variant;
        this.model = snowfallCarouselTooltipModel;
        this.text = str;
        this.onDismiss = function0;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                // The stored changed goes before the Composer, and the invoke argument is unboxed
                // last, inline, so a null there throws NullPointerException.
                return PrecipitationAndSnowfallCarouselModuleKt.recomposeSnowfallCarouselTooltip(this.model, this.text, this.onDismiss, this.changed, composer, ((Integer) changedObject).intValue());
            default:
                Composer composer2 = (Composer) composerObject;
                return PrecipitationAndSnowfallCarouselModuleKt.recomposeSnowfallCarouselTooltipUpdate(this.model, this.text, this.onDismiss, this.changed, composer2, ((Integer) changedObject).intValue());
        }
    }
}
