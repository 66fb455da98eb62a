/*
 * Adapts two registration-form composables to Kotlin's three-argument function type, so either can
 * be passed wherever a Function3 is expected, such as animated visibility content. The constructor
 * captures the view model, UI state and three mutable states once. Each invoke call then receives
 * the animation scope, the Composer and the changed flags, casts them, and forwards them with the
 * captured values to the target that variant picks. Nothing is kept between calls beyond the final
 * fields.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;

import kotlin.jvm.functions.Function3;

public final class RegistrationFormComposable implements Function3 {
    // 0 renders through RegisterCommonKt, any other value through RegistrationFormFieldsKt.
    public final int variant;
    public final RegistrationViewModel viewModel;
    public final RegistrationUiState uiState;
    /**
     * The three MutableState fields hold references to the caller's own state objects, so the
     * target composable works on the same state the caller holds rather than on a snapshot.
     */
    public final MutableState formInputState;
    public final MutableState errorState;
    public final MutableState loadingState;

    public RegistrationFormComposable(RegistrationViewModel viewModel, RegistrationUiState uiState,
            MutableState formInputState, MutableState errorState, MutableState loadingState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.formInputState = formInputState;
        this.errorState = errorState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object scopeValue, Object composerValue, Object changedValue) {
        switch (variant) {
            case 0:
                {
                    // Function3 erases the parameter types, so the compiler cannot check these
                    // casts; a scope or composer of another type fails here with
                    // ClassCastException.
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) scopeValue;
                    Composer composer = (Composer) composerValue;
                    // The changed flags arrive boxed, and unboxing them into an int throws
                    // NullPointerException if a null is passed.
                    int changed = (Integer) changedValue;
                    return RegisterCommonKt.animatedRegistrationForm(viewModel, uiState, formInputState, errorState,
                            loadingState, scope, composer, changed);
                }
            // Every variant other than 0, including negative values, takes this branch.
            default:
                {
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) scopeValue;
                    Composer composer = (Composer) composerValue;
                    int changed = (Integer) changedValue;
                    return RegistrationFormFieldsKt.animatedRegistrationFields(viewModel, uiState, formInputState,
                            errorState, loadingState, scope, composer, changed);
                }
        }
    }
}
