package com.weather.Weather.locations.adapters.policy

/**
 * Whether a location list shows the follow-me (current location) row, as its first row, and lets
 * the user select it.
 */
enum class FollowMePolicy(private val allowed: Boolean, private val selectable: Boolean) {
    INCLUDED(true, true),
    EXCLUDED(false, false);

    fun isAllowed(): Boolean = allowed

    fun isSelectable(): Boolean = selectable
}
