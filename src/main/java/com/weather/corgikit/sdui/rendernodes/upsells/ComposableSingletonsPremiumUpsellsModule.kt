/*
 * Renders three fixed variants of the premium upsell screen (monthly, weekly and save offer)
 * through PremiumUpsellsContent, each exposed as a composable lambda. Every variant builds a
 * SubscriptionOfferingsUiState from PreviewAnnualProduct and PreviewMonthlyProduct, then passes it
 * along with constant logo, background, headline and legalese strings. The variants differ only in
 * the screen subhead, the selector toggle, the annual product's billing period and the
 * offering-level headline and subhead. All click callbacks are empty functions, so the rendered
 * screens react to no input.
 */
package com.weather.corgikit.sdui.rendernodes.upsells

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.rendernodes.subscription.ProductUiState
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionOfferingsUiState
import com.weather.purchases.api.BillingPeriod

@Suppress("NonSkippableComposable")
object ComposableSingletonsPremiumUpsellsModule {
    /**
     * Each lambda is built once, when the object is first accessed, and every caller then shares
     * that same instance.
     */
    internal val saveOfferLambda: @Composable () -> Unit = { saveOfferContent() }

    internal val weeklyOfferLambda: @Composable () -> Unit = { weeklyOfferContent() }

    internal val monthlyOfferLambda: @Composable () -> Unit = { monthlyOfferContent() }

    @Composable
    private fun monthlyOfferContent() {
        // The monthly variant is the only one that shows the toggle on the product selector and
        // the only one with a screen subhead.
        val offeringsUiState = SubscriptionOfferingsUiState(
            annualProductUiState = ProductUiState(
                product = PreviewAnnualProduct
            ),
            monthlyProductUiState = ProductUiState(
                product = PreviewMonthlyProduct
            ),
            isToggleVisibleOnProductSelector = true,
            isToggleVisibleOnPostPurchase = true,
        )
        PremiumUpsellsContent(
            subhead = "Premium",
            logoUrl = "twc_premium_logo",
            bgUrl = "premium_radar_image",
            headline = "Premium:getPremium72hourRadar",
            footer = null,
            androidLegaleseText = "Premium:androidLegaleseText",
            offeringsPreviewState = offeringsUiState,
            onCTAClick = ::noOpMonthlyOfferAction1,
            onCloseButtonClick = ::noOpMonthlyOfferAction0,
            onPrivatePolicyButtonClick = ::noOpMonthlyOfferAction2)
    }

    @Composable
    private fun weeklyOfferContent() {
        // The annual slot holds a copy of PreviewAnnualProduct whose periodUnit is ONE_WEEK, so it
        // is billed weekly. The data-class copy leaves the shared PreviewAnnualProduct untouched,
        // which keeps the other two variants on its own billing period.
        val offeringsUiState = SubscriptionOfferingsUiState(
            annualProductUiState = ProductUiState(
                product = PreviewAnnualProduct.copy(
                    periodUnit = BillingPeriod.ONE_WEEK
                )
            ),
            monthlyProductUiState = ProductUiState(
                product = PreviewMonthlyProduct
            ),
            isToggleVisibleOnProductSelector = false,
            isToggleVisibleOnPostPurchase = true,
        )
        PremiumUpsellsContent(
            subhead = null,
            logoUrl = "twc_premium_logo",
            bgUrl = "premium_radar_image",
            headline = "Premium:getPremium72hourRadar",
            footer = null,
            androidLegaleseText = "Premium:androidLegaleseText",
            offeringsPreviewState = offeringsUiState,
            onCTAClick = ::noOpWeeklyOfferAction1,
            onCloseButtonClick = ::noOpWeeklyOfferAction0,
            onPrivatePolicyButtonClick = ::noOpWeeklyOfferAction2)
    }

    @Composable
    private fun saveOfferContent() {
        // Only this variant sets a headline and subhead on the offerings state itself. These are
        // separate from the screen headline passed below, and the screen subhead is null.
        val offeringsUiState = SubscriptionOfferingsUiState(
            annualProductUiState = ProductUiState(
                product = PreviewAnnualProduct
            ),
            monthlyProductUiState = ProductUiState(
                product = PreviewMonthlyProduct
            ),
            isToggleVisibleOnProductSelector = false,
            isToggleVisibleOnPostPurchase = true,
            headline = "Save 70%",
            subhead = "Cancel anytime"
        )
        PremiumUpsellsContent(
            subhead = null,
            logoUrl = "twc_premium_logo",
            bgUrl = "premium_radar_image",
            headline = "Premium:getPremium72hourRadar",
            footer = null,
            androidLegaleseText = "Premium:androidLegaleseText",
            offeringsPreviewState = offeringsUiState,
            onCTAClick = ::noOpSaveOfferAction1,
            onCloseButtonClick = ::noOpSaveOfferAction0,
            onPrivatePolicyButtonClick = ::noOpSaveOfferAction2)
    }

    /**
     * The empty functions are passed by reference as callbacks: the ones ending in 0 go to close,
     * 1 to the CTA and 2 to the privacy button, so none of those clicks has any effect.
     */
    private fun noOpMonthlyOfferAction0() {
    }

    private fun noOpMonthlyOfferAction1() {
    }

    private fun noOpMonthlyOfferAction2() {
    }

    private fun noOpSaveOfferAction0() {
    }

    private fun noOpSaveOfferAction1() {
    }

    private fun noOpSaveOfferAction2() {
    }

    private fun noOpWeeklyOfferAction0() {
    }

    private fun noOpWeeklyOfferAction1() {
    }

    private fun noOpWeeklyOfferAction2() {
    }
}
