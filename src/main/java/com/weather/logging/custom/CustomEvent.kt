package com.weather.logging.custom

import com.weather.logging.LogLevel

/**
 * A custom analytics record: the table (event type) it goes to and its values.
 */
open class CustomEvent(
    val tableName: String,
    val values: Map<String, Any>,
    val level: LogLevel = LogLevel.INFO,
) {
    override fun toString(): String = "CustomEvent(tableName=$tableName, values=$values, level=$level)"
}
