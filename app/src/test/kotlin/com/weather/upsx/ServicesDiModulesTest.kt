package com.weather.upsx

import com.squareup.moshi.Moshi
import com.weather.purchases.api.BillingStateProvider
import com.weather.purchases.api.DeviceSubscriptionProvider
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.getPurchasesDiModule
import com.weather.purchases.internal.MainPurchasesLib
import com.weather.purchases.internal.repository.PurchasesRepository
import com.weather.upsx.internal.MainUpsxLib
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.internal.repository.service.CookieTransformer
import com.weather.upsx.repository.TripRepository
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.android.SessionEventProvider
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.NetworkStateReader
import com.weather.util.security.KeyProvider
import com.weather.util.uuid.UUIDProvider
import android.content.Context
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J01 DI wiring: the upsx and purchases Koin modules, given what the app's own modules provide, resolve their libraries and share one repository per type. */
@RunWith(RobolectricTestRunner::class)
class ServicesDiModulesTest {

    private val scope = CoroutineScope(SupervisorJob())

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    /** Interfaces the app's other modules provide; resolving the graph calls none of them. */
    private inline fun <reified T : Any> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("${T::class.simpleName}.${m.name}") } as T

    @Test
    fun upsxAndPurchasesModulesResolveTheirLibraries() {
        val logger = Logger()
        val host = module {
            single<Context> { RuntimeEnvironment.getApplication() }
            single<Logger> { logger }
            single<Moshi> { Moshi.Builder().build() }
            single<OkHttpClient> { OkHttpClient() }
            single<TimeProvider> { TimeProvider }
            single<UUIDProvider> { UUIDProvider { UUID.randomUUID().toString() } }
            single<KeyProvider<String>>(named("upsx")) { unused() }
            single<KeyProvider<String>>(named("mew")) { unused() }
            single<CookieTransformer> { unused() }
            single<NonFatalLogger> { unused() }
            single<NetworkStateReader> { unused() }
            single { NetworkRetrier(get(), get(), get()) }
            single<LoginConfirmationProvider> { unused() }
            single<SessionEventProvider> { unused() }
            single<ForegroundStateProvider> { unused() }
            single<ApplicationLifeCycleFlow> { unused() }
        }
        val koin = startKoin {
            modules(
                host,
                getPurchasesDiModule { emptyList() },
                getUpsxDiModule(
                    serviceName = "app", version = "1.0", scope = scope,
                    upsxUrlProvider = { "https://upsx.example/".toHttpUrl() },
                    mewUrlProvider = { "https://mew.example/".toHttpUrl() },
                    forcedLogoutIgnoredExceptionClassListProvider = { emptyList() },
                    logger = logger,
                ),
            )
        }.koin

        val upsx = koin.get<UpsxLib>()
        assertTrue(upsx is MainUpsxLib)
        koin.get<TripRepository>()
        assertSame(koin.get<ProfileRepository>(), koin.get<ProfileRepository>())

        // Without the mock billing bindings the plain library serves purchases and device checks.
        val purchases = koin.get<PurchasesLib>()
        assertSame(koin.get<MainPurchasesLib>(), purchases)
        assertSame(purchases, koin.get<DeviceSubscriptionProvider>())
        assertSame(koin.get<PurchasesRepository>(), koin.get<BillingStateProvider>())
    }
}
