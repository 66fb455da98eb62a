/*
 * Passes its captured RegistrationViewModel to one of two static functions, chosen by index.
 */
package com.weather.corgikit.diagnostics.ui.profile;

import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;

public final class ProfileRegistrationAction implements Function0 {
    public final int index;
    public final RegistrationViewModel viewModel;

    public ProfileRegistrationAction(RegistrationViewModel registrationViewModel, int i) {
        this.index = i;
        this.viewModel = registrationViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only index 0 calls ProfileDiagnosticsPageKt.j; every other value, including negatives,
        // calls PremiumOnboardingSignupFormKt.S with the same view model.
        switch (this.index) {
            case 0:
                return ProfileDiagnosticsPageKt.j(this.viewModel);
            default:
                return PremiumOnboardingSignupFormKt.S(this.viewModel);
        }
    }
}
