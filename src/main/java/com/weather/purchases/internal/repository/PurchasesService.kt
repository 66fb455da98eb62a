package com.weather.purchases.internal.repository

import android.app.Activity
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.internal.ProductConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The store's billing as the repository sees it: the products on sale and the user's purchases as
 * results of the billing queries, the purchase flow and its outcome, and mock purchases for the
 * diagnostics tools.
 */
interface PurchasesService {
    val availableProducts: MutableSharedFlow<Result<List<Product>>>
    val purchasesHistory: MutableSharedFlow<Result<List<Purchase>>>
    val purchaseCompletedFlow: Flow<Unit>
    val purchaseCanceledFlow: Flow<Unit>

    /** Connects to the store and starts the product and purchase queries. */
    fun init()

    suspend fun getProductConfig(productId: String): ProductConfig?

    suspend fun getProductConfigByTier(tier: String): ProductConfig?

    fun launchPurchaseFlow(
        productId: String,
        offerToken: String,
        existingPurchaseToken: String?,
        activity: Activity,
    )

    /** Replaces the active purchases with [purchases] (mock billing). */
    suspend fun injectMockPurchases(purchases: List<Purchase>)

    suspend fun emitMockPurchaseCompleted()

    suspend fun emitMockPurchaseCanceled()
}
