/*
 * Supplies localized strings by key or plural, with arguments passed as named values.
 */
package com.weather.util.ui

import kotlinx.coroutines.flow.Flow

interface StringProvider {
    fun reloadFlow(): Flow<Int>
    fun string(plural: Plural, args: Map<String, Any>? = null): String
    fun string(key: String, args: Map<String, Any>? = null): String
    /**
     * Degree and percent formatting use Common keys, passing the value under "value".
     */
    fun degree(value: Any): String = string("Common:degree", mapOf("value" to value))
    fun percent(value: Any): String = string("Common:percent", mapOf("value" to value))
}
