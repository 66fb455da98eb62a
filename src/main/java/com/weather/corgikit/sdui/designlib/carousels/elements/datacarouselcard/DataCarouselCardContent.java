/*
 * Captures a long value, a string and an int as Compose content. When called with a Composer and
 * an Integer, it forwards all five values to one of three composables chosen by lambdaId. The
 * captured values go to every target in the same order, so each target must accept long, String,
 * int before the Composer.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.homescreen.HomeScreenPreviewFakesKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;

import kotlin.jvm.functions.Function2;

public final class DataCarouselCardContent implements Function2 {
    public final int lambdaId;
    public final String text;
    public final long value;
    public final int flags;

    /**
     * Parameter order here is flags, lambdaId, value, text, which differs from the field order.
     * Mixing up the two int parameters silently changes which branch runs.
     */
    public DataCarouselCardContent(int flags, int lambdaId, long value, String text) {
        this.lambdaId = lambdaId;
        this.text = text;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.lambdaId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Unboxing the second argument throws NullPointerException if it is null and
                // ClassCastException if it is not an Integer.
                int intValue = ((Integer) changedArg).intValue();
                return LegendKt.c(this.value, this.text, this.flags, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return HomeScreenPreviewFakesKt.j(this.value, this.text, this.flags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return LandingPageKt.J(this.value, this.text, this.flags, composer, intValue);
            }
        }
    }

    /**
     * Fixes lambdaId at 0, so instances made here always render through LegendKt.c.
     */
    public DataCarouselCardContent(long value, String text, int flags) {
        this.lambdaId = 0;
        this.value = value;
        this.text = text;
        this.flags = flags;
    }
}
