package com.weather.upsx.model

/**
 * The result of a TWC identity resolve.
 * @param twcId        The resolved TWC ID.
 * @param expiresAt    Timestamp after which this resolution expires.
 * @param manifestVersion Manifest version, if present.
 * @param installationId Installation ID associated with the resolved TWC ID, if present.
 * @param isRegistered Whether the resolved identity is registered, if known.
 */
data class TwcIdResolution(
    val twcId: String,
    val expiresAt: String,
    val manifestVersion: Int? = null,
    val installationId: String? = null,
    val isRegistered: Boolean? = null,
)
