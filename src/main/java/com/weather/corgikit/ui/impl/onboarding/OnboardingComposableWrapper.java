/*
 * Three-argument composable wrapper whose first argument is the item being rendered. caseId 0
 * casts it to OnboardingOverlay for the onboarding overlay content; any other value casts it to
 * Modal for the registration modal content. In both branches the Composer and the Integer follow
 * the item.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class OnboardingComposableWrapper implements Function3 {
    // Selects which lambda body this instance runs.
    public final int caseId;

    public OnboardingComposableWrapper(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseId) {
            case 0:
                return ComposableSingletons$OnboardingKt.overlayContent((OnboardingOverlay) obj, (Composer) obj2, (Integer) obj3);
            default:
                return ComposableSingletons$RegistrationFormFieldsKt.modalContent((Modal) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
