/*
 * Builds a Koin module that registers the purchases stack as singletons. Each singleton is built
 * inside a timing helper, which logs its creation time only when a logcat adapter's debug filter
 * accepts the "KoinDependency" tag. The caller's product-config provider is shared by the service
 * and the RevCat manager. The PurchasesLib binding is chosen when it is first resolved.
 * BillingStateProvider and DeviceSubscriptionProvider are aliases that hand back the same
 * singletons as PurchasesRepository and PurchasesLib.
 */
package com.weather.purchases.api

import com.squareup.moshi.Moshi
import com.weather.purchases.internal.MainPurchasesLib
import com.weather.purchases.internal.MockablePurchasesLib
import com.weather.purchases.internal.ProductConfig
import com.weather.purchases.internal.RealBillingManager
import com.weather.purchases.internal.RevCatManager
import com.weather.purchases.internal.RevCatManagerImpl
import com.weather.purchases.internal.repository.MainPurchaseDataStore
import com.weather.purchases.internal.repository.MainPurchasesRepository
import com.weather.purchases.internal.repository.MainPurchasesService
import com.weather.purchases.internal.repository.PurchasesDataStore
import com.weather.purchases.internal.repository.PurchasesRepository
import com.weather.purchases.internal.repository.PurchasesService
import com.weather.util.logging.Logger
import org.koin.core.module.Module
import org.koin.dsl.module

public fun getPurchasesDiModule(subsProdConfigProvider: suspend () -> List<ProductConfig>): Module {
    return module {
        configurePurchasesModule(subsProdConfigProvider)
    }
}

/**
 * Creates a dependency and, when a logcat adapter listens for "KoinDependency",
 * reports how long the creation took.
 */
private inline fun <reified T : Any> timeKoinResolver(description: String = "", create: () -> T): T {
    // The start time is read before create runs, so the logged duration covers only construction,
    // not the filter checks or message building below.
    val start = System.currentTimeMillis()
    val instance = create()
    val logcat = Logger.logcat
    val dependencies = com.weather.util.koin.dependencies
    // The any check comes first, so the message string is never built when no adapter wants it;
    // each adapter is then checked again, so only matching ones receive it.
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        val details = if (description.isNotEmpty()) "($description)" else ""
        val message = "[${Thread.currentThread().name}] - Dependency ${T::class.simpleName} " +
            "$details took ${System.currentTimeMillis() - start}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                adapter.d("KoinDependency", dependencies.distinct(), message)
            }
        }
    }
    return instance
}

private fun Module.configurePurchasesModule(subsProdConfigProvider: suspend () -> List<ProductConfig>) {
    single<PurchasesService> {
        // The toggle is looked up once, but the lambda reads isEnabled on every call, so later
        // changes to the toggle take effect; with no toggle registered it yields false.
        val toggle = getOrNull<MockBillingToggle>()
        timeKoinResolver<MainPurchasesService> {
            MainPurchasesService(
                get(),
                get(),
                get(),
                RealBillingManager(),
                subsProdConfigProvider,
                get(),
                { toggle?.isEnabled() ?: false },
            )
        }
    }

    single<PurchasesDataStore> {
        timeKoinResolver<MainPurchaseDataStore> {
            MainPurchaseDataStore(
                get(),
                lazy { get<Moshi>() },
                get(),
            )
        }
    }

    single<RevCatManager> {
        timeKoinResolver<RevCatManagerImpl> {
            RevCatManagerImpl(
                subsProdConfigProvider,
                get(),
                get(),
            )
        }
    }

    single<PurchasesRepository> {
        timeKoinResolver<MainPurchasesRepository> {
            MainPurchasesRepository(
                get(),
                get(),
                get(),
                get(),
            )
        }
    }

    single<BillingStateProvider> {
        // This returns the PurchasesRepository singleton, so both types share one instance.
        get<PurchasesRepository>()
    }

    single<MainPurchasesLib> {
        timeKoinResolver<MainPurchasesLib> {
            MainPurchasesLib(
                get(),
                get(),
            )
        }
    }

    single<PurchasesLib> {
        val mockBillingToggle = getOrNull<MockBillingToggle>()
        val mockPurchaseCoordinator = getOrNull<MockPurchaseCoordinator>()
        timeKoinResolver<PurchasesLib> {
            // Both mock bindings must be registered; if only one is, the plain MainPurchasesLib
            // singleton is used.
            if (mockBillingToggle != null && mockPurchaseCoordinator != null) MockablePurchasesLib(
                get<MainPurchasesLib>(),
                get(),
                mockPurchaseCoordinator,
                { mockBillingToggle.isEnabled() },
                mockBillingToggle.flow,
                get(),
            ) else get<MainPurchasesLib>()
        }
    }

    single<DeviceSubscriptionProvider> {
        // The type argument only sets the class name in the timing log; the instance is the
        // PurchasesLib singleton.
        timeKoinResolver<PurchasesLib> {
            get<PurchasesLib>()
        }
    }
}
