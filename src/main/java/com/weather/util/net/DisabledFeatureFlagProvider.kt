/*
 * Both the blocking and suspending checks report the DNS readiness fix as disabled, always false.
 */
package com.weather.util.net

private val dnsReadinessFixEnabled = false

internal object DisabledFeatureFlagProvider : FeatureFlagProvider {
    override fun isDnsReadinessFixEnabled() = dnsReadinessFixEnabled
    override suspend fun isDnsReadinessFixEnabledSuspend(): Boolean = dnsReadinessFixEnabled
}
