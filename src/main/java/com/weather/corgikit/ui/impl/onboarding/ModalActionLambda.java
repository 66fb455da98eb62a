/*
 * Zero-argument callback holding a Modal and a follow-up function, forwarding both to one of two
 * PremiumOnboardingSignupFormKt helpers.
 */
package com.weather.corgikit.ui.impl.onboarding;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

/**
 * Zero-arg callback that captures a modal.
 */
public final class ModalActionLambda implements Function0 {
    public final Modal modal;
    public final Function0 function;
    public final int kind;

    public ModalActionLambda(Modal modal, Function0 function, int kind) {
        this.modal = modal;
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 calls dismissModalAndRun, and every other value calls closeModalAndRun.
        switch (kind) {
            case 0: return PremiumOnboardingSignupFormKt.dismissModalAndRun(modal, function);
            default: return PremiumOnboardingSignupFormKt.closeModalAndRun(modal, function);
        }
    }
}
