/*
 * Zero-argument action over one MutableState, captured as the label-visibility delegate. caseId 0
 * and 1 call the premium signup form's set and clear functions, and any other value calls the
 * registration form's toggle.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MutableStateAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final MutableState $shouldShowLabel$delegate;

    /**
     * Here caseId comes first and the state second, unlike the view-model actions in this package,
     * which take caseId last.
     */
    public MutableStateAction(int i, MutableState mutableState) {
        this.caseId = i;
        this.$shouldShowLabel$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        MutableState mutableState = this.$shouldShowLabel$delegate;
        switch (i) {
            case 0:
                return PremiumOnboardingSignupFormKt.setLabelShown(mutableState);
            case 1:
                return PremiumOnboardingSignupFormKt.clearLabelState(mutableState);
            default:
                return RegistrationFormFieldsKt.toggleFieldState(mutableState);
        }
    }
}
