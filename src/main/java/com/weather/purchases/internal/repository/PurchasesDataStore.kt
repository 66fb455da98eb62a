package com.weather.purchases.internal.repository

import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import kotlinx.coroutines.flow.Flow

/**
 * What the app keeps on the device of the store's answers: the products on sale and the purchase
 * history, so they are there before the store answers again.
 */
interface PurchasesDataStore {
    val availableProducts: Flow<List<Product>>
    val purchaseHistory: Flow<List<Purchase>>

    suspend fun saveAvailableProducts(products: List<Product>): Result<Unit>

    suspend fun savePurchaseHistory(purchaseHistory: List<Purchase>): Result<Unit>

    suspend fun clear(): Result<Unit>
}
