/*
 * Holds settings for an animated map: two product layers with icons, style URL, toggle and
 * timestamp switches, animation flag and frame count.
 */
package com.weather.animatedmapview

data class AnimatedMapViewConfig(val apiKey: String?, var productCode1: String?, var productCodeIcon1: String?,
                                 var productCode2: String?, var productCodeIcon2: String?, var urlStyle: String,
                                 var allowToggle: Boolean, var allowTimeStamp: Boolean,
                                 var animated: Boolean, var desiredFrameCount: Int)
