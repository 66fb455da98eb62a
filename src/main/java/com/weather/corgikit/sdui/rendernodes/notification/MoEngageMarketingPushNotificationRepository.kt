/*
 * Keeps a set of subscribed alert names in preferences and mirrors it to a MoEngage user
 * attribute. Two comma-joined preference strings are used: locally subscribed alerts, and UPSX
 * alerts cached on their own. Each add or remove reads both strings into one combined set and
 * changes it. If the set changed, it saves only the non-UPSX part and sends the full combined set
 * to MoEngage. All public methods run in coroutines launched on the given scope and log failures
 * instead of throwing.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import android.app.Application
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Manages tracking of marketing push notification alerts using the MoEngage SDK.
 */
class MoEngageMarketingPushNotificationRepository(
    private val application: Application,
    private val scope: CoroutineScope,
    private val prefs: Prefs,
    private val logger: Logger
) : MarketingPushNotificationRepository {

    companion object {
        private const val TAG = "MoEngagePushNotifRepo"

        /**
         * MoEngage custom attribute array of string names for identifying
         * marketing push notification alerts that have been subscribed to
         */
        private const val CUSTOM_ATTRIBUTE_ALERTS = "subscribedAlerts_ds"
    }

    /**
     * The enum values are the preference keys; SubscribedAlerts ends up holding only names not in
     * the UPSX cache, because updateSubscribedAlerts subtracts them.
     */
    enum class PrefsKey(override val value: String) : Prefs.Key {
        /**
         * Subscribed alerts to sync with MoEngage
         */
        SubscribedAlerts("SUBSCRIBED_MOENGAGE_ALERTS"),

        /**
         * UPSX alerts, kept apart from the locally subscribed alerts
         */
        UpsxAlerts("SUBSCRIBED_UPSX_ALERTS")
    }

    /**
     * Only stores the names and never calls MoEngage, so they reach the attribute on the next add
     * or remove that changes the set. An empty set stores an empty string, which
     * getSubscribedAlerts reads as no alerts.
     */
    override fun cacheUpsxAlerts(upsxAlertNames: Set<String>) {
        scope.launch {
            try {
                prefs.edit {
                    putString(
                        PrefsKey.UpsxAlerts,
                        upsxAlertNames.joinToString(",")
                    )
                }
            } catch (e: Exception) {
                logger.e(
                    TAG,
                    LoggingMetaTags.moEngage,
                    t = e,
                    message = {
                        "Failed to cache UPSX alerts in MoEngage prefs: " +
                            upsxAlertNames.joinToString()
                    }
                )
            }
        }
    }

    override fun addToCustomAttributeArrayWithKey(alertType: String) {
        scope.launch {
            try {
                val subscribedAlerts = getSubscribedAlerts()
                // add returns false for a name already present in either string, so a repeat call
                // writes nothing and sends nothing.
                if (subscribedAlerts.add(alertType)) {
                    updateSubscribedAlerts(subscribedAlerts)
                }
            } catch (e: Exception) {
                logger.e(
                    TAG,
                    LoggingMetaTags.moEngage,
                    t = e,
                    message = { "Failed to add alert to MoEngage: $alertType" }
                )
            }
        }
    }

    override fun addToCustomAttributeArrayWithKey(alerts: List<String>) {
        scope.launch {
            try {
                val subscribedAlerts = getSubscribedAlerts()
                // addAll is true if at least one name is new; with alerts ["a","x"] and stored
                // "a", only "x" triggers the update.
                if (subscribedAlerts.addAll(alerts)) {
                    updateSubscribedAlerts(subscribedAlerts)
                }
            } catch (e: Exception) {
                logger.e(
                    TAG,
                    LoggingMetaTags.moEngage,
                    t = e,
                    message = { "Failed to add alerts to MoEngage: ${alerts.joinToString()}" }
                )
            }
        }
    }

    override fun removeFromCustomAttributeArray(alertType: String) {
        scope.launch {
            try {
                val subscribedAlerts = getSubscribedAlerts()
                // A name found only in the UPSX cache is still removed from the sent attribute,
                // but the cache is untouched, so the next read adds it back.
                if (subscribedAlerts.remove(alertType)) {
                    updateSubscribedAlerts(subscribedAlerts)
                }
            } catch (e: Exception) {
                logger.e(
                    TAG,
                    LoggingMetaTags.moEngage,
                    t = e,
                    message = { "Failed to remove alert from MoEngage: $alertType" }
                )
            }
        }
    }

    override fun removeFromCustomAttributeArray(alerts: List<String>) {
        scope.launch {
            try {
                val subscribedAlerts = getSubscribedAlerts()
                if (subscribedAlerts.removeAll(alerts)) {
                    updateSubscribedAlerts(subscribedAlerts)
                }
            } catch (e: Exception) {
                logger.e(
                    TAG,
                    LoggingMetaTags.moEngage,
                    t = e,
                    message = { "Failed to remove alerts from MoEngage: ${alerts.joinToString()}" }
                )
            }
        }
    }

    /**
     * Returns a fresh set merged from both strings, so callers can change it freely before
     * updateSubscribedAlerts persists it.
     */
    private fun getSubscribedAlerts(): MutableSet<String> {
        // A new modifiable set of the subscribed alerts stored in shared preferences
        val subscribedAlerts = prefs.getStringOrNull(PrefsKey.SubscribedAlerts)
            ?.run {
                // An empty string is mapped to null because "".split(",") yields [""], which would
                // otherwise add an empty alert name.
                if (isEmpty()) null else split(",").toMutableSet()
            }
            ?: mutableSetOf()

        // The cached UPSX alerts are added to the combined set
        prefs.getStringOrNull(PrefsKey.UpsxAlerts)
            ?.run { if (isEmpty()) null else split(",") }
            ?.let { subscribedAlerts.addAll(it) }

        return subscribedAlerts
    }

    private fun updateSubscribedAlerts(combinedAlerts: Set<String>) {
        // The UPSX alerts are subtracted from the combined set of alerts
        // before saving to the subscribed alerts prefs.
        val upsxAlerts = prefs.getStringOrNull(PrefsKey.UpsxAlerts)
            ?.split(",")
            ?.toSet()
            .orEmpty()

        // With combined {a,b,c} and UPSX string "b,c", localAlerts is {a} and "a" is saved.
        val localAlerts = combinedAlerts - upsxAlerts

        prefs.edit {
            putString(
                PrefsKey.SubscribedAlerts,
                localAlerts.joinToString(",")
            )
        }

        // update MoEngage with the full set of subscribed alerts
        try {
            // Preferences are already saved at this point, so a failed send still leaves the local
            // subscription changed and only logs the error.
            MoEAnalyticsHelper.setUserAttribute(
                application,
                CUSTOM_ATTRIBUTE_ALERTS,
                combinedAlerts.toTypedArray()
            )
        } catch (e: Throwable) {
            logger.e(TAG, LoggingMetaTags.moEngage, e) { "Failed to send subscribed alerts to MoEngage" }
        }
    }
}
