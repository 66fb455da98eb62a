/*
 * Exposes one boolean flag through both a blocking and a suspending call.
 */
package com.weather.util.net

interface FeatureFlagProvider {
    fun isDnsReadinessFixEnabled(): Boolean
    suspend fun isDnsReadinessFixEnabledSuspend(): Boolean
}
