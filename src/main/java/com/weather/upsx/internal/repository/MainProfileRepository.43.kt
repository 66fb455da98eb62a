package com.weather.upsx.internal.repository

import com.weather.purchases.api.Subscription
import com.weather.upsx.internal.providers.CurrentUserTypeProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// This file shows part of the MainProfileRepository class: the sync flow that compares the
// device subscription with the UPSx subscription and chooses which one to return.
// Members used here, declared in other parts of the class:
//   val deviceSubscriptionsProvider: DeviceSubscriptionProvider
//   suspend fun getProfileSubscription(): Result<Subscription>
//   private suspend fun requestWithLock(s: String, function: suspend () -> Result<Subscription?>): Result<Subscription?>
internal class MainProfileRepository(
    internal val logger: Logger,
    internal val dataStore: ProfileDataStore,
    private val userTypeProvider: CurrentUserTypeProvider,
) : ProfileRepository {

    companion object

    /**
     * Needed because the catch below takes Throwable.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun syncDeviceEntitlementToUpsx(): Result<Subscription?> = withContext(
        Dispatchers.IO
    ) {
        try {
            // Only Registered users are synced; any other user type short-circuits with no subscription.
            if (userTypeProvider.getCurrentUserType() != CurrentUserType.Registered) {
                logger.logDebug(TAG, LoggingMetaTags.upsx) {
                    "syncDeviceEntitlementToUpsx:: non-Registered user, short-circuiting"
                }
                return@withContext Result.success(null)
            }

            // Only the first emitted value is used. Later device subscription changes are not seen
            // by this call.
            val deviceSub = deviceSubscriptionsProvider.getActiveDeviceSubscription().first()

            if (deviceSub == null) {
                // Scenario: No device purchase, GET only
                logger.logDebug(TAG, LoggingMetaTags.upsx) {
                    "syncDeviceEntitlementToUpsx:: no device sub, GET only"
                }
                // The GET result is returned as is, including a failure.
                return@withContext getProfileSubscription()
            }

            // Scenario: Mock device purchase — skip UPSx sync entirely.
            if (deviceSub.purchase.token.startsWith("mock-")) {
                logger.logDebug(TAG, LoggingMetaTags.upsx) {
                    "syncDeviceEntitlementToUpsx:: mock device sub " +
                        "(token=${deviceSub.purchase.token}) — skipping UPSx sync"
                }
                // Mock tokens are neither posted nor saved as the purchase token.
                return@withContext Result.success(deviceSub)
            }

            // Scenario: Device purchase exists — POST it to UPSx first, then GET the profile subscription.
            requestWithLock(
                "syncDeviceEntitlementToUpsx"
            ) {
                postDeviceSubscription(deviceSub)
            }.onFailure {
                logger.logError(
                    TAG, LoggingMetaTags.upsx, it
                ) { "syncDeviceEntitlementToUpsx:: POST failed, falling through to GET" }
            }.onSuccess {
                // The token is stored only after a successful POST. A failed POST is logged and
                // the GET still runs.
                dataStore.savePurchaseToken(deviceSub.purchase.token)
            }

            val getResult: Result<Subscription?> = getProfileSubscription()
            val upsxSubscription: Subscription? = getResult.getOrNull()

            if (upsxSubscription != null) {
                // Return whichever subscription has the higher weight; ties go to UPSx.
                val deviceWeight = deviceSub.product.weight
                val upsxWeight = upsxSubscription.product.weight
                if (deviceWeight > upsxWeight) {
                    logger.logDebug(TAG, LoggingMetaTags.upsx) {
                        "syncDeviceEntitlementToUpsx:: native (weight=$deviceWeight) > upsx (weight=$upsxWeight), returning device sub"
                    }
                    Result.success(deviceSub)
                } else {
                    logger.logDebug(TAG, LoggingMetaTags.upsx) {
                        "syncDeviceEntitlementToUpsx:: upsx (weight=$upsxWeight) >= native (weight=$deviceWeight), returning upsx sub"
                    }
                    // The GET result is returned unchanged, so equal weights (for example 3 and 3)
                    // pick UPSx.
                    getResult
                }
            } else {
                // GET failed or returned null
                logger.logDebug(TAG, LoggingMetaTags.upsx) {
                    "syncDeviceEntitlementToUpsx:: GET failed or null, returning device sub"
                }
                // When the GET fails, its error is dropped and the device subscription is returned
                // as a success.
                Result.success(deviceSub)
            }
        } catch (e: Throwable) {
            // Catching Throwable would also catch CancellationException, so ensureActive()
            // rethrows when this coroutine is cancelled instead of turning cancellation into a
            // failed Result.
            ensureActive()
            logger.logError(TAG, LoggingMetaTags.upsx, e) { "syncDeviceEntitlementToUpsx:: error" }
            // Every non-cancellation error, including one from the user type check, becomes a
            // Generic ProfileException.
            Result.failure(ProfileException(ProfileException.Type.Generic, cause = e))
        }
    }

}

// Builds the message and logs it at debug level only if at least one adapter accepts the tag.
private inline fun Logger.logDebug(tag: String, metaTags: Iterable<String>, message: () -> String) {
    // The message lambda runs at most once, and not at all when no adapter accepts the tag.
    if (adapters.any { it.filter.d(tag, metaTags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.d(tag, metaTags)) {
                // Filters see the original meta tags, while adapters receive them with duplicates
                // removed.
                adapter.d(tag, metaTags.distinct(), text)
            }
        }
    }
}

// Builds the message and logs it at error level only if at least one adapter accepts the tag.
private inline fun Logger.logError(
    tag: String,
    metaTags: Iterable<String>,
    throwable: Throwable,
    message: () -> String
) {
    if (adapters.any { it.filter.e(tag, metaTags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.e(tag, metaTags)) {
                adapter.e(tag, metaTags.distinct(), throwable, text)
            }
        }
    }
}

@Suppress("VARIABLE_NAME_INCORRECT_FORMAT")
private val TAG = "MainProfileRepository"
