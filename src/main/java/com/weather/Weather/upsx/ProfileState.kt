package com.weather.Weather.upsx

import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.upsx.account.UpsxAccount

/**
 * What the u/PS-X profile looks like now: the current account (logged out, device or user), the
 * user's demographic data and whether a premium status is valid. UpsxAccount.profileStateFlow
 * publishes it.
 */
data class ProfileState(
    val upsxAccount: UpsxAccount,
    val demographicData: UpsxDemographicData,
    val isPremium: Boolean
)
