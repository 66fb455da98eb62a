/*
 * Pairs the isFollowMe flag with a latlon string in one value.
 */
package com.weather.upsx.model

data class AlertTarget(
    val isFollowMe: Boolean,
    val latlon: String
)
