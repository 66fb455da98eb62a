/*
 * Immutable value holding an expiry time (default 0) and whether the user purchased during Pmt.
 */
package com.weather.Weather

data class PmtClockConfig(
    val expiryTime: Long= 0L,
    val userPurchasedDuringPmt: Boolean = false

)
