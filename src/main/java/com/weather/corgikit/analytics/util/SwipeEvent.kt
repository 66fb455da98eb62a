package com.weather.corgikit.analytics.util

/**
 * Represents a swipe between two pages of a pager.
 *
 * @property source The zero-indexed page the user is currently on
 * @property destination The zero-indexed page the user is swiping to
 */
data class SwipeEvent(
    val source: Int,
    val destination: Int
)
