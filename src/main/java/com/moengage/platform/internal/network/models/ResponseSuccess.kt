/*
 * The success variant of NetworkResponse, holding the body string and headers; the secondary
 * constructor supplies an empty header map.
 */
package com.moengage.platform.internal.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("success")
internal class ResponseSuccess(
    val data: String,
    val responseHeaders: Map<String?, List<String>>
) : NetworkResponse() {

    constructor(data: String) : this(data, emptyMap())
}
