/*
 * Wraps one captured object and, on invoke, passes it to one of three no-argument actions picked
 * by kind, casting it to the type that action expects.
 */
package com.weather.corgikit.sdui.rendernodes.subscription;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;

public final class SubscriptionSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public SubscriptionSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PremiumOnboardingModuleKt$PremiumOnboardingModule$3$1.completeGoogleSignUp((RegistrationViewModel) this.source);
            case 1:
                return SubscriptionDetailsViewKt.invokeClickCallback((Function0) this.source);
            // Any kind other than 0 or 1 lands here, so source must then be a
            // SubscriptionPurchaseViewModel or the cast throws ClassCastException.
            default:
                return SubscriptionPurchaseModuleKt.reportIssueClick((SubscriptionPurchaseViewModel) this.source);
        }
    }
}
