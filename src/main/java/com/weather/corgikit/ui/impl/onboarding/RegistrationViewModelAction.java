/*
 * Zero-argument action bound to one RegistrationViewModel. caseId 0 completes Google sign-up for
 * the post-purchase registration overlay, and any other value submits sign-up from the premium
 * signup form.
 */
package com.weather.corgikit.ui.impl.onboarding;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;

public final class RegistrationViewModelAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final RegistrationViewModel $registrationViewModel;

    /**
     * caseId is the last constructor argument and is read only inside invoke. Any value other than
     * 0 is not rejected and falls through to submitSignUp.
     */
    public RegistrationViewModelAction(RegistrationViewModel registrationViewModel, int i) {
        this.caseId = i;
        this.$registrationViewModel = registrationViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return OnboardingOverlayHostKt$PostPurchaseRegistrationOverlay$2$1.completeGoogleSignUp(this.$registrationViewModel);
            default:
                return PremiumOnboardingSignupFormKt.submitSignUp(this.$registrationViewModel);
        }
    }
}
