/*
 * Adapts a two-argument function to the premium ad composables, holding the logger, view model and
 * flags captured at construction. Each call casts the first argument to a Composer and the second
 * to an int. It forwards both, after the captured values, to one of two functions chosen by the
 * case id.
 */
package com.weather.helios.ui;

import androidx.compose.runtime.Composer;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class PremiumAdViewFunction2 implements Function2 {
    public final int caseId;
    public final Logger logger;
    public final PremiumAdViewModel viewModel;
    public final int flags;

    public PremiumAdViewFunction2(Logger logger, PremiumAdViewModel viewModel, int flags, int caseId) {
        this.caseId = caseId;
        this.logger = logger;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are cast before the switch, so a wrong type fails whichever case is
        // chosen.
        int caseId = this.caseId;
        Composer composer = (Composer) p1;
        // Unboxing the Integer throws NullPointerException if the second argument is null.
        int intValue = (Integer) p2;
        // Only id 0 selects recomposePremiumAd; every other id falls through to
        // recomposePremiumAdBody.
        switch (caseId) {
            case 0:
                return PremiumAdViewComposeKt.recomposePremiumAd(logger, viewModel, flags, composer, intValue);
            default:
                return PremiumAdViewComposeKt.recomposePremiumAdBody(logger, viewModel, flags, composer, intValue);
        }
    }
}
