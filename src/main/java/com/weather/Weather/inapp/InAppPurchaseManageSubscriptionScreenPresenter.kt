/*
 * On creation, starts the premium billing manager with an Airlock-backed entitlement provider, a
 * 5-second timeout for non-consumable products and up to 3 retries. When billing starts, it sends
 * each purchased product's name to the view for managing subscriptions. It then passes the success
 * or error to the contextual purchase listener, if one is set.
 */
package com.weather.Weather.inapp

import com.weather.Weather.airlock.sync.AirlockSyncManager
import com.weather.airlock.sdk.AirlockManager
import com.weather.dal2.system.TwcBus
import com.weather.premiumkit.PremiumManager
import com.weather.premiumkit.billing.AirlockEntitlementProvider
import com.weather.premiumkit.billing.Product
import com.weather.premiumkit.billing.listener.BillingManagerStartListener

import java.util.concurrent.TimeUnit

class InAppPurchaseManageSubscriptionScreenPresenter(
    twcBus: TwcBus,
    private val inAppPurchaseView: InAppPurchaseScreenView,
    model: InAppPurchaseDetailScreenModel,
    premiumManager: PremiumManager,
    airlockManager: AirlockManager,
    airlockSyncManager: AirlockSyncManager,
    stringProvider: InAppPurchaseDetailScreenStringProvider,
    inAppPurchaseScreenData: InAppPurchaseScreenData,
    brazePurchaseHolder: BrazePurchaseHolder
) : DefaultInAppPurchaseDetailScreenPresenter(
    twcBus,
    inAppPurchaseView,
    model,
    premiumManager,
    airlockManager,
    airlockSyncManager,
    stringProvider,
    inAppPurchaseScreenData,
    brazePurchaseHolder
) {

    override fun onCreate() {
        startPremiumManager()
    }

    private fun startPremiumManager() {
        premiumManager.start(
            billingManagerStartListener = object : BillingManagerStartListener {
                override fun onSuccess(products: Collection<Product>) {
                    // Each purchased id is looked up, and ids with no matching product are
                    // skipped. initManageSubscription is called once per match, so with two
                    // purchased products the view is initialised twice.
                    premiumManager.purchasedProductIds
                        .forEach { productId ->
                            premiumManager.getProductById(productId)?.let {
                                inAppPurchaseView.initManageSubscription(convertToPurchaseName(it.title))
                            }
                        }

                    // The listener hears of success only after the view has been updated; when no
                    // listener is attached, nothing is notified.
                    contextualPurchaseScreenListener?.onBillingManagerStartSuccess(products)
                }

                override fun onError(e: Exception) {
                    contextualPurchaseScreenListener?.onBillingManagerStartError(e)
                }
            },
            entitlementProvider = AirlockEntitlementProvider(airlockManager),
            nonConsumableProductsTimeout = 5,
            timeUnit = TimeUnit.SECONDS,
            maxRetries = 3
        )
    }

    /**
     * Splitting the ProductTitles from product Descriptions
     * ex: Yearly Pro ($45/yr) => Yearly Pro
     */
    private fun convertToPurchaseName(purchaseDescription: String): String {
        // Keeps the trimmed text before the first "(", so a title without one, such as "Monthly
        // Pro", comes back whole and trimmed.
        return purchaseDescription.split("(").getOrNull(0)?.trim() ?: ""
    }


}
