package com.weather.corgikit.notifications

/**
 * Notification channels, each in a [ChannelGroupInfo]. The app posts a channel's notifications on
 * the Android channel named by its group's id ([channelId]); [id] names the channel to the user
 * and in the diagnostics screens.
 */
enum class ChannelInfo(val id: String, val group: ChannelGroupInfo) {
    ONGOING_TEMP("ongoing-temp", ChannelGroupInfo.ONGOING),
    LOCATION_ALERTS("location-alerts", ChannelGroupInfo.REAL_TIME);

    val channelId: String
        get() = group.id
}
