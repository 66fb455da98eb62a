/*
 * Walks the SDK through its start-up checks in a fixed order: announce loading, verify the
 * context, warn about test mode, fetch the configuration, update the envelope and bloom filter
 * helpers, then check country and consent. Each failed require throws IllegalArgumentException and
 * skips every later step.
 */
package com.liveramp.ats

import com.liveramp.ats.model.LREvent
import com.liveramp.ats.util.logD
import com.liveramp.ats.util.logW

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.checkSdkReadiness() {
    LRAtsManagerHelper.dispatchEvent(LREvent.LOADING)
    // This runs after LOADING is dispatched, so listeners see LOADING even when the context check
    // fails.
    require(LRAtsManagerHelper.context != null) {
        "Context is null."
    }
    if (LRAtsManagerHelper.lrConfiguration?.isTestMode() == true) {
        logW(
            this, """
            
            -------------------------------------------------------------------
            SDK is in test mode.  'Test Mode' feature is to be deprecated soon.
            -------------------------------------------------------------------
            """.trimIndent()
        )
    }
    // The configuration is fetched before the configuration log and the helper updates below.
    LRAtsManagerHelper.fetchConfiguration()

    logD(this, LRAtsManagerHelper.configurationProvider?.configuration.toString())

    LRAtsManagerHelper.updateEnvelopeHelpers()
    LRAtsManagerHelper.updateBloomFilterHelpers()

    require(LRAtsManagerHelper.checkIfCountryIsAtsEnabled()) {
        "Device country is not enabled in ATS placement."
    }

    // The rule is stored in shared state before the consent check, so it stays set even when
    // consent is missing; fetchEnvelope later reads LRAtsManagerHelper.legalRule.
    val legalRule = LRAtsManagerHelper.checkWhichLegalRulesApply()
    LRAtsManagerHelper.legalRule = legalRule

    val hasConsent = LRAtsManagerHelper.hasConsent(legalRule)
    logD(this, "Consent present: $hasConsent")
    require(hasConsent) { "No consent provided by user!" }
}
