package com.weather.corgikit.context.stores

import com.squareup.moshi.Moshi
import com.weather.corgikit.DateISO8601Adapter
import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.MainAppStateRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.process.MainApplicationValidator
import com.weather.corgikit.serialization.HashSetMoshiAdapterFactory
import com.weather.corgikit.serialization.ImmutableListMoshiAdapterFactory
import com.weather.corgikit.serialization.ImmutableMapMoshiAdapterFactory
import com.weather.corgikit.serialization.SingleOrListAdapterFactory
import com.weather.corgikit.testfakes.FakeNetworkReader
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.api.PurchaseState
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.VendorType
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.datetime.DateISO8601
import com.weather.util.logging.Logger
import com.weather.util.profiling.Profiler
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J25/J31 subscription readiness: UPSx's subscription resolutions reach the app state; a known
 * outcome (active or inactive) marks the subscription ready with its products, an unknown one
 * changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionStateStoreTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun resolutionsMarkTheSubscriptionReadyAndUnknownChangesNothing() = runBlocking {
        // The stores' DataStores read Moshi from Koin (CorgiDiModule's shared Moshi).
        startKoin {
            modules(module {
                single<Moshi> {
                    Moshi.Builder().add(ImmutableListMoshiAdapterFactory).add(ImmutableMapMoshiAdapterFactory)
                        .add(HashSetMoshiAdapterFactory).add(SingleOrListAdapterFactory).add(DateISO8601Adapter()).build()
                }
            })
        }
        // Each step of UPSx's resolutions returns once the store has handled the value.
        val handled = List(3) { CompletableDeferred<Unit>() }
        val next = List(2) { CompletableDeferred<Unit>() }
        val premium = Subscription(
            Product("premium-yearly", "Premium", 1, "premium", 29.99, "USD", "$29.99", null, "token", term = 12),
            Purchase("premium-yearly", "t", Date(), true, "o", PurchaseState.PURCHASED, true, true, Date()),
            VendorType.GOOGLE,
        )
        val resolutions = flow {
            emit(SubscriptionResolution.TransientUnknown); handled[0].complete(Unit); next[0].await()
            emit(SubscriptionResolution.Active(premium)); handled[1].complete(Unit); next[1].await()
            emit(SubscriptionResolution.AuthoritativeInactive); handled[2].complete(Unit); awaitCancellation()
        }
        // UPSx answers only the resolutions; its other flows stay silent.
        val upsx = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UpsxLib::class.java)) { _, m, _ ->
            when {
                m.name == "getSubscriptionResolutions" -> resolutions
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> error(m.name)
            }
        } as UpsxLib
        val dispatchers = object : AppDispatchers {
            override val io = Dispatchers.IO
            override val default = Dispatchers.Default
            override val main = Dispatchers.Default
            override val unconfined = Dispatchers.Unconfined
        }
        val diagnostics = object : DiagnosticsRepository {
            override fun flow() = MutableStateFlow(Diagnostics())
            override fun snapshot() = Diagnostics()
            override suspend fun initialize() {}
            override suspend fun write(updater: (Diagnostics) -> Diagnostics) {}
            override suspend fun reconcileAdsTestModeWithKillSwitch(isAdsTestModeInProdEnabled: Boolean) {}
        }
        val noLegacy = object : AppPersistentStateStore.MigrationTwcPrefsProvider {
            override suspend fun getInitialInstallDate(): DateISO8601? = null
            override suspend fun getVersion(): Int? = null
        }
        val context = RuntimeEnvironment.getApplication()
        // A device whose privacy regime is known: the privacy store's start makes no refresh.
        context.appStateForPrivacy.updateData { it.copy(geoIpCountry = "US") }
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val privacyWorker = unsafe.allocateInstance(PrivacyRefreshWorker::class.java) as PrivacyRefreshWorker
        val logger = Logger()
        val repository = MainAppStateRepository(
            inMemoryStateStoreDelegate = AppInMemoryStateStore(),
            appPersistentStateStore = AppPersistentStateStore(context, noLegacy),
            upsxStateStore = UpsxStateStore(context, upsx, logger, dispatchers),
            locationStateStore = LocationStateStore(context),
            privacyStateStore = PrivacyStateStore(context, logger, privacyWorker, dispatchers),
            mapSettingsStateStore = MapSettingsStateStore(context, upsx, logger, dispatchers, FakeNetworkReader()),
            logger = logger,
            diagnosticRepo = diagnostics,
            profiler = Profiler.Default,
            subscriptionStateStore = SubscriptionStateStore(dispatchers, upsx, logger),
            applicationValidator = MainApplicationValidator(emptyList()),
        )
        repository.initialize(AppInfo())

        withTimeout(10_000) { handled[0].await() }
        assertFalse(repository.snapshot().isSubscriptionReady)

        next[0].complete(Unit)
        withTimeout(10_000) { handled[1].await() }
        repository.snapshot().run {
            assertTrue(isSubscriptionReady)
            assertEquals(listOf("Premium"), premiumSubscriptions)
            assertEquals(listOf("premium-yearly"), premiumSubscriptionProductIds)
        }

        next[1].complete(Unit)
        withTimeout(10_000) { handled[2].await() }
        repository.snapshot().run {
            assertTrue(isSubscriptionReady)
            assertEquals(emptyList<String>(), premiumSubscriptions)
        }
    }
}
