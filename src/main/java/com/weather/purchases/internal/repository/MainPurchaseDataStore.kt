package com.weather.purchases.internal.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

private val Context.purchasesDataStore: DataStore<Preferences> by preferencesDataStore(name = "purchases-datastore")

/**
 * DataStore-backed implementation of [PurchasesDataStore].
 *
 * Uses Preferences DataStore to persist the available products and the purchase history
 * on-device as sets of JSON strings.
 *
 * @param context Context used to access the purchases datastore.
 * @param moshi Moshi instance (lazy) used to create JSON adapters for serialization.
 * @property logger Application logger for diagnostics and error reporting.
 */
class MainPurchaseDataStore(
    context: Context,
    moshi: Lazy<Moshi>,
    private val logger: Logger,
) : PurchasesDataStore {

    companion object {
        private const val TAG = "MainPurchasesDataStore"
        /**
         * These key names identify the data already on disk. Renaming either key leaves earlier
         * saves unreadable under the new name.
         */
        private val AVAILABLE_PRODUCTS = stringSetPreferencesKey("AVAILABLE_PRODUCTS")
        private val PURCHASE_HISTORY = stringSetPreferencesKey("PURCHASE_HISTORY")
    }

    /**
     * DataStore instance used to read/write preferences for purchases.
     */
    private val dataStore: DataStore<Preferences> = context.purchasesDataStore

    /**
     * Lazily constructed adapter for converting between [Product] and JSON.
     */
    private val productsAdapter by lazy { moshi.value.adapter(Product::class.java) }

    /**
     * Lazily constructed adapter for converting between [Purchase] and JSON.
     */
    private val purchasesAdapter by lazy { moshi.value.adapter(Purchase::class.java) }

    /**
     * Clears all stored purchase-related preferences from the DataStore.
     *
     * @return [Result.success] with [Unit] when the clear operation completes.
     */
    override suspend fun clear(): Result<Unit> {
        // Removes every key in this DataStore, not only the two above. The call suspends until the
        // edit is committed, so the log below runs only after the clear is done.
        dataStore.edit { it.clear() }
        logger.d(TAG, LoggingMetaTags.subscriptions) { "clear:: done" }
        return Result.success(Unit)
    }

    /**
     * Flow of available products persisted in the DataStore.
     *
     * Emits the list of [Product] objects, skipping entries that fail to parse.
     * Emits an empty list if no products are stored.
     */
    override val availableProducts: Flow<List<Product>>
        get() = dataStore.data
            .map { it[AVAILABLE_PRODUCTS] }
            .map { productStrings -> productStrings?.mapNotNull { try { productsAdapter.fromJson(it) } catch(e: JsonDataException) { logger.e(TAG, LoggingMetaTags.subscriptions) { "Failed to parse product JSON: $it" }; null } } ?: emptyList() }
            .onEach { logger.d(TAG, LoggingMetaTags.subscriptions) { "getAvailableProducts:: emitting $it" } }

    /**
     * Flow of purchase history persisted in the DataStore.
     *
     * Emits the list of [Purchase] objects. Emits an empty list if no purchases are stored.
     */
    override val purchaseHistory: Flow<List<Purchase>>
        get() = dataStore.data
            .map { it[PURCHASE_HISTORY] }
            .map { productStrings -> productStrings?.map { purchasesAdapter.fromJson(it)!! } ?: emptyList() }
            .onEach { logger.d(TAG, LoggingMetaTags.subscriptions) { "getPurchaseHistory:: emitting $it" } }


    /**
     * Persists the provided list of [Product] as available products.
     *
     * @param products Available products to persist.
     * @return [Result.success] with [Unit] when the save completes.
     */
    override suspend fun saveAvailableProducts(products: List<Product>): Result<Unit> {
        // Stored as a string set, so identical JSON entries collapse into one and list order is
        // not kept. Products may read back in a different order and with fewer entries than were
        // saved. An empty list stores an empty set, which reads back as an empty list, the same as
        // when nothing is stored.
        dataStore.edit { prefs -> prefs[AVAILABLE_PRODUCTS] = products.map { productsAdapter.toJson(it) }.toSet() }
        logger.d(TAG, LoggingMetaTags.subscriptions) { "saveAvailableProducts:: saved $products" }
        return Result.success(Unit)
    }

    /**
     * Persists the provided purchase history list.
     *
     * @param purchaseHistory Purchase history to persist.
     * @return [Result.success] with [Unit] when the save completes.
     */
    override suspend fun savePurchaseHistory(purchaseHistory: List<Purchase>): Result<Unit> {
        // Set storage drops duplicate purchases and does not keep their order. Each save replaces
        // the whole history rather than appending to it.
        dataStore.edit { prefs -> prefs[PURCHASE_HISTORY] = purchaseHistory.map { purchasesAdapter.toJson(it) }.toSet() }
        logger.d(TAG, LoggingMetaTags.subscriptions) { "savePurchaseHistory:: saved $purchaseHistory" }
        return Result.success(Unit)
    }
}
