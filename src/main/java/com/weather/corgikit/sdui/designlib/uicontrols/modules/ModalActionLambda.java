/*
 * Wraps a Modal and a Function0 so that one of several modal-action handlers can be passed around
 * as a no-argument callback. The handlers belong to the web view, premium onboarding, premium
 * perks and add-flight screens. invoke() picks the handler by kind and returns whatever that
 * handler returns.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PremiumOnboardingModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PremiumPerksCardContentKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;

import kotlin.jvm.functions.Function0;

public final class ModalActionLambda implements Function0 {
    // Selects which modal action invoke() forwards to.
    public final int kind;

    /**
     * Neither field is checked for null here, so a null is handed to the target unchanged.
     */
    public final Modal modal;
    public final Function0 action;

    /**
     * The two constructors differ only in parameter order and store the same fields, so objects
     * built by either behave the same.
     */
    public ModalActionLambda(Modal modal, Function0 function0, int i) {
        this.kind = i;
        this.modal = modal;
        this.action = function0;
    }

    public ModalActionLambda(Function0 function0, Modal modal, int i) {
        this.kind = i;
        this.action = function0;
        this.modal = modal;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 1 and 2 both go to the signup form, and 3 and 4 to the onboarding module, as
        // primary and secondary actions. Kind 6 and any unlisted value, negatives included, reach
        // the add-flight handler.
        switch (this.kind) {
            case 0:
                return WebViewPageKt.onWebViewModalAction(this.modal, this.action);
            case 1:
                return PremiumOnboardingSignupFormKt.onSignupFormModalAction(this.modal, this.action);
            case 2:
                return PremiumOnboardingSignupFormKt.onSignupFormModalSecondaryAction(this.modal, this.action);
            case 3:
                return PremiumOnboardingModuleKt.onPremiumOnboardingModalAction(this.modal, this.action);
            case 4:
                return PremiumOnboardingModuleKt.onPremiumOnboardingModalSecondaryAction(this.modal, this.action);
            case 5:
                return PremiumPerksCardContentKt.onPremiumPerksModalAction(this.modal, this.action);
            default:
                return TravelAddFlightModalKt.onAddFlightModalAction(this.modal, this.action);
        }
    }
}
