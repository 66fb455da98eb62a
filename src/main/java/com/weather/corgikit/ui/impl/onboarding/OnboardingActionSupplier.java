/*
 * Zero-argument action holding two untyped values whose types depend on caseId. Case 0 expects an
 * OnboardingViewModel and a MutableState, case 1 an ApplicationModal and a ModalViewModel, case 2
 * a RegistrationViewModel and a State, and any other value a Function0 and a MutableState. Both
 * values are cast only inside invoke, so pairing a caseId with the wrong objects fails with
 * ClassCastException at call time, not at construction.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;

public final class OnboardingActionSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final Object $first;
    public final Object $second;

    public OnboardingActionSupplier(Object obj, Object obj2, int i) {
        this.caseId = i;
        this.$first = obj;
        this.$second = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        Object obj = this.$second;
        Object obj2 = this.$first;
        switch (i) {
            case 0:
                return OnboardingOverlayHostKt$PostPurchaseRegistrationOverlay$2$1.finishRegistration((OnboardingViewModel) obj2, (MutableState) obj);
            case 1:
                return OnboardingKt.dismissModal((ApplicationModal) obj2, (ModalViewModel) obj);
            case 2:
                return OnboardingOverlayHostKt.submitSignUpIfValid((RegistrationViewModel) obj2, (State) obj);
            default:
                // This branch passes $second before $first. For the default case, the
                // constructor's first argument must therefore be the Function0 and its second the
                // MutableState.
                return PremiumOnboardingSignupFormKt.onSubmitClick((MutableState) obj, (Function0) obj2);
        }
    }
}
