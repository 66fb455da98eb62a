/*
 * Holds an Amazon event state name and a timeout, defaulting to INIT and 1000.
 */
package com.weather.helios.ssps.amazon

data class AmazonEventState(
    val event: AmazonEventStateName = AmazonEventStateName.INIT,
    val timeout: Long = 1000L
)
