/*
 * Deletes one block from the replay storage by its URI and suspends until the storage call
 * returns.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal

internal class DeleteStorageBlockJob(private val replayInternal: SessionReplayInternal, private val blockUri: String) {
    suspend operator fun invoke() {
        replayInternal.storage.deleteBlock(blockUri)
    }
}
