/*
 * Provides the content of a signup modal as a three-argument callback. It captures a Modal,
 * dismiss and confirm callbacks and two mutable states. Invoke casts its arguments to a Modal, a
 * Composer and an Integer, then calls one of two signupModalContent functions chosen by kind.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PremiumSignupModalLambda implements Function3 {
    public final int kind;
    public final Modal modal;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final MutableState firstState;
    public final MutableState secondState;

    public PremiumSignupModalLambda(Modal modal, Function0 function0, Function0 function02, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.modal = modal;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Two Modal values reach the renderer: the one captured at construction and the one passed
        // at invocation, which need not be the same instance. Kind 0 uses this package's function,
        // and any other kind uses the ui.impl.onboarding one.
        switch (this.kind) {
            case 0:
                Modal shownModal = (Modal) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return PremiumOnboardingSignupFormKt.signupModalContent(this.modal, this.onDismiss, this.onConfirm, this.firstState, this.secondState, shownModal, composer, intValue);
            default:
                Modal shownModal2 = (Modal) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.signupModalContent(this.modal, this.onDismiss, this.onConfirm, this.firstState, this.secondState, shownModal2, composer2, intValue2);
        }
    }
}
