/*
 * Adapts a modal-body composable to a three-argument lambda. The constructor captures a modal,
 * dismiss and confirm callbacks, and two mutable states. Each invoke receives a Modal, the
 * Composer and the changed flags, then forwards the captured values and the call's arguments to
 * one of two renderers picked by variant. Both renderers take the same argument list.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PremiumSignupModalContent implements Function3 {
    // 0 renders through this package's signup form, any other value through ui.impl.onboarding.
    public final int variant;
    public final Modal modal;
    /**
     * onDismiss and onConfirm share the Function0 type and are told apart only by position, so
     * swapping them at construction compiles but reverses the two actions.
     */
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    /**
     * dismissState and visibleState are both raw MutableState. Their order is likewise checked
     * only by position, and their value types are not checked here.
     */
    public final MutableState dismissState;
    public final MutableState visibleState;

    public PremiumSignupModalContent(Modal modal, Function0 onDismiss, Function0 onConfirm, MutableState dismissState,
            MutableState visibleState, int variant) {
        this.variant = variant;
        this.modal = modal;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.dismissState = dismissState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object modalValue, Object composerValue, Object changedValue) {
        switch (variant) {
            case 0:
                {
                    // Two Modal values reach the target: the one captured at construction comes
                    // first, and the one passed to this call comes after the states.
                    Modal currentModal = (Modal) modalValue;
                    Composer composer = (Composer) composerValue;
                    int changed = (Integer) changedValue;
                    return PremiumOnboardingSignupFormKt.invokeShowFullStackModal(modal, onDismiss, onConfirm,
                            dismissState, visibleState, currentModal, composer, changed);
                }
            default:
                {
                    Modal currentModal = (Modal) modalValue;
                    Composer composer = (Composer) composerValue;
                    int changed = (Integer) changedValue;
                    return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.composeSignInModal(
                            modal, onDismiss, onConfirm, dismissState, visibleState, currentModal, composer, changed);
                }
        }
    }
}
