/*
 * Holds a modal, its view model and an SDUI node definition, and exposes them as a
 * Composer-and-Integer callable. That callable forwards to OnboardingWelcomePageKt.g for kind 0 or
 * OnboardingWelcomePageKt.e otherwise.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;

import kotlin.jvm.functions.Function2;

public final class WelcomeModalComposable implements Function2 {
    public final int kind;
    public final ApplicationModal modal;
    public final ModalViewModel modalViewModel;
    public final SduiNodeDefinition definition;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Read once into a local. The field is final, so this does not affect which branch is
        // taken.
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        // Both arguments are cast and unboxed before the switch, so a wrong type or a null changed
        // value throws before any target is chosen.
        int intValue = ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                return OnboardingWelcomePageKt.g(this.modal, this.modalViewModel, this.definition, composer, intValue);
            default:
                return OnboardingWelcomePageKt.e(this.modal, this.modalViewModel, this.definition, composer, intValue);
        }
    }

    public WelcomeModalComposable(ApplicationModal modal, ModalViewModel modalViewModel, SduiNodeDefinition definition, int kind) {
        this.kind = kind;
        this.modal = modal;
        this.modalViewModel = modalViewModel;
        this.definition = definition;
    }
}
