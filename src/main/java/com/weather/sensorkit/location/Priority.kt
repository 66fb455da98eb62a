package com.weather.sensorkit.location

import com.weather.util.enums.EnumConverter

/**
 * Strategy to prioritise location provider
 */
enum class Priority(
    val value: Int,
    override val key: String
) : EnumConverter<Priority> {

    /**
     * Determines the user's location with fine accuracy
     */
    HighAccuracy(100, "HighAccuracy"),

    /**
     * Balances location accuracy against power consumption
     */
    BalancedPowerAccuracy(102, "BalancedPowerAccuracy"),

    /**
     * Coarse location with low power consumption
     */
    LowPower(104, "LowPower"),

    /**
     * Only receives locations requested by other applications
     */
    Passive(105, "Passive");

    /**
     * Same as the default priority of LocationSensor.read and LocationSensor.Config, so change
     * them together.
     */
    override val default: Priority get() = BalancedPowerAccuracy
}
