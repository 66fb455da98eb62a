package com.moengage.platform.internal.thread.system

/**
 * Encapsulates a handler which can pass a message
 * from any thread into the main thread's message queue.
 */
internal interface MainThreadHandler {

    /**
     * Pass a [message] to the handler which then tries to add it to the message queue.
     *
     * @param message the message to be added to the message queue.
     */
    fun handle(message: () -> Unit)
}
