package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Class contains IP address, "{{auto}}" by default.
 */
@Serializable
internal class SentryUser(
    @SerialName("ip_address")
    val ipAddress: String = "{{auto}}",
)
