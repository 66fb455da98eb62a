package com.amplitude.android.engagement.util

import android.content.Context

/**
 * The engagement script's localStorage, kept in the app's shared preferences.
 */
internal class LocalStorage(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun setString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * The key at the given index, in key order, or null when there is none.
     */
    fun getKeyAt(index: Int): String? = preferences.all.keys.sorted().getOrNull(index)

    fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "com.amplitude.android.engagement.localStorage"
    }
}
