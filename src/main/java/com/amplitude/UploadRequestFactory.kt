/*
 * Builds a session replay upload and sends it, returning the response from HttpRequest.send. The
 * device, session and sequence identifiers go in as request parameters. The events go in a JSON
 * body. Client metadata and the API key go in the headers.
 */
package com.amplitude

import com.google.gson.Gson

class UploadRequestFactory(private val logger: DelegatingLogger) {

    companion object {
        /**
         * One Gson instance is shared by every factory, which works because Gson is thread-safe.
         */
        private val gson = Gson()
    }

    fun buildUploadRequest(
        serverUrl: String,
        apiKey: String,
        deviceId: String,
        sessionId: String,
        sequenceNumber: Int,
        events: ArrayList<Any>,
        packageName: String,
        libraryVersion: String,
        samplingRate: Double,
    ): HttpResponse {

        // The sequence number is sent as decimal text, so 7 becomes "7". mobile_translation is
        // always "false".
        val parameters =
            listOf(
                NameValuePair("device_id", deviceId),
                NameValuePair("session_id", sessionId),
                NameValuePair("seq_number", sequenceNumber.toString()),
                NameValuePair("mobile_translation", false.toString()),
            )

        // Serializes to {"version":2,"events":[...]}, with each event passed to Gson as it is.
        val body = mapOf(
            "version" to 2,
            "events" to events,
        )

        val bodyJson = gson.toJson(body)

        // The sample rate is sent using Double.toString, so 0.1 goes out as "0.1" and 1 as "1.0".
        // The API key is sent as a bearer token.
        val headers = mapOf(
            "Content-Type" to "application/json",
            "Accept" to "*/*",
            "Authorization" to "Bearer $apiKey",
            "X-Client-Version" to "2",
            "X-Client-Bundle-Id" to packageName,
            "X-Client-Sample-Rate" to samplingRate.toString(),
            "X-Sampling-Hash-Alg" to "xxhash32",
            "X-Client-Library" to libraryVersion,
            "X-Client-Platform" to "Android",
        )

        // The JSON body is always sent with POST to serverUrl, and the logger is passed along to
        // the request.
        return HttpRequest(
            forceMethod = "POST",
            urlString = serverUrl,
            data = bodyJson,
            requestProperties = headers,
            parameters = parameters,
            logger = logger
        ).send()
    }
}
