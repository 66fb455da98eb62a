/*
 * Queues one scan. It prepares the scanner's WebView, stores the listener under a fresh request
 * id, appends the payload and restarts the 70-second idle timeout.
 */
package com.mediatrust.mediafilter

import android.content.Context
import java.util.UUID

//Class definition fo managing scan requests
internal class ScanRequestJob(
    private val scanner: NativeScanner2,
    private val context: Context,
    private val url: String,
    private val listener: ScanResultListener,
    private val policyName: String
) {
   fun run() {
       NativeScanner2.initWebView(scanner, context, url)
        val requestId = UUID.randomUUID().toString()
       scanner.pendingCallbacks[requestId] = listener
       scanner.payloadQueue.add(Payload(requestId, policyName))

       scanner.mainHandler.removeCallbacks(scanner.idleTimeoutTask)
       scanner.mainHandler.postDelayed(scanner.idleTimeoutTask, 70000L)

       // The scan starts at once only if the scanner is already scanning; otherwise the payload
       // waits in the queue.
       if (scanner.scanning) {
           scanner.scanNextPayload()
       }
    }
}
