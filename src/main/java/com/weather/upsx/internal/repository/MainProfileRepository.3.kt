package com.weather.upsx.internal.repository

import com.weather.purchases.api.DeviceEntitlementCheck
import com.weather.purchases.api.DeviceSubscriptionProvider
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.internal.providers.CurrentUserTypeProvider
import com.weather.upsx.internal.repository.datastore.ClearableItem
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

internal class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val userTypeProvider: CurrentUserTypeProvider,
    private val timeProvider: TimeProvider,
    val deviceSubscriptionsProvider: DeviceSubscriptionProvider,
) : ProfileRepository {

    /**
     * Resolves whether the user has a subscription. Users who are not registered get the
     * device-only resolution. For registered users a live device entitlement is returned
     * immediately; otherwise the server's profile subscription decides.
     */
    private suspend fun computeAuthoritativeResolution(): SubscriptionResolution {
        // Any user type other than Registered takes the device-only path, so the profile
        // subscription is never read for those users.
        if (userTypeProvider.getCurrentUserType() != CurrentUserType.Registered) {
            return computeGuestDeviceResolution()
        }

        val deviceSubscription =
            withTimeoutOrNull(5_000) {
                deviceSubscriptionsProvider.getActiveDeviceSubscription().first()
            }

        // A device subscription that isLiveEntitlement rejects is not returned here. The server
        // result decides instead.
        if (deviceSubscription != null && isLiveEntitlement(deviceSubscription, timeProvider)) {
            logDebug { "computeAuthoritativeResolution:: live device entitlement wins" }

            return SubscriptionResolution.Active(deviceSubscription)
        }

        // A failed read maps to TransientUnknown, never to AuthoritativeInactive, so a read error
        // is not reported as a confirmed lapse.
        return getProfileSubscription().fold(onSuccess = { subscription ->

            if (subscription != null && isLiveEntitlement(subscription, timeProvider)) {
                SubscriptionResolution.Active(subscription)
            } else {
                logDebug {
                    "computeAuthoritativeResolution:: server confirms no live entitlement " +
                        "(present=${subscription != null}, isActive=${subscription?.isActive}, " +
                        "expiration=${subscription?.purchase?.expirationTime})"
                }

                SubscriptionResolution.AuthoritativeInactive
            }
        }, onFailure = { error ->
            logDebug {
                "computeAuthoritativeResolution:: server read failed, asserting nothing; error=$error"
            }
            SubscriptionResolution.TransientUnknown
        })
    }

    private suspend fun computeGuestDeviceResolution(): SubscriptionResolution {
        val deviceSubscription =
            withTimeoutOrNull(5_000) {
                deviceSubscriptionsProvider.getActiveDeviceSubscription().first()
            }

        if (deviceSubscription != null && isLiveEntitlement(deviceSubscription, timeProvider)) {
            logDebug { "computeGuestDeviceResolution:: live device entitlement wins" }

            return SubscriptionResolution.Active(deviceSubscription)
        }

        // This is used as an expression without else, so any new DeviceEntitlementCheck case must
        // be handled here before it compiles.
        return when (deviceSubscriptionsProvider.checkDeviceEntitlement()) {
            DeviceEntitlementCheck.ConfirmedNone -> {
                logDebug { "computeGuestDeviceResolution:: device confirms no entitlement" }
                SubscriptionResolution.DeviceConfirmedInactive
            }

            DeviceEntitlementCheck.Unknown -> {
                logDebug { "computeGuestDeviceResolution:: device read inconclusive, nothing to assert" }
                SubscriptionResolution.TransientUnknown
            }
        }
    }

    private suspend fun deleteSessionScopedDataForRegisteredUser() {
        val function = "deleteSessionScopedDataForRegisteredUser"
        logDebug { function }

        // The clear is scoped to Registered. ENTITLEMENTS is in the list, so cached entitlement
        // data is removed along with the demographics and settings.
        dataStore.clear(
            listOf(
                ClearableItem.PREFS_DEMOGRAPHICS_BIRTHDAY,
                ClearableItem.PREFS_DEMOGRAPHICS_EMAIL,
                ClearableItem.PREFS_DEMOGRAPHICS_GENDER,
                ClearableItem.PREFS_DEMOGRAPHICS_FIRSTNAME,
                ClearableItem.PREFS_DEMOGRAPHICS_USERID,
                ClearableItem.PREFS_LOCALE,
                ClearableItem.PREFS_UNITS,
                ClearableItem.PREFS_LOCATIONS,
                ClearableItem.PREFS_FAVE_WX_COMPONENTS,
                ClearableItem.PREFS_MAP_SETTINGS_ANIMATION_SPEED,
                ClearableItem.PREFS_MAP_SETTINGS_AUTOPLAY,
                ClearableItem.PREFS_MAP_SETTINGS_OPACITY,
                ClearableItem.PREFS_MAP_SETTINGS_ROAD_OVERLAY,
                ClearableItem.PREFS_MAP_SETTINGS_STYLE,
                ClearableItem.ENTITLEMENTS,
            ),
            CurrentUserType.Registered
        )
    }

    // Builds the message only when at least one adapter accepts debug output for the upsx tags.
    private inline fun logDebug(message: () -> String) {
        val tags = LoggingMetaTags.upsx
        // This check runs first so message() is built at most once, and not at all when no adapter
        // accepts debug output. Each adapter's filter is then asked again before it is written to.
        if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainProfileRepository", tags)) {
                    adapter.d("MainProfileRepository", tags.distinct(), text)
                }
            }
        }
    }
}
