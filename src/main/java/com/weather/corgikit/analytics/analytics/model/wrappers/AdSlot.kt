package com.weather.corgikit.analytics.analytics.model.wrappers

/**
 * An ad slot named in an analytics event; the serializer turns [name] into the ad unit and zone.
 */
data class AdSlot(val name: String)
