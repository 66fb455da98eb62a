package com.weather.config

import android.content.Context
import android.content.SharedPreferences

/**
 * Gives the shared-preferences store of each configuration by name, to read ([getSource]) and to
 * write ([getSink]).
 */
open class SharedPrefProvider(private val context: Context) {
    open fun getSource(name: String): SharedPrefSource = SharedPrefSource(preferences(name))
    open fun getSink(name: String): SharedPrefSink = SharedPrefSink(preferences(name))

    private fun preferences(name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}

/** Reads one store; each getter gives null for a key that is not stored. */
class SharedPrefSource(private val preferences: SharedPreferences) {
    fun getBoolean(key: String): Boolean? = if (preferences.contains(key)) preferences.getBoolean(key, false) else null
    fun getInt(key: String): Int? = if (preferences.contains(key)) preferences.getInt(key, 0) else null
    fun getLong(key: String): Long? = if (preferences.contains(key)) preferences.getLong(key, 0L) else null
    fun getString(key: String): String? = preferences.getString(key, null)
}

/** Writes one store: the puts are gathered, then [commit] (now) or [apply] (in the background). */
class SharedPrefSink(preferences: SharedPreferences) {
    private val editor: SharedPreferences.Editor = preferences.edit()

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
    }

    fun putInt(key: String, value: Int) {
        editor.putInt(key, value)
    }

    fun putLong(key: String, value: Long) {
        editor.putLong(key, value)
    }

    fun putString(key: String, value: String?) {
        editor.putString(key, value)
    }

    fun remove(key: String) {
        editor.remove(key)
    }

    fun commit(): Boolean = editor.commit()

    fun apply() {
        editor.apply()
    }
}
