package com.weather.privacy

import java.util.Date

/**
 * The user's consent to one privacy purpose: whether the purpose is [authorized], whether the
 * value was set by the system rather than chosen by the user ([systemSet]), and when it was given.
 */
data class Consent(
    val purposeId: String,
    val authorized: Boolean,
    val systemSet: Boolean,
    val date: Date,
)
