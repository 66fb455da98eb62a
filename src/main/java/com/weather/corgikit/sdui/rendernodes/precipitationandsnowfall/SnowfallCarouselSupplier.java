/*
 * Supplies a Function0 whose invoke returns the result of one of three
 * PrecipitationAndSnowfallCarouselModuleKt functions, chosen by variant. 0 and 1 each pick their
 * own function, and every other value, such as 2 or -1, picks carouselNoOp.
 */
package com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall;

import kotlin.jvm.functions.Function0;

public final class SnowfallCarouselSupplier implements Function0 {
    public final int variant;

    public SnowfallCarouselSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return PrecipitationAndSnowfallCarouselModuleKt.snowfallTooltipNoOp();
            case 1:
                return PrecipitationAndSnowfallCarouselModuleKt.snowfallTooltipCloseNoOp();
            default:
                return PrecipitationAndSnowfallCarouselModuleKt.carouselNoOp();
        }
    }
}
