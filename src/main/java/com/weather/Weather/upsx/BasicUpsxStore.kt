/*
 * Persists the UPSX client state (an install UUID, consents, preferences, notification
 * subscriptions and received alerts) through the injected config namespace. Reads go through
 * dataOrDefault; writes either pass a copy-returning lambda to edit or read the data, copy it and
 * put it back. Each list change builds a new list and stores it whole. Consents are keyed by
 * purpose, notifications by follow-me flag, type and location, and alerts by alertId with expiry
 * filtering.
 */
package com.weather.Weather.upsx

import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsDependencySource
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.ups.UpsxData
import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.ups.UpsxNotifications
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.upsx.net.UpsxAlertType
import com.weather.config.ConfigProvider
import com.weather.dal2.locations.ReadonlySavedLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.util.UUID

/**
 * The namespace defaults to the shared dependency source's config, so a caller can pass another
 * namespace in its place.
 */
class BasicUpsxStore(private val config: ConfigProvider.UpsxNamespace = UpsDependencySource.dependencies.configProvider.upsx) : UpsxStore {


    companion object {
        const val TAG = "BasicUpsxStore"
    }

    fun clearUpsxUuid() {
        // The next getUpsxUuid call then generates and stores a new random UUID.
        config.upsxData.edit { copy(uuid = null) }
    }

    /**
     * The UUID is created lazily: the first call stores a random one, and later calls return that
     * same value until clearUpsxUuid runs.
     */
    override fun getUpsxUuid(): String {
        var data  =  config.upsxData.dataOrDefault
        data.uuid.let { uuid ->
            if (uuid != null) {
                return uuid
            }
            else {
                val new = UUID.randomUUID().toString()
                config.putUpsxData(data.copy(uuid = new))
                return new
            }
        }
    }

    override fun saveConsent(consent: UpsxConsent) {
        // Replacing by purpose keeps at most one consent per purpose among entries saved through
        // this method.
        config.upsxData.edit { copy(consents = consents.replaceOrAddWhere(consent) { it.purpose == consent.purpose } )  }
    }

    /**
     * Find the first element of [this] that matches predicate [pred], and replace it with [element].  If no such element exists, [element] is appended.
     *
     * @return the new list.
     */
    private fun <T> List<T>.replaceOrAddWhere(element: T, pred: (T) -> Boolean): List<T> {
        // Only the first match is replaced. For example, [a, b, c] with pred matching b gives [a,
        // element, c]; with no match it gives [a, b, c, element]. The receiver is never mutated.
        this.indexOfFirst(pred).let { idx ->
            if (idx >= 0) {
                return this.toMutableList().also { it[idx] = element }
            }
            else {
                return this.toMutableList().also { it.add(element) }
            }
        }
    }


    override fun getConsents() = config.upsxData.dataOrDefault.consents

    override fun updateConsent(
        doesConsent: Boolean?,
        consentDateTime: String?,
        id: String?,
        setByUser: Boolean?,
        purpose: String?
    ) {
        // Only an existing consent is updated. If no consent has this purpose, nothing is stored.
        // A null purpose matches a consent whose purpose is null.
        var data = config.upsxData.dataOrDefault
        val mine = data.consents.firstOrNull { it.purpose == purpose }
        if (mine != null) {
            // Each null argument keeps the consent's current value, so callers can change a single
            // field.
            val updated = mine.copy(
                doesConsent = doesConsent ?: mine.doesConsent,
                consentDateTime = consentDateTime ?: mine.consentDateTime,
                endpointId = id?: mine.endpointId,
                setByUser = setByUser?:mine.setByUser,
                purpose = purpose?: mine.purpose
            )
            // The `-` operator drops the first entry equal to mine and the updated one is
            // appended, so the updated consent moves to the end of the list.
            data = data.copy(consents = data.consents - mine + updated)
            config.putUpsxData(data)
        }
    }

    fun removeConsent(purpose: String) {
        // Every consent with this purpose is dropped, not only the first.
        config.upsxData.edit { copy(consents = consents.filterNot { it.purpose == purpose }) }
    }

    override fun savePreferences(preferences: UpsxPreferences) {
        val data = config.upsxData.dataOrDefault
        config.putUpsxData(data.copy(preferences = preferences))
    }

    override fun updatePreferences(locale: String, locations: List<UpsxLocation>, unit: String) {

        val data = config.upsxData.dataOrDefault
        // The positional arguments bind to the first three constructor parameters of
        // UpsxPreferences in declared order, and any other fields keep their old values.
        val prefs = data.preferences.copy(locale, locations, unit)
        config.putUpsxData(data.copy(preferences = prefs))
    }

    override fun getPreferences(): UpsxPreferences {
        val data = config.upsxData.dataOrDefault
        return data.preferences
    }

    override fun getUpsxData(): UpsxData? {
        val data = config.upsxData.dataOrDefault
        return data
    }

    override fun saveNotification(notification: UpsxNotification) {
        config.upsxNotifications.edit {
            // A follow-me notification and a saved-location notification of the same type never
            // replace each other, because each predicate checks isFollowMe.
            if (notification.isFollowMe) {
                // for followme, it's unique by typeId
                // replace if you can find a matching one.  If not, add.
                copy(notifications = notifications.replaceOrAddWhere(notification) { it.isFollowMe && it.typeId == notification.typeId })
            } else {
                // for saved loc-specific, matching by both locationId and typeId
                // replace if you can find a matching one.  If not, add
                copy(notifications = notifications.replaceOrAddWhere(notification) { !it.isFollowMe && it.locationId == notification.locationId && it.typeId == notification.typeId })
            }

        }
    }

    override fun saveAlert(alert: BaseAlertMessage) {
        config.upsxAlerts.edit {
            val now = System.currentTimeMillis()
            // Expired alerts are pruned on every save, so stored alerts stay bounded by the ones
            // still live.
            val nonExpired = alerts.filter { it.expirationGmt > now }
            return@edit copy(alerts =
            nonExpired.replaceOrAddWhere(alert ) {  it.alertId == alert.alertId } )
        }

    }


    override fun getAlerts(): List<BaseAlertMessage> {
        val now = System.currentTimeMillis()
        // This filter only affects the returned list; expired alerts stay stored until the next
        // saveAlert prunes them.
        return config.upsxAlerts.dataOrDefault.alerts.filter { it.expirationGmt > now }
    }

    override fun markAlertsSeen() {
        // Every stored alert is marked, including expired ones not yet pruned.
        config.upsxAlerts.edit { copy(alerts = alerts.map { it.copy(seen = true) } ) }
    }

    override fun markAlertIdGlanceDeleted(alertId: String) {
        config.upsxAlerts.edit { copy(alerts = alerts.map { if (it.alertId == alertId) it.copy(deleted = true) else it } ) }
    }

    override fun markAlertsOfTypeAsSeen(type: UpsxAlertType) {
        config.upsxAlerts.edit {
            copy(alerts = alerts.map {
                if ( it.typeId == type.id) it.copy(seen = true) else it
            }
            )
        }
    }

    override fun deleteAlert(alertId: String) {
        config.upsxAlerts.edit { copy(alerts = alerts.filterNot { it.alertId == alertId }) }
    }

    override fun getNotifications(): List<UpsxNotification> {
        return config.upsxNotifications.dataOrDefault.notifications
    }

    override fun findNotification(
        location: ReadonlySavedLocation?,
        alertType: UpsxAlertType,
        isFollowMe: Boolean
    ): UpsxNotification? {
        // A null location passes null key and city, and the lookup relies on UpsxNotification
        // equality against this comparison instance.
        val lookingFor = UpsxNotification.forComparison(location?.locationKey, location?.city, alertType.id, isFollowMe)
        val found = config.upsxNotifications.dataOrDefault.notifications.firstOrNull { it == lookingFor }
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "findNotification:: lookingFor=%s, found=%s", lookingFor, found)
        return found

    }

    override fun findNotificationsOfType(alertType: UpsxAlertType): List<UpsxNotification> {
        return config.upsxNotifications.dataOrDefault.notifications.filter {it.typeId == alertType.id }
    }

    override fun findNotification(notificationId: String): UpsxNotification? {
        return config.upsxNotifications.dataOrDefault.notifications.firstOrNull { it.notificationId == notificationId }
    }

    override fun disableNotification(notificationId: String) {
        config.upsxNotifications.edit { copy(notifications = notifications.map {
            if (it.notificationId == notificationId)
                it.copy(enabledAlerts = false)
            else it
        }

        ) }
    }

    override fun disableNotificationsForLocation(location: ReadonlySavedLocation): List<UpsxNotification> {
        // collects the notifications that get disabled, so they can be returned to the caller
        val changed = mutableListOf<UpsxNotification>()
        // The returned list holds the disabled copies of every notification for this location key,
        // including ones that were already disabled.
        config.upsxNotifications.edit { copy(notifications = notifications.map {
            if (it.locationId == location.locationKey) {
                it.copy(enabledAlerts = false).also { n -> changed.add(n) }
            }
            else it
        }
        ) }

        return changed
    }

    override fun disabledNotificationsOfType(type: UpsxAlertType): List<UpsxNotification> {
        val originals = config.upsxNotifications.dataOrDefault.notifications
        // collects the notifications that get disabled, so they can be returned to the caller
        val changed = mutableListOf<UpsxNotification>()

        // This works like disableNotificationsForLocation but matches by type and writes the whole
        // list back with putUpsxNotifications instead of edit.
        val newList = originals.map { if (it.typeId == type.id) it.copy(enabledAlerts = false).also { n -> changed.add(n) } else it }
        config.putUpsxNotifications(UpsxNotifications(newList))
        return changed
    }

    override fun getAccessToken(): String? {
        return ""
    }

    override fun getIdToken(): String? {
        return ""
    }

    override fun getRefreshToken(): String? {
        return ""
    }

}
