/*
 * Pure helpers for a stale-while-revalidate cache. resolveSwrWindow turns config into bounds in
 * seconds, resolveSwrCacheState classifies an entry's age against those bounds, and
 * selectLruEvictionCandidates picks the keys to drop when the cache grows past its limit.
 */
package com.weather.corgikit.sdui.composer.sdui

import java.util.concurrent.TimeUnit

/**
 * Classifies a cache entry stamped [writtenAt] against [nowEpochSecond]:
 * negative age (clock went backwards since the entry was written) is treated as [SwrCacheState.Stale].
 * No [writtenAt] counts as [SwrCacheState.Expired].
 */
public fun resolveSwrCacheState(writtenAt: Long?, nowEpochSecond: Long, window: SwrWindow): SwrCacheState {
  if (writtenAt == null) return SwrCacheState.Expired
  val age = nowEpochSecond - writtenAt
  return when {
    age < 0L -> SwrCacheState.Stale
    // Both bounds are exclusive. With freshSeconds 60 and hardTtlSeconds 86400, age 59 is Fresh,
    // age 60 is Stale and age 86400 is Expired.
    age < window.freshSeconds -> SwrCacheState.Fresh
    age < window.hardTtlSeconds -> SwrCacheState.Stale
    else -> SwrCacheState.Expired
  }
}

/**
 * Per-page override if one exists, otherwise the defaults.
 */
public fun resolveSwrWindow(config: SduiCacheConfig, pageKey: String): SwrWindow {
  val override = config.sduiSwrPerPage[pageKey]
  val freshSeconds = override?.freshSeconds ?: config.sduiSwrFreshWindowSeconds
  // Only the TTL is configured in days and converted, so 2 days becomes 172800 seconds. With no
  // override for pageKey, both values come from the defaults.
  val hardTtlSeconds = TimeUnit.DAYS.toSeconds(override?.ttlDays ?: config.sduiSwrHardTtlDays)
  return SwrWindow(freshSeconds, hardTtlSeconds)
}

/**
 * The cache keys a least-recently-used sweep should evict:
 * everything above [maxEntries], oldest first (by [lastAccessedAt]) until the size is back
 * to [maxEntries]. At or under [maxEntries] there's nothing to evict, returns empty.
 */
public fun <T> selectLruEvictionCandidates(
  entries: List<T>,
  maxEntries: Int,
  lastAccessedAt: (T) -> Long,
  cacheKey: (T) -> String,
): List<String> {
  // With 12 entries and maxEntries 10, overflow is 2, so the keys of the two least recently
  // accessed entries are returned. sortedBy is stable, so ties keep their list order.
  val overflow = entries.size - maxEntries
  if (overflow <= 0) return emptyList()
  return entries
      .sortedBy(lastAccessedAt)
      .take(overflow)
      .map(cacheKey)
}
