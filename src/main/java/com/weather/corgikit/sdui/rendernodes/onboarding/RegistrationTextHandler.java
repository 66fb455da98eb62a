/*
 * Text-input callback for the registration form. It forwards each entered String, with a captured
 * RegistrationViewModel and five MutableState values, to RegisterCommonKt.onTextInput when index
 * is 0, or to onTextEdit for any other value.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function1;

public final class RegistrationTextHandler implements Function1 {
    public final int index;
    public final RegistrationViewModel nodes;
    public final MutableState selector;
    public final MutableState state;
    public final MutableState weight;
    public final MutableState yOffset;
    public final MutableState zOffset;

    /**
     * The MutableState parameters land in weight, yOffset, zOffset, state and selector in that
     * order. Invoke passes them back in the same order, so the callee sees the constructor's
     * order.
     */
    public RegistrationTextHandler(RegistrationViewModel registrationViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, int i) {
        this.index = i;
        this.nodes = registrationViewModel;
        this.weight = mutableState;
        this.yOffset = mutableState2;
        this.zOffset = mutableState3;
        this.state = mutableState4;
        this.selector = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return RegisterCommonKt.onTextInput(this.nodes, this.weight, this.yOffset, this.zOffset, this.state, this.selector, (String) obj);
            default:
                return RegisterCommonKt.onTextEdit(this.nodes, this.weight, this.yOffset, this.zOffset, this.state, this.selector, (String) obj);
        }
    }
}
