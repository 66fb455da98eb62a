/*
 * Failure variant of NetworkResponse, serialized under the name "failure", carrying an error code,
 * message and headers.
 */
package com.moengage.platform.internal.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("failure")
internal open class ResponseFailure(
    val errorCode: Int,
    val errorMessage: String,
    open val responseHeaders: Map<String?, List<String>>
) : NetworkResponse() {

    /**
     * Builds a failure without headers, so responseHeaders is an empty map.
     */
    constructor(errorCode: Int, errorMessage: String) : this(errorCode, errorMessage, emptyMap())
}
