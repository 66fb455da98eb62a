/*
 * Lets a FlutterViewSession be passed wherever a (String) -> Unit handler is expected, with the
 * message forwarded unchanged.
 */
package com.amplitude

/**
 * Forwards embedded view events to [FlutterViewSession.handleEmbeddedViewEvent].
 */
internal class EmbeddedViewEventReference(private val owner: FlutterViewSession) : (String) -> Unit {
    override fun invoke(encodedMessage: String) {
        owner.handleEmbeddedViewEvent(encodedMessage)
    }
}
