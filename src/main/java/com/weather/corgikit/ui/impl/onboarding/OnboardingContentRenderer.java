/*
 * Two-argument composable wrapper that captures one untyped value, $state, and casts it according
 * to caseId. The value is a LoginUiState for the password visibility icon, a Function2 for the
 * localized pane modal content, a ResourceProvider for the pagination label, or otherwise an
 * OnboardingViewModel for the subscription help link.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.profile.LoginUiState;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class OnboardingContentRenderer implements Function2 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final Object $state;

    public OnboardingContentRenderer(Object obj, int i) {
        this.caseId = i;
        this.$state = obj;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Object obj = this.$state;
        switch (this.caseId) {
            case 0:
                return LoginFormFieldsKt.PasswordVisibilityIcon((LoginUiState) obj, (Composer) o, (Integer) o1);
            case 1:
                return OnboardingKt.PaneModalLocalizedContent((Function2) obj, (Composer) o, (Integer) o1);
            case 2:
                // This branch casts the first call argument to Integer instead of Composer, so
                // callers using caseId 2 must pass an Integer in that position.
                return OnboardingKt.SwipePaginationLabel((ResourceProvider) obj, (Integer) o, (Integer) o1);
            default:
                return OnboardingOverlayHostKt.SubscriptionHelpLink((OnboardingViewModel) obj, (Composer) o, (Integer) o1);
        }
    }
}
