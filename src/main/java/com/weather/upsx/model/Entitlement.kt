package com.weather.upsx.model

/**
 * An entitlement that a UPSx product grants.
 */
data class Entitlement(
    val id: String,
    val name: String,
    val description: String,
    val entitlementCode: String,
)
