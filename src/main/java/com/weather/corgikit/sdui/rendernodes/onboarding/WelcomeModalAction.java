/*
 * Wraps a modal and its ModalViewModel into a no-argument callable, so one class serves two calls
 * on the same modal. invoke forwards both to OnboardingWelcomePageKt, using c for kind 0 and i for
 * any other kind.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;

import kotlin.jvm.functions.Function0;

public final class WelcomeModalAction implements Function0 {
    public final int kind;
    public final ApplicationModal modal;
    public final ModalViewModel modalViewModel;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OnboardingWelcomePageKt.c(this.modal, this.modalViewModel);
            default:
                return OnboardingWelcomePageKt.i(this.modal, this.modalViewModel);
        }
    }

    public WelcomeModalAction(ApplicationModal modal, ModalViewModel modalViewModel, int kind) {
        this.kind = kind;
        this.modal = modal;
        this.modalViewModel = modalViewModel;
    }
}
