/*
 * Immutable bundle of nine user attribute values with value-based equality and no defaults, so
 * callers must supply every field.
 */
package com.weather.Weather.analytics

data class MParticleUserAttributes(
        val unitsOfMeasure : String,
        val emailSubscriptions : String,
        val isRegisteredUser : Boolean,
        val devUser : Boolean,
        val premium : Boolean,
        val premiumProductId : String,
        val premiumExpiration : String,
        val premiumStart : String,
        val premiumPrice : Long
){
}
