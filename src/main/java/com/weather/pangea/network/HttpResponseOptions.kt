/*
 * Collects a status code, message, headers and body bytes for a response; headers accumulate per
 * name, while the body keeps only the most recent `withBytes` or `withText` call.
 */
package com.weather.pangea.network

public class HttpResponseOptions {

    public var statusCode: Int? = null
    public var message: String = ""
    internal val headers: MutableMap<String, MutableList<String>> = mutableMapOf()
    internal var content: ByteArray = ByteArray(0)
        private set

    public fun addHeader(header: String, value: String) {
        // Repeated names append, so adding the same header twice yields a two-value list.
        headers.getOrPut(header) { mutableListOf() }.add(value)
    }

    public fun addHeaders(headers: Map<String, List<String>>) {
        headers.forEach { (key, value) ->
            this.headers.getOrPut(key) { mutableListOf() }.addAll(value)
        }
    }

    public fun withBytes(bytes: ByteArray) {
        this.content = bytes
    }

    public fun withText(text: String) {
        // Encodes as UTF-8, replacing any earlier body.
        this.content = text.encodeToByteArray()
    }
}
