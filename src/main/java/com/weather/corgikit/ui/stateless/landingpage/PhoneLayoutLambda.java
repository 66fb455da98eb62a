/*
 * Binds one phone layout to a Function2, so a landing page body can run later with just a Composer
 * and an int. invoke casts both arguments and passes the same layout to the body that the variant
 * selects.
 */
package com.weather.corgikit.ui.stateless.landingpage;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda over a phone layout; the variant picks which landing page body is invoked.
 */
public final class PhoneLayoutLambda implements Function2 {
    public final int variant;
    public final LandingPageData.PhoneLayout layout;

    public PhoneLayoutLambda(LandingPageData.PhoneLayout layout, int variant) {
        this.variant = variant;
        this.layout = layout;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        int i = this.variant;
        Composer composer2 = (Composer) composer;
        int intValue = (Integer) num;
        switch (i) {
            case 0: {
                return ComposableSingletons$LandingPageKt.previewPhoneLayoutPhone(this.layout, composer2, intValue);
            }
            case 1: {
                return LandingPageKt.phoneScaffoldTabBarContent(this.layout, composer2, intValue);
            }
            // Any variant other than 0 and 1, negatives included, renders the production phone
            // content.
            default: {
                return LandingPageKt.productionPhoneContent(this.layout, composer2, intValue);
            }
        }
    }
}
