package com.weather.purchases.internal.repository

import com.squareup.moshi.Moshi
import com.weather.corgikit.di.getCorgiDiModule
import com.weather.corgikit.model.FakeAppStartup
import com.weather.pangea.network.createHttpClient
import com.weather.performance.utils.MainMonitor
import com.weather.purchases.api.BillingPeriod
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.api.PurchaseState
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.profiling.Profiler
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J25 purchases: the purchases data store, with the app's shared Moshi as CorgiDiModule builds it, keeps products and purchases with their dates (expiry, transaction time) across a save and a read. */
@RunWith(RobolectricTestRunner::class)
class MainPurchaseDataStoreTest {

    @Test
    fun productsAndPurchasesReadBackWithTheirDates() = runBlocking {
        val koin = koinApplication {
            modules(
                getCorgiDiModule(
                    serviceName = "test", ffSetDefault = "defaultAnimation", logger = Logger(), startup = FakeAppStartup(0),
                    profiler = Profiler.Default, monitor = MainMonitor(TimeProvider), apiKeyPermutations = emptyList(),
                    pangeaHttpClient = createHttpClient(OkHttpClient()),
                )
            )
        }.koin
        val store = MainPurchaseDataStore(RuntimeEnvironment.getApplication(), lazy { koin.get<Moshi>() }, Logger())
        val expiry = Date(1_800_000_000_000)
        val product = Product(
            id = "premium_monthly", name = "Premium", weight = 1, tier = "premium", price = 4.99, currency = "USD",
            formattedPrice = "$4.99", freeTrialPeriod = BillingPeriod.SEVEN_DAYS, offerToken = "t", term = 1, expirationTime = expiry,
        )
        val purchase = Purchase(
            productId = "premium_monthly", token = "tok", transactionTime = Date(1_790_000_000_000), isActive = true, orderId = "o1",
            state = PurchaseState.PURCHASED, isAutoRenewing = true, isAcknowledged = true, expirationTime = expiry,
        )

        store.saveAvailableProducts(listOf(product))
        store.savePurchaseHistory(listOf(purchase))

        assertEquals(listOf(product), store.availableProducts.first())
        assertEquals(listOf(purchase), store.purchaseHistory.first())
    }
}
