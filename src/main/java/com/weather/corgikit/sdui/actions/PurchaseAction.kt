/*
 * Starts an in-app purchase for one product when this server-driven action is invoked, and reports
 * analytics along the way. One coroutine resolves the activity and product id and starts
 * analytics. It then launches three child listeners, for purchase completion, cancellation and
 * subscription updates. Last, it looks up the product and opens the billing flow.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.VendorType
import com.weather.upsx.UpsxLib
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The action takes in the product id to launch the purchase flow. It runs the onPurchaseCompleteActions once the
 * purchase completes and reports an active Google subscription from the upsx stream to analytics.
 */
@JsonClass(generateAdapter = true)
data class PurchaseAction(
    override val _actionType: String = "purchase",
    val productId: String? = null,
    val onPurchaseCompleteActions: List<Action>? = null,
) : Action(), KoinComponent {

    /**
     * Resolved lazily through Koin on first access.
     */
    val upsxLib by inject<UpsxLib>()
    val purchasesLib by inject<PurchasesLib>()
    val purchaseAnalyticsHandler by inject<PurchaseAnalyticsHandler>()
    val safeActivityProvider by inject<SafeActivityProvider>()

    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        scope.launch {
            // With no current activity or no product id, the coroutine ends quietly and no
            // analytics are sent.
            val activity = safeActivityProvider.activity ?: return@launch
            val productId = productId ?: return@launch

            purchaseAnalyticsHandler.init(listOf(productId))
            purchaseAnalyticsHandler.started()

            launch {
                purchasesLib.purchaseCompletedFlow()?.collect {
                    onPurchaseCompleteActions?.forEach { action ->
                        action.invoke(localDependencyProvider)
                    }
                    // Cancelling the collector's own context ends only this child job after the
                    // first completion, so the follow-up actions run once while the sibling
                    // listeners keep running.
                    currentCoroutineContext().cancel(CancellationException("Purchase Action Completed"))
                }
            }

            launch {
                purchasesLib.purchaseCanceledFlow()?.collect {
                    // Ends only this listener; the completion listener stays active.
                    currentCoroutineContext().cancel(CancellationException("Purchase canceled"))
                }
            }

            launch {
                upsxLib.subscriptionFlow.collect {
                    // Null and inactive emissions are skipped, and only Google subscriptions are
                    // reported, once per matching emission.
                    it?.takeIf { it.isActive }?.let { sub ->
                        when (sub.vendorType) {
                            VendorType.GOOGLE -> purchaseAnalyticsHandler.purchased(sub)
                            else -> Unit
                        }
                    }
                }
            }

            // Only the first emitted product list is searched; if the id is absent, no billing
            // flow opens, but the listeners above keep collecting.
            val selectedProduct = purchasesLib.availableProducts.first().find { it.id == productId } ?: return@launch
            purchaseAnalyticsHandler.selected(selectedProduct)
            purchasesLib.launchPurchaseFlow(selectedProduct.id, selectedProduct.offerToken, activity)
        }
    }
}
