package com.weather.pangea.network

import okhttp3.Response
import okio.ByteString

/**
 * Receives what happens on a [WebSocket].
 */
public interface WebSocketListener {

    public fun onOpen() {}

    public fun onMessage(text: String) {}

    public fun onMessage(bytes: ByteArray) {}

    public fun onClosing(code: Int, reason: String) {}

    public fun onClosed(code: Int, reason: String) {}

    public fun onFailure(failure: Throwable) {}
}

/**
 * Passes OkHttp's web socket events on to a [WebSocketListener].
 */
internal class OkHttpWebSocketListener(
    private val listener: WebSocketListener,
) : okhttp3.WebSocketListener() {

    override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) = listener.onOpen()

    override fun onMessage(webSocket: okhttp3.WebSocket, text: String) = listener.onMessage(text)

    override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) = listener.onMessage(bytes.toByteArray())

    override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) = listener.onClosing(code, reason)

    override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) = listener.onClosed(code, reason)

    override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) = listener.onFailure(t)
}
