/*
 * Builds a one-argument semantics callback that writes accessibility properties onto a
 * SemanticsPropertyReceiver. It uses one captured value, whose expected type depends on the
 * selector. Selectors 0 to 2 set a pane title from a screen data object. Any other selector sets a
 * slide state description from a String.
 */
package com.weather.corgikit.ui.stateless.onboarding;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class SemanticsPropertyDispatcher implements Function1 {
    public final int switching_field;
    /**
     * This field holds an account, message or step screen data object, or a String, depending on
     * the selector. A mismatch only fails when the semantics block runs.
     */
    public final Object var$data;

    public SemanticsPropertyDispatcher(Object obj, int i) {
        this.switching_field = i;
        this.var$data = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                return OnboardingAccountScreenKt.applyPaneTitle((OnboardingAccountScreenData) this.var$data, (SemanticsPropertyReceiver) obj);
            case 1:
                return OnboardingMessageScreenKt.paneTitleSemantics((OnboardingMessageScreenData) this.var$data, (SemanticsPropertyReceiver) obj);
            case 2:
                return OnboardingStepScreenKt.applyPaneTitle((OnboardingStepScreenData) this.var$data, (SemanticsPropertyReceiver) obj);
            // Any selector outside 0..2 lands here, so var$data must then be a String.
            default:
                return OnboardingValuePropScreenKt.setSlideStateDescription((String) this.var$data, (SemanticsPropertyReceiver) obj);
        }
    }
}
