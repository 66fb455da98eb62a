/*
 * Requests an envelope for one identifier after checking that the device country is enabled and
 * that consent is present. Email, hashed email, phone and custom identifiers are passed to
 * getEnvelopeForIdentifier as a map of hash names to values, and the function returns at once
 * without dispatching anything itself. An envelope identifier is refreshed through
 * envelopeProvider, and the result is dispatched here. Check failures and other exceptions become
 * an LRError result, while cancellation is only logged.
 */
package com.liveramp.ats

import com.liveramp.ats.model.Envelope
import com.liveramp.ats.model.LRCustomIdentifier
import com.liveramp.ats.model.LREmailIdentifier
import com.liveramp.ats.model.LREnvelopeIdentifier
import com.liveramp.ats.model.LRHashedEmailIdentifier
import com.liveramp.ats.model.LRIdentifierData
import com.liveramp.ats.model.LRPhoneIdentifier
import com.liveramp.ats.util.logD
import com.liveramp.ats.util.logE

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

internal suspend fun getEnvelope(scope: CoroutineScope, id: LRIdentifierData) {
    // Fallback text, used only when a caught exception has no localized message.
    var errorMessage = "Unknown error occurred!"

    try {
        if (LRAtsManagerHelper.checkIfCountryIsAtsEnabled().not()) {
            throw IllegalArgumentException("Device country is not enabled in ATS placement.")
        }
        val legalRule = LRAtsManagerHelper.checkWhichLegalRulesApply()
        // The rule is stored on the helper before the consent check, so the refresh call below
        // reads this same value.
        LRAtsManagerHelper.legalRule = legalRule
        val hasConsent = LRAtsManagerHelper.hasConsent(legalRule)
        logD(scope, "Consent present: $hasConsent")
        if (!hasConsent) {
            throw IllegalArgumentException("No consent provided by user!")
        }

        var envelope: Envelope? = null
        when (id) {
            is LREmailIdentifier -> {
                // takeUnless turns an empty hash into null, so "" becomes ("SHA-1", null), while a
                // blank " " is kept.
                val sha1 = Pair("SHA-1", id.sha1.takeUnless { it.isNullOrEmpty() })
                val sha256 = Pair("SHA-256", id.sha256.takeUnless { it.isNullOrEmpty() })
                val md5 = Pair("MD5", id.md5.takeUnless { it.isNullOrEmpty() })
                // The map always holds these three keys, some possibly with null values.
                val hashesMap = hashMapOf(sha1, sha256, md5)
                LRAtsManagerHelper.getEnvelopeForIdentifier(hashesMap, 4, id)
                return
            }
            is LRHashedEmailIdentifier -> {
                val sha1 = Pair("SHA-1", id.sha1.takeUnless { it.isNullOrEmpty() })
                val sha256 = Pair("SHA-256", id.sha256.takeUnless { it.isNullOrEmpty() })
                val md5 = Pair("MD5", id.md5.takeUnless { it.isNullOrEmpty() })
                val hashesMap = hashMapOf(sha1, sha256, md5)
                LRAtsManagerHelper.getEnvelopeForIdentifier(hashesMap, 4, id)
                return
            }

            is LRPhoneIdentifier -> {
                // The phone hash is passed as it is, with no empty check.
                LRAtsManagerHelper.getEnvelopeForIdentifier(hashMapOf(Pair("SHA-1", id.sha1)), 11, id)
                return
            }

            is LRCustomIdentifier -> {
                LRAtsManagerHelper.getEnvelopeForIdentifier(hashMapOf(Pair("CustomId", id.customId)), 15, id)

                return
            }

            is LREnvelopeIdentifier -> {
                // If envelopeProvider is null, envelope stays null and the error result below is
                // sent.
                envelope = LRAtsManagerHelper.envelopeProvider?.refreshEnvelope(
                    id = Envelope(id.envelope),
                    legalRule = LRAtsManagerHelper.legalRule,
                    lastLocation = LRAtsManagerHelper.geolocationProvider?.lastKnownGeoLocation
                    , integrationType = 4,
                    referrerUrl = "//" + LRAtsManagerHelper.context?.packageName.orEmpty()
                )
            }

            else -> return
        }

        if(envelope != null) {
            LRAtsManagerHelper.dispatchGetEnvelopeResult(envelope, null, id)
        } else {
            LRAtsManagerHelper.dispatchGetEnvelopeResult(null, LRError("Unable to get the envelope for identifier."), id)
        }

    } catch (ignored: CancellationException) {
        // No result is dispatched on cancellation, so callers waiting on a callback get nothing.
        logD(scope, "Consent check has been canceled.")
    } catch (ex: IllegalArgumentException) {
        // Both check failures above arrive here.
        logE(scope, ex.localizedMessage)
        LRAtsManagerHelper.dispatchGetEnvelopeResult(null, LRError(ex.localizedMessage ?: errorMessage), id)
    } catch (ex: Exception) {
        logE(scope, ex.localizedMessage)
        LRAtsManagerHelper.dispatchGetEnvelopeResult(null, LRError(ex.localizedMessage ?: errorMessage), id)
    }
}
