package com.moengage.core.internal.collection

import kotlinx.serialization.json.JsonObject

/**
 * Represents data in the form of a [Map].
 */
interface Data {
    /**
     * All the values that this [Data] contains.
     */
    val all: Map<String, Any>

    /**
     * Puts the [value] against the [key] into this [Data].
     */
    fun put(key: String, value: Any)

    /**
     * Returns the value associated with the [key]
     * and null if the [key] does not exist.
     *
     * @throws ClassCastException if the value is not a [Map].
     */
    fun <T, S> getMap(key: String): Map<T, S>?

    /**
     * Returns the value associated with the [key]
     * and returns [defaultValue] if the [key] does not exist.
     *
     */
    fun getJsonObject(key: String, defaultValue: JsonObject): JsonObject

    /**
     * Returns the value associated with the [key]
     * and returns [defaultValue] if the [key] does not exist.
     *
     * @throws ClassCastException if the value is not of type
     * [Long].
     */
    @Throws(ClassCastException::class)
    fun getLong(key: String, defaultValue: Long): Long

    /**
     * Returns the value associated with the [key]
     * and null if the [key] does not exist.
     *
     * @throws ClassCastException if the value is not of type
     * [String].
     */
    @Throws(ClassCastException::class)
    fun getString(key: String): String?

    /**
     * Returns the value associated with the [key]
     * and null if the [key] does not exist.
     *
     * @throws ClassCastException if the value is not of type
     * [Boolean].
     */
    @Throws(ClassCastException::class)
    fun getBoolean(key: String): Boolean?

    /**
     * Returns the value associated with the [key]
     * and returns [defaultValue] if the [key] does not exist.
     *
     * @throws ClassCastException if the value is not of type
     * [Boolean].
     */
    @Throws(ClassCastException::class)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    /**
     * Returns the value associated with the [key].
     * Specifying the type "[T]" is left to the user.
     */
    fun <T> getObject(key: String): T?
}
