package com.weather.purchases.internal.repository

import android.app.Activity
import com.weather.purchases.api.DeviceEntitlementCheck
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.api.PurchaseState
import com.weather.purchases.api.VendorType
import com.weather.purchases.internal.PurchaseLibConfigProvider
import com.weather.purchases.internal.RevCatManager
import com.weather.purchases.internal.RevCatManagerImpl
import com.weather.upsx.internal.repository.isLiveEntitlement
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J25 purchases: with no store purchase the device is unpaid; a purchase set by the test gives a subscription that is a live entitlement only until it expires; without a configured RevenueCat the device check never confirms anything. */
@RunWith(RobolectricTestRunner::class)
class MainPurchasesRepositoryTest {

    private val scope = CoroutineScope(SupervisorJob())

    /** Billing stand-in: the store answers with whatever the test puts in; by default nothing bought. */
    private val service = object : PurchasesService {
        override val availableProducts = MutableSharedFlow<Result<List<Product>>>(replay = 1)
        override val purchasesHistory = MutableSharedFlow<Result<List<Purchase>>>(replay = 1)
        override val purchaseCompletedFlow: Flow<Unit> = MutableSharedFlow()
        override val purchaseCanceledFlow: Flow<Unit> = MutableSharedFlow()
        override fun init() {}
        override suspend fun getProductConfig(productId: String) = null
        override suspend fun getProductConfigByTier(tier: String) = null
        override fun launchPurchaseFlow(productId: String, offerToken: String, existingPurchaseToken: String?, activity: Activity) {}
        override suspend fun injectMockPurchases(purchases: List<Purchase>) {}
        override suspend fun emitMockPurchaseCompleted() {}
        override suspend fun emitMockPurchaseCanceled() {}
    }

    private val dataStore = object : PurchasesDataStore {
        override val availableProducts = MutableStateFlow<List<Product>>(emptyList())
        override val purchaseHistory = MutableStateFlow<List<Purchase>>(emptyList())
        override suspend fun saveAvailableProducts(products: List<Product>) = Result.success(Unit).also { availableProducts.value = products }
        override suspend fun savePurchaseHistory(purchaseHistory: List<Purchase>) = Result.success(Unit).also { this.purchaseHistory.value = purchaseHistory }
        override suspend fun clear() = Result.success(Unit)
    }

    private fun startWith(revCatEnabled: Boolean) = startKoin {
        modules(module {
            single<PurchaseLibConfigProvider> {
                object : PurchaseLibConfigProvider {
                    override suspend fun isRevCatInAppPurchasesEnabled() = revCatEnabled
                }
            }
        })
    }

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun unpaidWithoutAStorePurchasePaidOnlyUntilExpiry() = runBlocking {
        startWith(revCatEnabled = false)
        // The native billing path never touches RevenueCat.
        val revCat = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RevCatManager::class.java)) { _, m, _ -> error(m.name) } as RevCatManager
        val repository = MainPurchasesRepository(dataStore, revCat, service, Logger(), scope, Dispatchers.Unconfined)
        repository.initBillingLibrary()
        service.availableProducts.emit(Result.success(emptyList()))
        service.purchasesHistory.emit(Result.success(emptyList()))

        val none = repository.getCurrentSubscription().getOrThrow()
        assertNull(none)
        assertFalse(none.isLiveEntitlement(TimeProvider))

        // Paid only by the test's own code: the store reports an active purchase of a known product.
        val product = Product("premium.yearly", "Premium", 1, "premium", 9.99, "USD", "$9.99", null, "offer", term = 12)
        val expiry = Date(2_000_000)
        val purchase = Purchase("premium.yearly", "tok", Date(0), true, "order", PurchaseState.PURCHASED, true, true, expiry)
        service.availableProducts.emit(Result.success(listOf(product)))
        service.purchasesHistory.emit(Result.success(listOf(purchase.copy(productId = "other", isActive = false), purchase)))

        val sub = repository.getCurrentSubscription().getOrThrow()!!
        assertEquals(listOf(product, purchase, VendorType.GOOGLE), listOf(sub.product, sub.purchase, sub.vendorType))
        fun at(millis: Long) = object : TimeProvider {
            override val date = Date(millis)
            override val millis = millis
        }
        assertTrue(sub.isLiveEntitlement(at(1_999_999)))
        assertFalse(sub.isLiveEntitlement(at(2_000_000)))
        assertFalse(sub.copy(purchase = purchase.copy(isActive = false)).isLiveEntitlement(at(0)))

        // A failed store query leaves the last stored purchases in place.
        service.purchasesHistory.emit(Result.failure(IllegalStateException("billing unavailable")))
        assertEquals(sub, repository.getCurrentSubscription().getOrThrow())
    }

    @Test
    fun deviceEntitlementIsNeverConfirmedWithoutRevenueCat() = runBlocking {
        startWith(revCatEnabled = false)
        val revCat = RevCatManagerImpl({ emptyList() }, RuntimeEnvironment.getApplication(), Logger())
        val repository = MainPurchasesRepository(dataStore, revCat, service, Logger(), scope, Dispatchers.Unconfined)
        assertEquals(DeviceEntitlementCheck.Unknown, repository.checkDeviceEntitlement())
        stopKoin()

        // Enabled, but the SDK was never configured (no store account): the check gives up as Unknown.
        startWith(revCatEnabled = true)
        val enabled = MainPurchasesRepository(dataStore, revCat, service, Logger(), scope, Dispatchers.Unconfined)
        assertEquals(DeviceEntitlementCheck.Unknown, enabled.checkDeviceEntitlement())
    }
}
