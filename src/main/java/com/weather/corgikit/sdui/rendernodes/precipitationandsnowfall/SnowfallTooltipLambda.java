/*
 * Wraps two unrelated one-argument functions behind one Function1. Variant 0 treats the argument
 * as an AppState and returns applyDismissed's result. Any other variant unboxes the argument as an
 * Integer and returns onCarouselPageChanged's result, so the argument type must match the variant
 * or a ClassCastException follows.
 */
package com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class SnowfallTooltipLambda implements Function1 {
    public final int variant;

    public SnowfallTooltipLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                return PrecipitationAndSnowfallCarouselViewModel$persistDismissed$1.applyDismissed((AppState) argument);
            default:
                return PrecipitationAndSnowfallCarouselModuleKt.onCarouselPageChanged(((Integer) argument).intValue());
        }
    }
}
