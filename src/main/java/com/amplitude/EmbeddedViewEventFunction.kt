/*
 * Adapts a callback that takes a view id into the recording channel's embedded-view event handler.
 */
package com.amplitude

class EmbeddedViewEventFunction(private val channel: WebViewRecordingChannel) : (String) -> Unit {
    override fun invoke(viewId: String) {
        channel.handleEmbeddedViewEvent(viewId)
    }
}
