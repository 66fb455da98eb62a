/*
 * Captures no values, so one instance per caseId can stand in for a composable body that needs
 * only a Composer and an Integer. invoke forwards both to one of twenty content functions spread
 * over the login, onboarding, overlay host, premium signup, registration and sign-in screens.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class OnboardingComposableLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int caseId;

    public OnboardingComposableLambda(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int i = this.caseId;
        // Both casts happen before the switch, so a wrong argument type fails the same way for
        // every caseId. Unboxing a null Integer throws NullPointerException.
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Case numbers do not follow the target lambda numbers. Case 9 maps to the overlay host's
        // lambda1Content after its lambda2 to lambda9 entries, and cases 15 and 16 list lambda2
        // before lambda1, so look each case up here rather than inferring it.
        switch (i) {
            case 0:
                return ComposableSingletons$LoginFormFieldsKt.lambda1Content(composer, intValue);
            case 1:
                return ComposableSingletons$OnboardingKt.lambda2Content(composer, intValue);
            case 2:
                return ComposableSingletons$OnboardingKt.lambda6Content(composer, intValue);
            case 3:
                return ComposableSingletons$OnboardingOverlayHostKt.lambda2Content(composer, intValue);
            case 4:
                return ComposableSingletons$OnboardingOverlayHostKt.lambda3Content(composer, intValue);
            case 5:
                return ComposableSingletons$OnboardingOverlayHostKt.lambda6Content(composer, intValue);
            case 6:
                return ComposableSingletons$OnboardingOverlayHostKt.lambda7Content(composer, intValue);
            case 7:
                return ComposableSingletons$OnboardingOverlayHostKt.lambda8Content(composer, intValue);
            case 8:
                return ComposableSingletons$OnboardingOverlayHostKt.lambda9Content(composer, intValue);
            case 9:
                return ComposableSingletons$OnboardingOverlayHostKt.lambda1Content(composer, intValue);
            case 10:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.lambda1Content(composer, intValue);
            case 11:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.lambda3Content(composer, intValue);
            case 12:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.lambda7Content(composer, intValue);
            case 13:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.lambda8Content(composer, intValue);
            case 14:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.lambda9Content(composer, intValue);
            case 15:
                return ComposableSingletons$RegistrationFormFieldsKt.lambda2Content(composer, intValue);
            case 16:
                return ComposableSingletons$RegistrationFormFieldsKt.lambda1Content(composer, intValue);
            case 17:
                return ComposableSingletons$SignInFormKt.lambda3Content(composer, intValue);
            case 18:
                return ComposableSingletons$SignInFormKt.lambda1Content(composer, intValue);
            // Any caseId above 18 or below 0 lands here and renders the sign-in form's
            // lambda2Content.
            default:
                return ComposableSingletons$SignInFormKt.lambda2Content(composer, intValue);
        }
    }
}
