package com.weather.corgikit.sdui.rendernodes.skinhealth

/**
 * The four skin-health card metrics.
 */
enum class SkinHealthFactor { Uv, DewPoint, WindSpeed, Aqi }
