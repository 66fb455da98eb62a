package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.weather.corgikit.security.Keys
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Fetches the FlightAware AeroAPI key through the injected [Keys].
 *
 * In debug builds, if a non-blank [debugLocalOverride] is configured, it is
 * returned directly.
 *
 * If the key provider fails, times out, or returns no key, this object returns
 * a blank key.
 */
public class AeroApiKeyProvider(
  private val isDebugBuild: Boolean,
  private val keys: Keys,
  private val debugLocalOverride: String? = null,
) {
  /**
   * Returns the configured AeroAPI key, or an empty string if unavailable.
   */
  public suspend fun key(): String {
    // In debug builds, use local override if configured
    if (isDebugBuild && !debugLocalOverride.isNullOrBlank()) {
      // The override skips the key provider and its timeout entirely.
      return debugLocalOverride
    }

    // A failed Result, a null apiKey and the 5 s timeout all end as "", so a blank key means no
    // key was obtained.
    return withTimeoutOrNull(KEY_WAIT_TIMEOUT_MS) {
      keys.flightAware.key().getOrNull()?.apiKey
    } ?: "" // Timeout or failure → empty string
  }

  private companion object {
    /**
     * Maximum time to wait for the AeroAPI key from the external key provider.
     */
    const val KEY_WAIT_TIMEOUT_MS = 5_000L
  }
}
