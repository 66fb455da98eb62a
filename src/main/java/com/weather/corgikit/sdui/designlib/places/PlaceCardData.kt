/*
 * Carries what one place card displays: location-role flags, id and coordinates, preformatted text
 * such as temperature, time and high/low, and condition icon ids.
 */
package com.weather.corgikit.sdui.designlib.places

import java.io.Serializable

/**
 * Java serialization works because every property is a String, a primitive or a nullable boxed
 * value.
 */
data class PlaceCardData(
    val isViewedLocation: Boolean = false,
    val isCurrentLocation: Boolean = false,
    val isSavedLocation: Boolean = false,
    val hasAlert: Boolean = false,
    val placeId: String,
    val lat: Double,
    val lng: Double,
    val locationType: String? = null,
    val presentationName: String,
    val contextName: String,
    val customContext:String,
    val formattedName: String,
    val temperature: String,
    val time: String,
    val high: String,
    val low: String,
    val tag: String,
    val conditionIcon: Int,
    val retroConditionIcon: Int? = null,
    val isLoading: Boolean = false
) : Serializable
