/*
 * Starts a store purchase for the product's id and offer token from the given activity.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import android.app.Activity
import com.weather.purchases.api.Product

internal suspend fun OnboardingV2ViewModel.launchPremiumUpsellPurchase(product: Product, activity: Activity) {
    purchasesLib.launchPurchaseFlow(product.id, product.offerToken, activity)
}
