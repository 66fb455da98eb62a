/*
 * Supplies a no-argument Function0 that calls one of two RegistrationModalLandingPageKt factory
 * methods, picked by the variant fixed at construction.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage;

import kotlin.jvm.functions.Function0;

public final class RegistrationModalGetter implements Function0 {
    public final /* synthetic */ int variant;

    public RegistrationModalGetter(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the first factory; every other value falls to the second.
        switch (this.variant) {
            case 0:
                return RegistrationModalLandingPageKt.createRegistrationModalDefault();
            default:
                return RegistrationModalLandingPageKt.createRegistrationModalFallback();
        }
    }
}
