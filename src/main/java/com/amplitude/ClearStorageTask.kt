/*
 * Clears the session replay's storage as a suspending task.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal

class ClearStorageTask(private val replay: SessionReplayInternal) {

    suspend fun run() {
        replay.storage.clear()
    }
}
