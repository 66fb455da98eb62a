/*
 * Holds four captured values and, when invoked with three arguments, forwards those arguments plus
 * the captured values to one of two functions chosen by kind. The field names fit only the kind 0
 * branch. For any other kind the same fields carry two strings, a PremiumPerksCardConfig and a
 * PromotionalPartnerOfferViewModel.
 */
package com.weather.corgikit.sdui.rendernodes.subscription;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PostPurchaseRegistrationConfig;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PremiumOnboardingInvoker implements Function3 {
    public final int kind;
    public final Object config;
    public final Object viewModel;
    public final Object modal;
    public final Object callback;

    /**
     * Arguments land in fields in call order, with kind last. The caller must pair kind with
     * matching argument types, because invoke casts them back and a mismatch throws
     * ClassCastException.
     */
    public PremiumOnboardingInvoker(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.config = obj;
        this.viewModel = obj2;
        this.modal = obj3;
        this.callback = obj4;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return PremiumOnboardingModuleKt$PremiumOnboardingModule$3$1.showSignUpForm((PostPurchaseRegistrationConfig) this.config, (RegistrationViewModel) this.viewModel, (Modal) this.modal, (Function0) this.callback, (Modal) obj, (Composer) obj2, (Integer) obj3);
            // Every kind other than 0 takes this branch.
            default:
                return PremiumOnboardingModuleKt.showPremiumPerksCard((String) this.config, (String) this.viewModel, (PremiumPerksCardConfig) this.modal, (PromotionalPartnerOfferViewModel) this.callback, (Modal) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
