package com.weather.corgikit.sdui.rendernodes.routines

/**
 * Display parameters of a routine's weather window,
 * consolidated into a single immutable object.
 */
data class RoutinesWeatherWindow(
    val date: String? = null,
    val dateMillis: Long? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val repeatOption: String? = null,
    val alertOption: String? = null
)
