/*
 * Captures a view model, a product and an activity. When invoked, it hands all three to either the
 * annual or the monthly purchase launcher, chosen by kind.
 */
package com.weather.corgikit.sdui.rendernodes.subscription;

import androidx.activity.ComponentActivity;

import com.weather.purchases.api.Product;

import kotlin.jvm.functions.Function0;

public final class PurchaseAction implements Function0 {
    public final int kind;
    public final SubscriptionPurchaseViewModel viewModel;
    public final Product product;
    public final ComponentActivity activity;

    /**
     * kind is the last parameter here though it is the first field; the other three are stored as
     * given.
     */
    public PurchaseAction(SubscriptionPurchaseViewModel subscriptionPurchaseViewModel, Product product, ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.viewModel = subscriptionPurchaseViewModel;
        this.product = product;
        this.activity = componentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SubscriptionPurchaseModuleKt.launchAnnualPurchase(this.viewModel, this.product, this.activity);
            // Any kind other than 0 launches the monthly purchase, so kind 1 and every other value
            // behave the same.
            default:
                return SubscriptionPurchaseModuleKt.launchMonthlyPurchase(this.viewModel, this.product, this.activity);
        }
    }
}
