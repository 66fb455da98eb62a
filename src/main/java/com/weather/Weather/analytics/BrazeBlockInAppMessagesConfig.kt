package com.weather.Weather.analytics

/**
 * Configuration of the remote feature "Beacons.Block In App Messages From Braze During Local
 * Severe": the feature's state alone says whether Braze in-app messages are held back during local
 * severe weather; its only field is a placeholder.
 */
data class BrazeBlockInAppMessagesConfig(
    val placeholder: Unit = Unit
)
