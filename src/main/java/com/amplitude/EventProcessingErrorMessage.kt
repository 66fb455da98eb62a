/*
 * Lazily formats an event-processing error with the owner's tag for exception logging.
 */
package com.amplitude

class EventProcessingErrorMessage(
    val owner: EventDispatcherBase,
    private val error: Throwable
) : () -> String {

    override fun invoke(): String =
        "[${owner.tag}] Error processing event data: ${error.message}"
}
