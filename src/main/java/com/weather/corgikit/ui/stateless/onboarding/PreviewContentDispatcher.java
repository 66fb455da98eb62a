/*
 * Turns a captured PreviewFlow into composable content taking a Composer and a boxed Integer.
 * Selector 0 renders the flow's current step content. Any other selector renders the flow's
 * continue button, so both slots of one preview draw from the same flow object.
 */
package com.weather.corgikit.ui.stateless.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreviewContentDispatcher implements Function2 {
    public final PreviewFlow $flow;
    public final int switching_field;

    public PreviewContentDispatcher(PreviewFlow previewFlow, int i) {
        this.switching_field = i;
        this.$flow = previewFlow;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The unboxing and the cast run before the switch. A null or non-Integer second argument
        // fails for both selectors.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        switch (this.switching_field) {
            case 0:
                return OnboardingPreviewKt.onboardingFlowStepContent(this.$flow, composer, intValue);
            // Every selector other than 0 renders the continue button.
            default:
                return OnboardingPreviewKt.onboardingPreviewContinueButton(this.$flow, composer, intValue);
        }
    }
}
