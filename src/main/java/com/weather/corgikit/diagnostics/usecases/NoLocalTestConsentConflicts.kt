/*
 * Disabled tracker: add accepts nothing and returns false, so no consent ID ever counts as a local
 * test.
 */
package com.weather.corgikit.diagnostics.usecases

object NoLocalTestConsentConflicts : LocalTestConsentConflicts {
    override val isEnabled: Boolean = false
    override fun add(consentIds: Collection<String>) = false
    override fun isLocalTest(consentId: String) = false
}
