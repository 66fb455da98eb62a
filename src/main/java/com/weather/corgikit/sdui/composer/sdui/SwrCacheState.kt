package com.weather.corgikit.sdui.composer.sdui

/**
 * SWR (stale-while-revalidate) cache state derived from a row's age.
 */
sealed class SwrCacheState {
  /** Cache age < [SwrWindow.freshSeconds]. */
  data object Fresh : SwrCacheState()

  /** [SwrWindow.freshSeconds] <= age < [SwrWindow.hardTtlSeconds]. */
  data object Stale : SwrCacheState()

  /** Age >= [SwrWindow.hardTtlSeconds] or no SWR. */
  data object Expired : SwrCacheState()
}
