/*
 * Captures five strings, a modifier, a logger and two int flags, and when invoked with a Composer
 * and an Integer passes them all to one of two travel delays recompose functions. Variant 0 calls
 * the modal function and every other value calls the content function. The fields are final and
 * set once, so repeated invocations reuse the same captured arguments.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class TravelDelaysModalLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final Modifier modifier;
    public final Logger logger;
    public final int $$changed;
    public final int $$default;

    /**
     * The variant comes last here. Any value other than 0, for example 1 or -3, selects the
     * content function.
     */
    public TravelDelaysModalLambda(String firstText, String secondText, String thirdText, String fourthText, String fifthText, Modifier modifier, Logger logger, int changed, int defaults,
            int variant) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.modifier = modifier;
        this.logger = logger;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Unboxing the second argument throws NullPointerException when it is null.
                return TravelDelaysModalKt.recomposeTravelDelaysModal(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.modifier, this.logger, this.$$changed, this.$$default, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TravelDelaysModalKt.recomposeTravelDelaysContent(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.modifier, this.logger, this.$$changed, this.$$default, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
