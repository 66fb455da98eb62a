package com.weather.helios.module.transUnion

/**
 * Paired with the identities in IdentitiesResult so callers can weigh freshness.
 */
enum class IdentitiesFetchSource {
  /** The result was obtained from a network call. */
  LIVE,
  /** The result was obtained from the local cache. */
  CACHED,
  /** A cached value was returned as a fallback. */
  CACHED_FALLBACK,
}
