/*
 * Passes each call straight to an optional SharedPreferences without encoding, so values keep
 * their native preference types. When preferences is null, the getters return the caller's
 * defaultValue and the put and remove calls do nothing. Writes use apply(), which updates memory
 * at once and saves to disk in the background.
 */
package com.moengage.platform.internal.storage.preference

import android.content.SharedPreferences

internal class SharedPreferenceImpl(
    preference: SharedPreferences?
) : MoESharedPreference {

    private val preferences: SharedPreferences? = preference

    override fun getBoolean(key: String, defaultValue: Boolean) =
        preferences?.getBoolean(key, defaultValue) ?: defaultValue

    override fun getInt(key: String, defaultValue: Int) =
        preferences?.getInt(key, defaultValue) ?: defaultValue

    override fun getLong(key: String, defaultValue: Long) =
        preferences?.getLong(key, defaultValue) ?: defaultValue

    /**
     * The elvis covers both a null preferences and a null result from getString, returning
     * defaultValue in either case.
     */
    override fun getString(key: String, defaultValue: String?) =
        preferences?.getString(key, defaultValue) ?: defaultValue

    /**
     * Unlike the other getters, the return type is declared nullable, yet the elvis falls back to
     * the non-null defaultValue.
     */
    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String>? =
        preferences?.getStringSet(key,defaultValue) ?: defaultValue

    override fun putBoolean(key: String, value: Boolean) {
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }

    override fun putFloat(key: String, value: Float) {
        preferences?.edit()?.putFloat(key, value)?.apply()
    }

    override fun putInt(key: String, value: Int) {
        preferences?.edit()?.putInt(key, value)?.apply()
    }

    override fun putLong(key: String, value: Long) {
        preferences?.edit()?.putLong(key, value)?.apply()
    }

    override fun putString(key: String, value: String) {
        preferences?.edit()?.putString(key, value)?.apply()
    }

    override fun putStringSet(key: String, stringSet: Set<String>) {
        preferences?.edit()?.putStringSet(key, stringSet)?.apply()
    }

    /**
     * With no preferences, nothing is removed and no error is raised.
     */
    override fun removeKey(key: String) {
        preferences?.edit()?.remove(key)?.apply()
    }
}
