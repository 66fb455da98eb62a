/*
 * Sets out what an offline notification manager must offer: the list of registered notifications,
 * stored alerts and a channel that carries batches of them, plus calls that save or delete alerts
 * and mark them seen or glance-deleted.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.UpsxAlertType
import kotlinx.coroutines.channels.Channel

interface OfflineUpsxNotificationManager {
    val notifications: List<UpsxNotification>

    suspend fun deleteAlert(id: String)

    fun listRegisteredNotifications(): List<UpsxNotification>

    fun hasRegisteredForNotifications(): Boolean

    fun markAlertsSeen()

    fun markGlanceAlertDeleted(alertId: String)

    fun markAlertsOfTypeAsSeen(type: UpsxAlertType)

    suspend fun saveAlert(data: BaseAlertMessage)

    /**
     * Each element sent is a whole mutable list of alerts, not a single alert.
     */
    val alertChannel: Channel<MutableList<BaseAlertMessage>>

    val alerts: List<BaseAlertMessage>
}
