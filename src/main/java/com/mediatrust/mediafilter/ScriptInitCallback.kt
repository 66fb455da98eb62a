/*
 * Handles the status reported once the JS script is set up: on success it enables scanning on the
 * executor and starts the queued scans; otherwise it only logs an error.
 */
package com.mediatrust.mediafilter

class ScriptInitCallback(private val receiver: NativeScanExecutor) : (String) -> Unit {

    override fun invoke(status: String) {
        // Only the exact string "success" counts as success; any other status, including a
        // differently cased one, is treated as failure.
        if (status == "success") {
            d("MediaFilterSdk", "NativeScanner: JS script initialized, processing queued payloads")
            receiver.scanning = true
            receiver.processNextQueuedScan()
        } else {
            e("MediaFilterSdk", "NativeScanner: JS script initialization failed: $status")
        }
    }
}
