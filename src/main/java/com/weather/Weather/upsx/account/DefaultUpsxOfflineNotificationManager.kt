/*
 * Passes alert and notification reads and writes straight through to the UpsxStore, and after each
 * alert save or delete pushes the store's full current alert list onto alertChannel for its
 * receivers.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.UpsxStore
import com.weather.Weather.upsx.net.UpsxAlertType

import kotlinx.coroutines.channels.Channel

open class DefaultUpsxOfflineNotificationManager(
        private val localStore: UpsxStore,
        override val alertChannel: Channel<List<BaseAlertMessage>>) : UpsxOfflineNotificationManager {


    override fun listRegisteredNotifications(): List<UpsxNotification> {
        return localStore.notifications
    }

    override fun hasRegisteredForNotifications(): Boolean = localStore.notifications.isNotEmpty()

    override suspend fun saveAlert(message: BaseAlertMessage) {
        localStore.saveAlert(message)
        // Sends the whole list read back from the store, not just the new message; send suspends
        // until a receiver or buffer space takes it.
        alertChannel.send(getAlerts())
    }

    override fun getAlerts(): List<BaseAlertMessage> {
        return localStore.alerts
    }

    override fun markGlanceAlertDeleted(alertId: String?) {
        // A null id is ignored and nothing is marked.
        alertId?.let {
            localStore.markAlertIdGlanceDeleted(it)
        }
    }

    override fun markAlertsSeen() = localStore.markAlertsSeen()

    override fun markAlertsOfTypeAsSeen(type: UpsxAlertType) = localStore.markAlertsOfTypeAsSeen(type)

    override fun getNotifications(): List<UpsxNotification> {
        return localStore.notifications
    }

    override suspend fun deleteAlert(alertId: String) {
        localStore.deleteAlert(alertId)
        alertChannel.send(getAlerts())
    }
}
