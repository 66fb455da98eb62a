/*
 * Adapts an OkHttp WebSocket to the WebSocket interface, passing sends and closes straight through
 * and cancelling the socket on dispose.
 */
package com.weather.pangea.network

import okio.ByteString

/**
 * A [WebSocket] implementation backed by OkHttp.
 */
internal class OkHttpWebSocket(
    private val webSocket: okhttp3.WebSocket,
    private val listener: WebSocketListener
) : WebSocket {

    /**
     * Volatile so a flag set by dispose on one thread is seen by others, letting later dispose
     * calls return before cancelling again.
     */
    @Volatile
    override var isDisposed: Boolean = false
        private set

    override fun dispose() {
        if (isDisposed) {
            return
        }

        isDisposed = true
        webSocket.cancel()
    }

    override fun send(text: String) {
        webSocket.send(text)
    }

    override fun send(bytes: ByteArray) {
        // OkHttp sends binary frames as okio ByteString, so the array is copied into one.
        webSocket.send(ByteString.of(*bytes))
    }

    override fun close(code: Int, reason: String) {
        webSocket.close(code, reason)
    }
}
