/*
 * Shared wildfire constants: the image name used by both the configurer and the styler, the marker
 * scale, and the incident category key with the value that suppresses markers.
 */
@file:JvmName("WildfireStylerKt")

package com.weather.corgikit.maps.feature

internal const val WILDFIRE_IMAGE = "wildfire"
internal const val WILDFIRE_ICON_SCALE = 0.85
internal const val INCIDENT_TYPE_KEY = "IncidentTypeCategory"
internal const val COMPLEX_INCIDENT_TYPE = "CX"
