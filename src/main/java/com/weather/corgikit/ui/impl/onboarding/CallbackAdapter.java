/*
 * Holds the onboarding and registration view models plus an int flags value and acts as a
 * composable lambda. Invoke unboxes the Composer and the changed integer and forwards all five
 * values to one of three recompose functions in OnboardingOverlayHostKt.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda capturing the onboarding and registration view models.
 */
public final class CallbackAdapter implements Function2 {
    public final OnboardingViewModel onboardingModel;
    public final RegistrationViewModel registrationModel;
    /**
     * Passed to the target function unchanged, next to the per-call changed value; it is set once
     * at construction.
     */
    public final int flags;
    public final int kind;

    public CallbackAdapter(OnboardingViewModel onboardingModel,
            RegistrationViewModel registrationModel, int flags, int kind) {
        this.onboardingModel = onboardingModel;
        this.registrationModel = registrationModel;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = (Integer) p1;
        // Kind 0 picks the scoped sign-in overlay and kind 1 the post-purchase overlay. Every
        // other value picks the plain sign-in overlay, so kind 2 and any unexpected value behave
        // the same.
        switch (kind) {
            case 0: return OnboardingOverlayHostKt.recomposeSignInOverlayScoped(
                    onboardingModel, registrationModel, flags, composer, changed);
            case 1: return OnboardingOverlayHostKt.recomposePostPurchaseOverlay(
                    onboardingModel, registrationModel, flags, composer, changed);
            default: return OnboardingOverlayHostKt.recomposeSignInOverlay(
                    onboardingModel, registrationModel, flags, composer, changed);
        }
    }
}
