/*
 * Distinguishes the two sun event kinds a SuggestedTimeSunEvent can carry.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

enum class SuggestedTimeSunEventType { Sunrise, Sunset }
