/*
 * Contract for tracking consent IDs marked as local tests, with debug and no-op implementations.
 */
package com.weather.corgikit.diagnostics.usecases

/**
 * helper interface for tracking local test consent conflicts
 */
interface LocalTestConsentConflicts {
    val isEnabled: Boolean
    /**
     * Returns whether the IDs were accepted.
     */
    fun add(consentIds: Collection<String>): Boolean
    fun isLocalTest(consentId: String): Boolean
}
