package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

// Serializable marker object for the terms-of-use notice config.
@Serializable
object TouNoticeConfig
