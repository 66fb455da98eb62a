/*
 * Immutable description of one network call: method, headers, optional JSON body, target Uri,
 * timeout and interceptors.
 */
package com.moengage.platform.internal.network.models

import android.net.Uri
import com.moengage.platform.internal.network.interceptors.Interceptor
import kotlinx.serialization.json.JsonObject

/**
 * As a data class, copy() can derive altered requests, and equality compares every field.
 */
internal data class Request(
    val requestType: RequestType,
    val headers: Map<String, String>,
    val requestBody: JsonObject?,
    val contentType: String,
    val uri: Uri,
    val timeOut: Int,
    val shouldLogRequest: Boolean,
    val interceptors: List<Interceptor>,
    val shouldCloseConnectionAfterRequest: Boolean
)
