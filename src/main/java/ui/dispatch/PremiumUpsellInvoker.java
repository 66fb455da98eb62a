/*
 * Captures a purchase view model, the offerings UI state and an activity, and when invoked starts
 * either the annual or the monthly purchase through PremiumUpsellsModuleKt with those three
 * values.
 */
package ui.dispatch;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionOfferingsUiState;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionPurchaseViewModel;
import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModuleKt;

import kotlin.jvm.functions.Function0;

public final class PremiumUpsellInvoker implements Function0 {
    // Selects which purchase invoke() launches.
    public final int kind;
    public final SubscriptionPurchaseViewModel viewModel;
    public final SubscriptionOfferingsUiState uiState;
    /**
     * Stored as Activity, but the constructor only accepts a ComponentActivity, so every instance
     * holds one.
     */
    public final Activity activity;

    public PremiumUpsellInvoker(SubscriptionPurchaseViewModel subscriptionPurchaseViewModel, SubscriptionOfferingsUiState subscriptionOfferingsUiState, ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.viewModel = subscriptionPurchaseViewModel;
        this.uiState = subscriptionOfferingsUiState;
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 launches the annual purchase; every other value, for example 1 or -1, launches
        // the monthly one, each with the references captured at construction.
        switch (this.kind) {
            case 0:
                return PremiumUpsellsModuleKt.launchAnnualPurchase(this.viewModel, this.uiState, this.activity);
            default:
                return PremiumUpsellsModuleKt.launchMonthlyPurchase(this.viewModel, this.uiState, this.activity);
        }
    }
}
