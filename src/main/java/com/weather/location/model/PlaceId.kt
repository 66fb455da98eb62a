package com.weather.location.model

/**
 * ## PlaceId
 *
 * A value class for placeId
 *
 */
@JvmInline
public value class PlaceId(public val value: String)
