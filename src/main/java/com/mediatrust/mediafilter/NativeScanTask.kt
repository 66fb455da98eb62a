/*
 * Queues one scan on its owner. It ensures the owner's WebView exists, stores the callback under a
 * random UUID, enqueues that id with the tag and restarts the idle timeout. It calls
 * scanNextQueued only while the owner is scanning.
 */
package com.mediatrust.mediafilter

import android.content.Context
import java.util.UUID

internal class NativeScanTask(
    private val owner: NativeScanExecutor,
    private val context: Context,
    private val script: String,
    private val callback: ScanHandle,
    private val tag: String
) {

    fun run() {
        NativeScanExecutor.ensureWebView(owner, context, script)

        val id = UUID.randomUUID().toString()
        owner.pendingScans[id] = callback
        owner.payloadQueue.add(QueuedScan(id, tag))

        // Removing the timeout first leaves only one pending, so each new scan pushes it back to
        // 70 s.
        owner.mainHandler.removeCallbacks(owner.idleTimeoutTask)
        owner.mainHandler.postDelayed(owner.idleTimeoutTask, 70_000)

        if (!owner.scanning) {
            return
        }

        owner.scanNextQueued()
    }
}
