/*
 * Maps each notification channel group to its string ID.
 */
package com.weather.corgikit.notifications

/**
 * Notification channel groups
 */
enum class ChannelGroupInfo(val id: String) {
  ONGOING("ongoing"),
  SIGNIFICANT_WEATHER("significant-weather"),
  REAL_TIME("real-time"),
  DAILY("daily"),
  EDITORIAL("misc"),
  AIRLOCK("airlock"),
  CUSTOM_ALERT("custom"),
}
