/*
 * Immutable session value with one boolean flag that defaults to false when omitted.
 */
package com.weather.Weather.analytics

data class MParticleSessionData(val wasOnStopRecorded: Boolean = false)
