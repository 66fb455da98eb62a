/*
 * Gives each subscription status a string key from "0" to "4" for EnumConverter, with UNVERIFIED
 * as the default.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.weather.util.enums.EnumConverter

/**
 * [0: verified, 1: unverified, 2: cancelled, 3: expired, 4: invalid]
 */
enum class SubscriptionStatus(override val key: String) : EnumConverter<SubscriptionStatus> {
    VERIFIED("0"),
    UNVERIFIED("1"),
    CANCELLED("2"),
    EXPIRED("3"),
    INVALID("4");

    /**
     * EXPIRED and INVALID are the only inactive statuses.
     */
    fun isActive() = this == VERIFIED || this == UNVERIFIED || this == CANCELLED

    override val default: SubscriptionStatus get() = UNVERIFIED
}
