/*
 * Turns one registration form's captured inputs into a composable content callback with no
 * branching. Invoke casts its arguments to a Composer and an int and passes them to
 * registerCommonContent after the nine captured values. The constructor's parameter order differs
 * from the field declaration order, so the constructor and the forwarding call must keep the same
 * positional mapping.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function2;

public final class RegisterCommonLambda implements Function2 {
    public final MutableState additionalFormState;
    public final MutableState emailState;
    public final MutableState firstNameState;
    /**
     * Captured once at construction, so this instance always forwards the same validity flag;
     * rendering with a different value needs a new instance.
     */
    public final boolean formValid;
    public final MutableState lastNameState;
    public final MutableState marketingOptInState;
    public final MutableState passwordState;
    public final RegistrationUiState uiState;
    public final RegistrationViewModel viewModel;

    public RegisterCommonLambda(boolean z, RegistrationUiState registrationUiState, MutableState mutableState, RegistrationViewModel registrationViewModel, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.formValid = z;
        this.uiState = registrationUiState;
        this.firstNameState = mutableState;
        this.viewModel = registrationViewModel;
        this.lastNameState = mutableState2;
        this.passwordState = mutableState3;
        this.emailState = mutableState4;
        this.marketingOptInState = mutableState5;
        this.additionalFormState = mutableState6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The argument order mirrors the constructor: the flag, the UI state, the first-name
        // state, the view model, then the remaining five states, followed by the Composer and the
        // int.
        return RegisterCommonKt.registerCommonContent(this.formValid, this.uiState, this.firstNameState, this.viewModel, this.lastNameState, this.passwordState, this.emailState, this.marketingOptInState, this.additionalFormState, composer, intValue);
    }
}
