package com.weather.helios.module.transUnion

/**
 * Represents a TransUnion identity result along with the fetch source so callers can treat
 * cached/fallback data appropriately.
 */
data class IdentitiesResult(val identities: TransUnionIdentities?, val source: IdentitiesFetchSource)
