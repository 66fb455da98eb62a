/*
 * Captures the onboarding and registration view models, an inShelf flag and an int so the sign-up
 * overlay composables can be re-entered through Function2. caseId 0 forwards to SignUpOverlayState
 * and any other value to SignUpOverlay. Both receive the captured values in the same order,
 * followed by the Composer and the unboxed Integer.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function2;

public final class OnboardingOverlayContent implements Function2 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final OnboardingViewModel $viewModel;
    public final RegistrationViewModel $registrationViewModel;
    public final boolean $inShelf;
    public final int $$changed;

    /**
     * The int stored in $$changed is the fourth argument and caseId is the fifth. Passing them
     * swapped selects the wrong overlay and hands it the wrong int.
     */
    public OnboardingOverlayContent(OnboardingViewModel onboardingViewModel, RegistrationViewModel registrationViewModel, boolean z, int i, int i2) {
        this.caseId = i2;
        this.$viewModel = onboardingViewModel;
        this.$registrationViewModel = registrationViewModel;
        this.$inShelf = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.caseId) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return OnboardingOverlayHostKt.SignUpOverlayState(this.$viewModel, this.$registrationViewModel, this.$inShelf, this.$$changed, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return OnboardingOverlayHostKt.SignUpOverlay(this.$viewModel, this.$registrationViewModel, this.$inShelf, this.$$changed, composer, intValue);
                }
        }
    }
}
