/*
 * Shared message lambda returning fixed text that reports an upload was throttled.
 */
package com.amplitude

class UploadThrottledMessage : () -> Any {
    override fun invoke(): Any {
        return "Upload throttled"
    }

    companion object {
        val INSTANCE: com.amplitude.UploadThrottledMessage = UploadThrottledMessage()
    }
}
