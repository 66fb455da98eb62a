/*
 * One Function1 class serves two registration form listeners: a text-change handler taking a
 * String and a focus-change handler taking a FocusState. Both share the view model,
 * ErrorMessagesSignUp and six MutableState fields, while three Object fields carry captures
 * specific to each variant. Each constructor fixes index, and invoke uses it to cast those Object
 * fields back and call onFieldTextChanged or onFieldFocusChanged.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class RegistrationFocusHandler implements Function1 {
    public final int index;
    // Holds a RegistrationUiState (focus variant) or a MutableState (text variant)
    public final Object firstCapture;
    public final ErrorMessagesSignUp errorMessages;
    public final RegistrationViewModel viewModel;
    // Holds a CoroutineScope (focus variant) or a MutableState (text variant)
    public final Object secondCapture;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;
    // Holds a ScrollState (focus variant) or a MutableState (text variant)
    public final Object thirdCapture;

    /**
     * Focus-variant constructor. It sets index to 1, so invoke reaches the default branch and
     * expects a FocusState argument.
     */
    public RegistrationFocusHandler(RegistrationUiState registrationUiState, ErrorMessagesSignUp errorMessagesSignUp, RegistrationViewModel registrationViewModel, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, ScrollState scrollState) {
        this.index = 1;
        this.firstCapture = registrationUiState;
        this.errorMessages = errorMessagesSignUp;
        this.viewModel = registrationViewModel;
        this.secondCapture = coroutineScope;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.state6 = mutableState6;
        this.thirdCapture = scrollState;
    }

    /**
     * Text-variant constructor. It sets index to 0 and stores nine MutableState values: the first
     * six in state1 to state6, and the last three in the Object fields. onFieldTextChanged
     * receives those three right after state6, in the same order.
     */
    public RegistrationFocusHandler(RegistrationViewModel registrationViewModel, ErrorMessagesSignUp errorMessagesSignUp, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9) {
        this.index = 0;
        this.viewModel = registrationViewModel;
        this.errorMessages = errorMessagesSignUp;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.state6 = mutableState6;
        this.firstCapture = mutableState7;
        this.secondCapture = mutableState8;
        this.thirdCapture = mutableState9;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Argument order differs between branches. The text handler gets the view model before the
        // error messages, while the focus handler starts with the ui state, error messages, view
        // model and scope. A String sent to a focus-variant instance, or a FocusState to a
        // text-variant one, throws ClassCastException.
        switch (this.index) {
            case 0:
                return RegisterCommonKt.onFieldTextChanged(this.viewModel, this.errorMessages, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, (MutableState) this.firstCapture, (MutableState) this.secondCapture, (MutableState) this.thirdCapture, (String) obj);
            default:
                return RegisterCommonKt.onFieldFocusChanged((RegistrationUiState) this.firstCapture, this.errorMessages, this.viewModel, (CoroutineScope) this.secondCapture, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, (ScrollState) this.thirdCapture, (FocusState) obj);
        }
    }
}
