package com.weather.upsx.internal.repository

import com.weather.purchases.api.DeviceSubscriptionProvider
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.VendorType
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    val deviceSubscriptionsProvider: DeviceSubscriptionProvider,
) : ProfileRepository {

    companion object

    /**
     * Runs on the IO dispatcher and never throws except on cancellation. Errors come back as a
     * failed Result.
     */
    override suspend fun getProfileSubscription(): Result<Subscription?> =
        withContext(Dispatchers.IO) {
            try {
                val profileSubResult = requestWithLock("getProfileSubscription") {
                    fetchProfileSubscription()
                }
                val upsx = LoggingMetaTags.upsx
                // Only build the message when at least one adapter accepts debug output for this tag
                if (logger.adapters.any { it.filter.d("MainProfileRepository", upsx) }) {
                    val message = "getProfileSubscription:: got=$profileSubResult"
                    // Each adapter checks its own filter, so an adapter that rejects debug output
                    // for this tag gets nothing.
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("MainProfileRepository", upsx)) {
                            adapter.d("MainProfileRepository", upsx.distinct(), message)
                        }
                    }
                }
                // A failed result is returned as-is, unwrapped and not saved. Only thrown errors
                // become a ProfileException.
                if (profileSubResult.isFailure) {
                    return@withContext profileSubResult
                }
                profileSubResult.getOrNull()?.let { subscription ->
                    val entitled = when (subscription.vendorType) {
                        // Google subscriptions are matched by product id and keep their own name.
                        // Only weight and tier come from the config.
                        VendorType.GOOGLE -> {
                            val config =
                                deviceSubscriptionsProvider.getProductConfig(subscription.product.id)
                            // With no matching config, the subscription is returned and saved
                            // unchanged.
                            config?.let {
                                subscription.copy(
                                    product = subscription.product.copy(
                                        weight = config.weight,
                                        tier = config.tier,
                                    ),
                                )
                            } ?: subscription
                        }

                        else -> {
                            // Other vendors are matched by tier, and the config also replaces the
                            // product name.
                            val config =
                                deviceSubscriptionsProvider.getProductConfigByTier(subscription.product.tier)
                            val entitledSubscription = config?.let { entitledConfig ->
                                subscription.copy(
                                    product = subscription.product.copy(
                                        name = entitledConfig.name,
                                        weight = entitledConfig.weight,
                                        tier = entitledConfig.tier,
                                    ),
                                )
                            } ?: subscription
                            entitledSubscription.takeIf { it.vendorType == VendorType.PIANO }
                                ?.copy(product = entitledSubscription.product)
                                ?: entitledSubscription
                        }
                    }
                    // Only a non-null subscription is saved. A null result leaves the stored
                    // subscription untouched.
                    dataStore.saveSubscription(entitled)
                    return@withContext Result.success(entitled)
                }
                Result.success(null)
            } catch (e: Throwable) {
                // Catching Throwable would also catch cancellation. ensureActive() rethrows it
                // when the coroutine is cancelled, so cancellation is never turned into a failure
                // Result.
                ensureActive()
                val upsx = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.e("MainProfileRepository", upsx) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e("MainProfileRepository", upsx)) {
                            adapter.e("MainProfileRepository", upsx.distinct(), e, "getProfileSubscription:: error")
                        }
                    }
                }
                // Every thrown error is reported as Generic, with the original kept as the cause.
                Result.failure(ProfileException(ProfileException.Type.Generic, cause = e))
            }
        }

    override suspend fun getPurchaseToken(): Result<List<String>> =
        withContext(Dispatchers.IO) {
            try {
                requestWithLock("getPurchaseToken") {
                    fetchPurchaseTokens()
                }
            } catch (e: Throwable) {
                ensureActive()
                val upsx = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.e("MainProfileRepository", upsx) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e("MainProfileRepository", upsx)) {
                            adapter.e("MainProfileRepository", upsx.distinct(), e, "getPurchaseToken:: error")
                        }
                    }
                }
                Result.failure(ProfileException(ProfileException.Type.Generic, cause = e))
            }
        }

}
