/*
 * Wraps a mutable map of string keys to values and exposes typed getters over it. The entries of
 * initialData are copied into the internal map when the object is built, so later changes to the
 * passed map are not seen, and put writes straight into the internal map. Each getter treats a
 * missing key or a null value as absent and returns null or the supplied default. A getter throws
 * ClassCastException when the stored value has a different type. Equality compares this map's
 * contents with any other Data's getAll result.
 */
package com.moengage.core.internal.collection.impl

import com.moengage.core.internal.collection.Data
import kotlinx.serialization.json.JsonObject

/**
 * A [Data] module implementation backed by a [LinkedHashMap].
 */
internal class DataMapImpl(initialData: Map<String, Any> = mapOf()) : Data {

    private val map: MutableMap<String, Any> = mutableMapOf()

    init {
        map.putAll(initialData)
    }

    // Returns the backing map itself rather than a copy, so later put calls are visible
    // through the returned reference.
    override val all: Map<String, Any>
        get() = map

    override fun getBoolean(key: String): Boolean? {
        return if (map[key] == null) {
            null
        } else if (map[key] is Boolean) {
            map[key] as Boolean
        } else {
            throw ClassCastException("$key is not of type Boolean")
        }
    }

    override fun getJsonObject(key: String, defaultValue: JsonObject): JsonObject {
        return if (map[key] == null) {
            defaultValue
        } else {
            // This getter has no type check, so a non-null value that is not a JsonObject fails
            // this cast with ClassCastException.
            map[key] as JsonObject
        }
    }

    @Throws(ClassCastException::class)
    override fun getLong(key: String, defaultValue: Long): Long {
        return if (map[key] == null) {
            // Only a boxed Long passes this check: a stored Int 5 throws below instead of being
            // widened to 5L.
            defaultValue
        } else if (map[key] is Long) {
            (map[key] as Number).toLong()
        } else {
            throw ClassCastException("$key is not of type Long")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?, S : Any?> getMap(key: String): Map<T, S>? {
        return if (map[key] == null) {
            null
        } else if (map[key] is Map<*, *>) {
            // Only the outer Map type is checked. The key and value types are erased, so a wrong T
            // or S fails later, where the entries are read.
            map[key] as Map<T, S>
        } else {
            throw ClassCastException("$key is not of type Map<String, Any>")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> getObject(key: String): T? {
        return if (map[key] == null) {
            null
        } else {
            map[key] as T
        }
    }

    override fun getString(key: String): String? {
        return if (map[key] == null) {
            null
        } else if (map[key] is String) {
            map[key] as String
        } else {
            throw ClassCastException("$key is not of type String")
        }
    }

    override fun put(key: String, value: Any) {
        map[key] = value
    }

    override fun toString(): String {
        return map.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Data) {
            return false
        }

        // Map equality compares the entries, so two instances holding the same pairs are equal
        // whatever order they were inserted in.
        return map == other.all
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return if (map[key] == null) {
            defaultValue
        } else if (map[key] is Boolean) {
            return map[key] as Boolean
        } else {
            throw ClassCastException("$key is not of type Boolean")
        }
    }
}
