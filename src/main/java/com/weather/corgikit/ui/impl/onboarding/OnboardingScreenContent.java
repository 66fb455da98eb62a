/*
 * Composable content wrapper whose four captured fields change meaning with caseId. For cases 0
 * and 1, $viewModel holds an OnboardingUiState, $host an OnboardingViewModel and $content a
 * Function2. Case 0 passes them to the step screen, and case 1 passes them, with the state cast to
 * its Showing subtype, to the step navigator. For any other caseId, $viewModel holds a
 * LoginViewModel, $host a Modal and $content a Function0, and all are passed to the Google sign-in
 * content with $stepImageKey first.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OnboardingScreenContent implements Function2 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final Object $viewModel;
    public final Object $host;
    public final Function $content;
    public final String $stepImageKey;

    /**
     * Stores the values that cases 0 and 1 cast back. With caseId 1 the state must be an
     * OnboardingUiState.Showing, or invoke throws ClassCastException.
     */
    public OnboardingScreenContent(OnboardingUiState onboardingUiState, OnboardingViewModel onboardingViewModel, Function2 function2, String str, int i) {
        this.caseId = i;
        this.$viewModel = onboardingUiState;
        this.$host = onboardingViewModel;
        this.$content = function2;
        this.$stepImageKey = str;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.caseId) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return OnboardingKt.StepScreenContent((OnboardingUiState) this.$viewModel, (OnboardingViewModel) this.$host, (Function2) this.$content, this.$stepImageKey, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return OnboardingKt.ShowingStepNavigatorContent((OnboardingUiState.Showing) this.$viewModel, (OnboardingViewModel) this.$host, (Function2) this.$content, this.$stepImageKey, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return SignInFormKt.GoogleSignInContent(this.$stepImageKey, (LoginViewModel) this.$viewModel, (Modal) this.$host, (Function0) this.$content, composer, intValue);
                }
        }
    }

    /**
     * Fixes caseId at 2 and stores each argument in the field the default branch reads it from.
     */
    public OnboardingScreenContent(String str, LoginViewModel loginViewModel, Modal modal, Function0 function0) {
        this.caseId = 2;
        this.$stepImageKey = str;
        this.$viewModel = loginViewModel;
        this.$host = modal;
        this.$content = function0;
    }
}
