/*
 * Operation kinds for a link action, written with the lowercase serial names below.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LinkOperation {
    @SerialName("router")
    ROUTER,
    /**
     * SECONDARY reads and writes as "self", not as its constant name.
     */
    @SerialName("self")
    SECONDARY,
    @SerialName("blank")
    BLANK,
}
