package com.weather.corgikit.navigation

import android.app.Activity
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.api.PurchaseState
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.VendorType
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** J25 paywall: the purchase funnel starts once, a purchase reports the subscription once it is active, a bare dismissal finishes it. */
class RevCatPaywallModalViewModelTest {

    private val events = mutableListOf<String>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun subscription(active: Boolean) = Subscription(
        Product("premium-monthly", "Premium", 1, "premium", 4.99, "USD", "$4.99", null, "token", term = 1),
        Purchase("premium-monthly", "token", Date(0), active, "GPA.1", PurchaseState.PURCHASED, true, true, Date(0)),
        VendorType.GOOGLE,
    )

    /** Billing answers an inactive subscription until the refresh after the purchase. */
    private inner class Billing : PurchasesLib {
        override val activeDeviceSubscription = MutableStateFlow<Subscription?>(subscription(active = false))
        override val availableProducts = emptyFlow<List<Product>>()
        override val purchaseHistory = emptyFlow<List<Purchase>>()
        override fun init() = Unit
        override fun initRevCat() = Unit
        override fun close() = Unit
        override suspend fun launchPurchaseFlow(productId: String, offerToken: String, activity: Activity) = Unit
        override suspend fun purchaseCompletedFlow() = null
        override suspend fun purchaseCanceledFlow() = null
        override suspend fun getProductConfig(productId: String) = null
        override suspend fun getProductConfigByTier(tier: String) = null
        override suspend fun refreshSubscription() {
            events += "refresh"
            activeDeviceSubscription.value = subscription(active = true)
        }
    }

    @Test
    fun funnelStartsOnceAndEndsInPurchaseOrDismissal() {
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PurchaseAnalyticsHandler::class.java)) { _, m, args ->
            events += when (m.name) {
                "started" -> "started ${args[1]}"
                "purchased" -> "purchased ${(args[0] as Subscription).isActive}"
                else -> m.name
            }
            null
        } as PurchaseAnalyticsHandler
        val viewModel = RevCatPaywallModalViewModel(Billing(), analytics, Logger())

        viewModel.onPaywallShown("Landing Page | V3")
        viewModel.onPaywallShown("Landing Page | V3")
        viewModel.onPurchaseCompleted()
        viewModel.onDismissed()
        viewModel.onPaywallShown("Premium Perks Parent Page")
        viewModel.onDismissed()
        viewModel.onDismissed()

        assertEquals(
            listOf("started Landing Page | V3", "refresh", "purchased true", "started Premium Perks Parent Page", "finished"),
            events,
        )
    }
}
