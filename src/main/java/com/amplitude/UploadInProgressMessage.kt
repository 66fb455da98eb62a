/*
 * When invoked, builds a log line naming the uploader's pending requests while an earlier upload
 * is still running.
 */
package com.amplitude

class UploadInProgressMessage(val dataUploader: DataUploader) : () -> String {
    override fun invoke(): String {
        return "Upload already in progress. Waiting for pending upload to complete. uri=" + dataUploader.pendingRequests
    }
}
