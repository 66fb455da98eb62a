package com.weather.util.android.bundle

import android.os.Bundle

/**
 * A read-only view of a [Bundle] (an intent's extras or saved state): presenters read their
 * arguments through it and cannot change the bundle they were handed. A missing bundle reads as
 * empty.
 */
class ReadonlyBundle(private val bundle: Bundle?) {

    fun containsKey(key: String): Boolean = bundle?.containsKey(key) ?: false

    @Suppress("DEPRECATION")
    fun get(key: String): Any? = bundle?.get(key)

    fun getString(key: String): String? = bundle?.getString(key)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = bundle?.getBoolean(key, defaultValue) ?: defaultValue

    override fun toString(): String = "ReadonlyBundle(${bundle?.keySet()})"
}
