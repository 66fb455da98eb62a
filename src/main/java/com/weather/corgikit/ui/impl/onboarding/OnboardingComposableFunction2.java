/*
 * Stores two captured values for one of two composable calls: the login form fields rerun or the
 * onboarding content. The pair is typed per case, a LoginViewModel and LoginUiState for selector
 * 0, and a MutableState plus a Function3 content block otherwise.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.LoginUiState;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OnboardingComposableFunction2 implements Function2 {
    public final Object first;
    public final Object second;
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return LoginFormFieldsKt.recomposeLoginFormFields((LoginViewModel) this.first, (LoginUiState) this.second, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return OnboardingKt.composeOnboardingContent((MutableState) this.first, (Function3) this.second, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Captures are given in the order the target takes them, with the selector last.
     */
    public OnboardingComposableFunction2(Object obj, Object obj2, int i) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }
}
