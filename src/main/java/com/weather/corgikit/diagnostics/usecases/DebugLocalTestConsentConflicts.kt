/*
 * Tracks consent IDs registered as local tests in a concurrent set that is never cleared, so add
 * and isLocalTest may run on different threads.
 */
package com.weather.corgikit.diagnostics.usecases

import java.util.concurrent.ConcurrentHashMap

class DebugLocalTestConsentConflicts : LocalTestConsentConflicts {
    private val ids = ConcurrentHashMap.newKeySet<String>()
    override val isEnabled: Boolean = true
    override fun add(consentIds: Collection<String>): Boolean {
        // Duplicates are ignored by the set, and the call reports true even when nothing new was
        // added.
        ids.addAll(consentIds)
        return true
    }
    override fun isLocalTest(consentId: String) = ids.contains(consentId)
}
