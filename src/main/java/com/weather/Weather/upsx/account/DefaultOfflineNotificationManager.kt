/*
 * Backs the offline notification manager with an UpsxStore, reading alerts and notifications
 * straight from the store on each access. Saving or deleting an alert writes to the store first,
 * then sends a fresh copy of the whole alert list on alertChannel so receivers get the full
 * current list rather than a change.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.repository.UpsxStore

import kotlinx.coroutines.channels.Channel

open class DefaultOfflineNotificationManager(
    private val localStore: UpsxStore,
    override val alertChannel: Channel<MutableList<BaseAlertMessage>>
) : OfflineUpsxNotificationManager {

    override suspend fun saveAlert(data: BaseAlertMessage) {
        localStore.saveAlert(data)
        // The list is read after the store write, and send suspends until the channel accepts it.
        alertChannel.send(alerts.toMutableList())
    }

    override suspend fun deleteAlert(id: String) {
        localStore.deleteAlert(id)
        alertChannel.send(alerts.toMutableList())
    }

    /**
     * No caching; every access queries the store again.
     */
    override val alerts: List<BaseAlertMessage>
        get() = localStore.getAlerts()

    override val notifications: List<UpsxNotification>
        get() = localStore.getNotifications()

    /**
     * Any stored notification counts as being registered.
     */
    override fun hasRegisteredForNotifications(): Boolean {
        return localStore.getNotifications().isNotEmpty()
    }

    override fun listRegisteredNotifications(): List<UpsxNotification> {
        return localStore.getNotifications()
    }

    override fun markAlertsOfTypeAsSeen(type: UpsxAlertType) {
        localStore.markAlertsOfTypeAsSeen(type)
    }

    override fun markAlertsSeen() {
        localStore.markAlertsSeen()
    }

    override fun markGlanceAlertDeleted(alertId: String) {
        localStore.markAlertIdGlanceDeleted(alertId)
    }
}
