/*
 * Declares sending text or binary messages, closing with a code and reason, and disposal.
 */
package com.weather.pangea.network

import com.weather.pangea.core.Disposable

interface WebSocket : Disposable {

    fun send(text: String)

    fun send(bytes: ByteArray)

    fun close(code: Int, reason: String)
}
