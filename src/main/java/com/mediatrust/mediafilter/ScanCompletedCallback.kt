/*
 * Finishes one scan request. It removes the listener stored under the request id, turns the result
 * JSON into a block or notify verdict, clears the scanner's busy flag and starts the next queued
 * payload.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.ActionType
import org.json.JSONObject

internal class ScanCompletedCallback(private val receiver: NativeScanner2) : (String, String?) -> Unit {
    override fun invoke(bundle: String, msg: String?) {
        MediaFilterLogger.logDebug("MediaFilterSdk", "NativeScanner: " + "Scan completed for request: $bundle")
        val listenerCallback = receiver.pendingCallbacks.remove(bundle)
        // An unknown or already handled request id returns early, without clearing busy or
        // advancing the queue.
        if (listenerCallback == null) {
            MediaFilterLogger.logWarning("NativeScanner: No listener for request: $bundle")
            return
        }
        val resultJson = msg
        if (resultJson.isNullOrBlank()) {
            MediaFilterLogger.logInfo("MediaFilterSdk", "NativeScanner: " + "No violation found for request: $bundle")
            receiver.busy.set(false)
            receiver.scanNextPayload()
            return
        }
        val violationType = try {
            val action = JSONObject(resultJson).getString("a")
            // For example, {"a":"b"} gives BLOCK and any other value gives NOTIFY. Unparsable JSON
            // or a missing key falls through to NOTIFY in the catch.
            if (action == "b") ActionType.BLOCK else ActionType.NOTIFY
        } catch (e: Exception) {
            MediaFilterLogger.logErrorWithException("NativeScanner: Error getting violation type", e)
            ActionType.NOTIFY
        }
        listenerCallback.onResult(NativeViolationDetails(violationType, resultJson))
        receiver.busy.set(false)
        receiver.scanNextPayload()
    }
}
