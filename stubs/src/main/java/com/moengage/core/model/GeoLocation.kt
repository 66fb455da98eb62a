/*
 * Stand-in for the MoEngage SDK's GeoLocation (not served): a latitude and longitude sent as a
 * user attribute.
 */
package com.moengage.core.model

data class GeoLocation(val latitude: Double, val longitude: Double)
