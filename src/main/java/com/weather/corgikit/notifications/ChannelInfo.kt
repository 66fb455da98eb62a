package com.weather.corgikit.notifications

import android.app.NotificationManager

/**
 * Notification channels, each in a [ChannelGroupInfo]. The app posts a channel's notifications on
 * the Android channel named by its group's id ([channelId]); [id] names the channel to the user
 * and in the diagnostics screens; [importance] is the Android channel importance it is created with.
 */
enum class ChannelInfo(val id: String, val group: ChannelGroupInfo, val importance: Int) {
    // The ongoing temperature stays silent; location alerts are real-time and interrupt.
    ONGOING_TEMP("ongoing-temp", ChannelGroupInfo.ONGOING, NotificationManager.IMPORTANCE_LOW),
    LOCATION_ALERTS("location-alerts", ChannelGroupInfo.REAL_TIME, NotificationManager.IMPORTANCE_HIGH);

    val channelId: String
        get() = group.id
}
