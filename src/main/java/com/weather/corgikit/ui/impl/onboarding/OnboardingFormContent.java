/*
 * Composable content lambda that captures two untyped values, $first and $second, casts them by
 * caseId and forwards them with the Composer and the Integer. Case 0 renders login form fields
 * from a LoginViewModel and a LoginUiState. Case 1 renders overlay content from a MutableState and
 * a three-argument content function. Any other value renders modal nav bar content from
 * ModalNavBarDecorations and a Function2.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations;
import com.weather.corgikit.sdui.rendernodes.profile.LoginUiState;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OnboardingFormContent implements Function2 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final Object $first;
    public final Object $second;

    public OnboardingFormContent(Object obj, Object obj2, int i) {
        this.caseId = i;
        this.$first = obj;
        this.$second = obj2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.caseId) {
            case 0:
                return LoginFormFieldsKt.LoginFormFieldsContent((LoginViewModel) this.$first, (LoginUiState) this.$second, (Composer) o, (Integer) o1);
            case 1:
                return OnboardingKt.OverlayStateContent((MutableState) this.$first, (Function3) this.$second, (Composer) o, (Integer) o1);
            default:
                return OnboardingKt.ModalNavBarContent((ModalNavBarDecorations) this.$first, (Function2) this.$second, (Composer) o, (Integer) o1);
        }
    }
}
