/*
 * Binds an upsell view model to one of two handlers chosen by kind and returns the handler's
 * result as is. Kind 0 calls SubscriptionUpsellModuleKt.onPaywallDismissed and any other value
 * calls onPostPurchaseActionsExecuted.
 */
package com.weather.corgikit.sdui.rendernodes;

import kotlin.jvm.functions.Function0;

public final class SubscriptionDataSupplier implements Function0 {
    public final int kind;
    public final SubscriptionUpsellViewModel viewModel;

    public SubscriptionDataSupplier(SubscriptionUpsellViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SubscriptionUpsellViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                return SubscriptionUpsellModuleKt.onPaywallDismissed(viewModel);
            default:
                return SubscriptionUpsellModuleKt.onPostPurchaseActionsExecuted(viewModel);
        }
    }
}
