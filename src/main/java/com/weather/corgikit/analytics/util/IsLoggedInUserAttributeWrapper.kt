/*
 * Pairs a logged-in flag with a time that defaults to milliseconds at construction.
 */
package com.weather.corgikit.analytics.util

data class IsLoggedInUserAttributeWrapper(
    val loggedInState: Boolean,
    val timestamp: Long = System.currentTimeMillis(),
)
