/*
 * In-memory Prefs kept in one mutable map keyed by each Key's value string. Reads use a safe cast,
 * so a missing key or a value of another type gives the default or null. Writes go only through
 * edit, whose inner Editor writes straight into the same map, so they show at once with no commit
 * step.
 */
package com.weather.util.test.preferences

import com.weather.util.persistance.preferences.Prefs

class TestPrefs: Prefs {
    private val map = mutableMapOf<String, Any>()

    override fun getAllPrefs(): Map<String, *> {
        // Hands back the live backing map, not a copy, so later edits show through it.
        return map
    }

    override fun getBoolean(key: Prefs.Key, defValue: Boolean): Boolean {
        // A value of another type counts as absent: after putInt(k, 1), getBoolean(k, true)
        // returns true.
        return map[key.value] as? Boolean ?: defValue
    }

    override fun getBooleanOrNull(key: Prefs.Key): Boolean? {
        return map[key.value] as? Boolean
    }

    override fun getInt(key: Prefs.Key, defValue: Int): Int {
        return map[key.value] as? Int ?: defValue
    }

    override fun getIntOrNull(key: Prefs.Key): Int? {
        return map[key.value] as? Int
    }

    override fun getLong(key: Prefs.Key, defValue: Long): Long {
        // No widening here: an Int stored by putInt fails the Long cast, so the default is
        // returned.
        return map[key.value] as? Long ?: defValue
    }

    override fun getLongOrNull(key: Prefs.Key): Long? {
        return map[key.value] as? Long
    }

    override fun getString(key: Prefs.Key, default: String): String {
        return map[key.value] as? String ?: default
    }

    override fun getStringOrNull(key: Prefs.Key): String? {
        return map[key.value] as? String
    }

    override fun edit(block: Prefs.Editor.() -> Unit) {
        val editor = Editor()
        editor.block()
    }

    override fun clear() {
        map.clear()
    }

    inner class Editor: Prefs.Editor {
        override fun putBoolean(key: Prefs.Key, value: Boolean) {
            map[key.value] = value
        }

        override fun putInt(key: Prefs.Key, value: Int) {
            map[key.value] = value
        }

        override fun putLong(key: Prefs.Key, value: Long) {
            map[key.value] = value
        }

        override fun putString(key: Prefs.Key, value: String) {
            map[key.value] = value
        }

        override fun remove(key: Prefs.Key) {
            map.remove(key.value)
        }
    }
}
