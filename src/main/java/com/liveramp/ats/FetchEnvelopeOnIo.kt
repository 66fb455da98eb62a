/*
 * Runs fetchEnvelope for one identifier on the IO dispatcher and suspends until it finishes.
 */
package com.liveramp.ats

import com.liveramp.ats.model.LRIdentifierData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchEnvelopeOnIo(id: LRIdentifierData) {
    withContext(Dispatchers.IO) {
        fetchEnvelope(id)
    }
}
