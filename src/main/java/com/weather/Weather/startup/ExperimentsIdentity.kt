package com.weather.Weather.startup

import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider
import com.weather.corgikit.context.AppState
import com.weather.experiments.ExperimentIds
import com.weather.util.persistance.preferences.Prefs

/**
 * Picks the user id and device id the app initializes experiments with,
 * storing a pinned device id through Prefs.
 */
class ExperimentsIdentity(
    private val prefs: Prefs,
    private val analyticsIds: AnalyticsIdentifierProvider,
) {
    /** The user id, the device id, and whether the device id is pinned. */
    data class Ids(val userId: String?, val deviceId: String?, val isPinned: Boolean = false)

    enum class Key(override val value: String) : Prefs.Key {
        /** The device id this install is pinned to. */
        PinnedDeviceId("EXPERIMENTS_DEVICE_ID"),
    }

    private companion object {
        /** The all-zero advertising id; treated as no valid id. */
        const val ZERO_AAID = "00000000-0000-0000-0000-000000000000"

        /** Accept only a real client device id; null/empty/zero-AAID is not one. */
        fun asDeviceId(deviceId: String?): String? = deviceId?.takeIf { it.isNotEmpty() && it != ZERO_AAID }

        fun writePinnedDeviceId(deviceId: String, editor: Prefs.Editor) {
            editor.putString(Key.PinnedDeviceId, deviceId)
        }
    }

    /** Picks a pinned device id, else the advertising id, else the mParticle timestamp id, else a pinned Airlytics id. */
    suspend fun resolve(launchType: AppState.LaunchType, advertisingId: String?): Ids {
        // A stored pin wins over every branch below, so once any branch pins an id, every later
        // resolve returns it unchanged.
        val pinned = prefs.getStringOrNull(Key.PinnedDeviceId)
        // isPinned = true makes update keep this device id.
        if (pinned != null) return Ids(userId = cachedUserId(), deviceId = pinned, isPinned = true)

        // FTL launches skip the advertising id and the timestamp id and go straight to the Airlytics id.
        val aaidDeviceId = if (launchType != AppState.LaunchType.FTL) asDeviceId(advertisingId) else null
        // This id is not pinned, so update may later replace it with a newer advertising id.
        if (aaidDeviceId != null) {
            return Ids(userId = cachedUserId(), deviceId = aaidDeviceId)
        }

        // No valid advertising id: fall back to the mParticle application timestamp.
        val stampDeviceId = if (launchType != AppState.LaunchType.FTL) {
            asDeviceId(
                cached(MainAnalyticsIdentifierProvider.Key.MParticleApplicationTimeStamp),
            )
        } else {
            null
        }
        if (stampDeviceId != null) {
            // An all-zero advertising id pins the timestamp id.
            if (advertisingId == ZERO_AAID) return pin(stampDeviceId)
            return Ids(userId = cachedUserId(), deviceId = stampDeviceId)
        }

        // Nothing else: pin the Airlytics id.
        return pin(analyticsIds.getAirlyticsId())
    }

    /** Refreshes the user id, and the device id from the advertising id unless the device id is pinned. */
    fun update(ids: Ids, latestUserId: String?, advertisingId: String?): Ids = ids.copy(
        userId = latestUserId?.takeIf { it.isNotEmpty() } ?: ids.userId,
        deviceId = if (ids.isPinned) ids.deviceId else asDeviceId(advertisingId) ?: ids.deviceId,
    )

    private fun cachedUserId(): String? =
        ExperimentIds(cached(MainAnalyticsIdentifierProvider.Key.MParticleId), null).withoutPlaceholders().userId

    /**
     * An empty stored string counts as absent.
     */
    private fun cached(key: Prefs.Key): String? = prefs.getStringOrNull(key)?.takeIf { it.isNotEmpty() }

    private fun pin(deviceId: String): Ids {
        // Written before returning, so the next resolve takes the early return at the pinned
        // check.
        prefs.edit { writePinnedDeviceId(deviceId, this) }
        return Ids(userId = cachedUserId(), deviceId = deviceId, isPinned = true)
    }
}
