package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

// Serializable marker object for the radar GPS heading-rotation config.
@Serializable
object RadarGpsHeadingRotationConfig
