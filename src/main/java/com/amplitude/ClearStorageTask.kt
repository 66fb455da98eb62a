/*
 * Clears the session replay's storage as a suspending task.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.NorlaVoInternal

class ClearStorageTask(private val replay: NorlaVoInternal) {

    suspend fun run() {
        replay.storage.clear()
    }
}
