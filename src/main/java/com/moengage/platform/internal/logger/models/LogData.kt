package com.moengage.platform.internal.logger.models

/**
 * Holds a key-value pair to be logged along with a message.
 */
data class LogData(
    val key: String,
    val value: String
)
