/*
 * Declares a single suspending check, callable only from coroutines, reporting whether RevCat
 * in-app purchases are enabled.
 */
package com.weather.purchases.internal

interface PurchaseLibConfigProvider {
    suspend fun isRevCatInAppPurchasesEnabled(): Boolean
}
