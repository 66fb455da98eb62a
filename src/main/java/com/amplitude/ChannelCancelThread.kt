/*
 * Thread that, once started, cancels both DataUploader channels and then marks the uploader not
 * running.
 */
package com.amplitude

internal class ChannelCancelThread(val host: DataUploader) : Thread() {
    override fun run() {
        host.uploadTriggerChannel.cancel()
        host.eventChannel.cancel()
        host.isRunning = false
    }
}
