/*
 * Holds the registration and onboarding view models for three composable entry points: overlay
 * content, overlay recomposition and route recomposition. invoke always passes the registration
 * model first, then the onboarding model, the Composer and the unboxed changed value.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function2;

public final class OnboardingOverlayFunction2 implements Function2 {
    public final RegistrationViewModel registrationViewModel;
    public final OnboardingViewModel onboardingViewModel;
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return OnboardingOverlayHostKt.composeRegistrationOverlayContent(this.registrationViewModel, this.onboardingViewModel, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return OnboardingOverlayHostKt.recomposeRegistrationOverlay(this.registrationViewModel, this.onboardingViewModel, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return OnboardingRouteKt.recomposeOnboardingRoute(this.registrationViewModel, this.onboardingViewModel, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The two-argument form always fixes selector 2, so it can only build the onboarding route
     * rerun. Its fields are assigned in a different order, but the result is the same.
     */
    public OnboardingOverlayFunction2(RegistrationViewModel registrationViewModel, OnboardingViewModel onboardingViewModel) {
        this.selector = 2;
        this.onboardingViewModel = onboardingViewModel;
        this.registrationViewModel = registrationViewModel;
    }

    /**
     * The three-argument form takes the selector explicitly. 0 and 1 pick the overlay targets, and
     * any other value falls through to the route rerun like the two-argument form.
     */
    public OnboardingOverlayFunction2(RegistrationViewModel registrationViewModel, OnboardingViewModel onboardingViewModel, int i) {
        this.selector = i;
        this.registrationViewModel = registrationViewModel;
        this.onboardingViewModel = onboardingViewModel;
    }
}
