package com.weather.upsx.internal.repository

import com.weather.upsx.internal.providers.AppInfoProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.EntitlementsService
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.Entitlement
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val appInfoProvider: AppInfoProvider,
    val userTypeFlow: Flow<CurrentUserType>,
    val entitlementsService: EntitlementsService,
) : ProfileRepository {
    companion object {
        private const val TAG = "MainProfileRepository"
    }

    override suspend fun getEntitlements(): Result<List<Entitlement>> =
        withContext(Dispatchers.IO) {
            try {
                // If user is unknown then bail - we cant proceed
                if (userTypeFlow.first() == CurrentUserType.Unknown) {
                    // An Unknown user type is reported as NeedsUnregisteredLogin before any
                    // subscription or storage lookup.
                    return@withContext Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }
                // If we dont have a subscription we can stop here, as this user has no entitlements
                val subscription =
                    subscriptionFlow.firstOrNull() ?: run {
                        val tags = LoggingMetaTags.upsx
                        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                            for (adapter in logger.adapters) {
                                if (adapter.filter.d(TAG, tags)) {
                                    adapter.d(TAG, tags.distinct(), "User has no subscription, returning empty list")
                                }
                            }
                        }
                        // Having no subscription is a success with an empty list, not a failure.
                        return@withContext Result.success(emptyList())
                    }
                val productName = subscription.product.name
                // First lets check to see if we have anything locally for the product name
                val localEntitlements = dataStore.getEntitlements(productName)
                val localTags = LoggingMetaTags.upsx
                // The any() check skips building the message string when no adapter accepts debug
                // output for this tag.
                if (logger.adapters.any { it.filter.d(TAG, localTags) }) {
                    val message =
                        "getEntitlements:: sub=$subscription productName=$productName localEntitlements=$localEntitlements"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, localTags)) {
                            adapter.d(TAG, localTags.distinct(), message)
                        }
                    }
                }
                // A failed or empty local result falls through to the service, so an empty cached
                // list never blocks a refresh.
                if (!localEntitlements.getOrNull().isNullOrEmpty()) {
                    val localList = localEntitlements.getOrNull() ?: emptyList()
                    val localListTags = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d(TAG, localListTags) }) {
                        val message = "getEntitlements:: returning local list=$localList"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, localListTags)) {
                                adapter.d(TAG, localListTags.distinct(), message)
                            }
                        }
                    }
                    return@withContext localEntitlements
                }
                // If not lets call the service and save the results
                val svcEntitlements =
                    entitlementsService.getEntitlements(productName, appInfoProvider.getMewAppId().getOrNull()!!)
                val responseTags = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.d(TAG, responseTags) }) {
                    val message = "getEntitlements:: svc response=$svcEntitlements"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, responseTags)) {
                            adapter.d(TAG, responseTags.distinct(), message)
                        }
                    }
                }
                // A failed service Result is returned unchanged and never saved; only a successful
                // list is cached.
                val svcList = svcEntitlements.getOrNull() ?: return@withContext svcEntitlements
                // The cache is keyed by product name, so the next call for the same product is
                // served from the data store.
                dataStore.saveEntitlements(productName, svcList)
                return@withContext svcEntitlements
            } catch (throwable: Throwable) {
                // Catching Throwable would also catch CancellationException, so this rethrows it
                // when the coroutine is cancelled instead of reporting cancellation as a Generic
                // failure.
                ensureActive()
                Result.failure(ProfileException(ProfileException.Type.Generic, throwable = throwable))
            }
        }
}
