package com.weather.Weather.push.alertmessages

/**
 * One UPSx alert as a notification shows it: the alert's [data] (its fields read through this
 * class) with the [meta] data of its alert type (titles, share texts, icon, colour, the screen it
 * opens). The type is looked up from the data's type id; any government alert type without its own
 * entry uses the severe weather one.
 */
class UpsxAlertMessage(val data: UpsxAlertData) : UpsxAlertData by data {

    val meta: AlertMetaData = AlertMetaData.forTypeId(data.typeId)

    /** The notification priority: severe and government alerts are shown high, the rest default. */
    val priority: Int
        get() = meta.notificationPriority

    /** The notification channel of the alert's type. */
    val channelId: String
        get() = meta.channelId

    override fun toString(): String = "UpsxAlertMessage(meta=$meta, data=$data)"
}
