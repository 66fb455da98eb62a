/*
 * Fetches an envelope on the IO dispatcher and reports the outcome through
 * LRAtsManagerHelper.dispatchGetEnvelopeResult. It passes either the envelope or an LRError,
 * together with the caller's identifierData.
 */
package com.liveramp.ats

import com.liveramp.ats.model.LRIdentifierData
import com.liveramp.ats.util.logD

import java.util.HashMap
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.getEnvelopeForIdentifier(
    identifierData: LRIdentifierData,
    identifier: HashMap<String, String>,
    identifierType: Int
) {
    try {
        val envelope = withContext(Dispatchers.IO) {
            fetchEnvelope(identifier, identifierType)
        }

        // A null envelope is reported as an error, so it is never silently dropped.
        envelope?.let {
            LRAtsManagerHelper.dispatchGetEnvelopeResult(it, null, identifierData)
        } ?: LRAtsManagerHelper.dispatchGetEnvelopeResult(
            null,
            LRError("Unable to get the envelope for identifier."),
            identifierData
        )
    } catch (e: CancellationException) {
        // This is caught before Exception, so a cancellation is only logged and no result is
        // dispatched.
        logD(this, "Fetching envelope has been canceled.")
    } catch (e: Exception) {
        LRAtsManagerHelper.dispatchGetEnvelopeResult(
            null,
            LRError("Error occurred while getting the envelope: ${e.message}"),
            identifierData
        )
    }
}
