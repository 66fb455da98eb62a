package com.weather.util.persistance.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.weather.util.UtilKit

/**
 * Delegates persisting preference to a shared preference file per the provided [fileName].
 * A blank [fileName] uses the default shared preferences.
 */
class FilePreference(
    private val fileName: String = "",
    private val context: Context = UtilKit.context,
) : Prefs {
    /**
     * Provides the editor needed to edit preferences.
     */
    class Editor(private val editor: SharedPreferences.Editor) : Prefs.Editor {
        /** Inserts a boolean preference with [key] paired to [value] in the preference file */
        override fun putBoolean(key: Prefs.Key, value: Boolean) {
            editor.putBoolean(key.value, value)
        }

        /** Inserts an integer preference with [key] paired to [value] in the preference file */
        override fun putInt(key: Prefs.Key, value: Int) {
            editor.putInt(key.value, value)
        }

        /** Inserts a long preference with [key] paired to [value] in the preference file */
        override fun putLong(key: Prefs.Key, value: Long) {
            editor.putLong(key.value, value)
        }

        /** Inserts a string preference with [key] paired to [value] in the preference file */
        override fun putString(key: Prefs.Key, value: String) {
            editor.putString(key.value, value)
        }

        /** Removes the [key] and any value it's associated with from the preference file. */
        override fun remove(key: Prefs.Key) {
            editor.remove(key.value)
        }
    }

    /** Provides the data storage to persist preferences. */
    private val sharedPreferences: SharedPreferences by lazy {
        // Created lazily, so no file is opened until first use. A blank name, including whitespace
        // only, selects the default preferences file. Any other name opens a private file.
        if (fileName.isBlank()) PreferenceManager.getDefaultSharedPreferences(context)
        else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    /** Retrieves and returns all preferences persisted in the store. */
    override fun getAllPrefs(): Map<String, *> = sharedPreferences.all

    /** Fetches a boolean with the provided [key]. Returns [defaultValue] if the key does not exist. */
    override fun getBoolean(key: Prefs.Key, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key.value, defaultValue)
    }

    /** Fetches a boolean with the provided [key]. Returns `null` if the key does not exist. */
    override fun getBooleanOrNull(key: Prefs.Key): Boolean? {
        return if (sharedPreferences.contains(key.value)) {
            // Checking contains first keeps the false default from being mistaken for a stored
            // value. A missing key yields null instead.
            sharedPreferences.getBoolean(key.value, false)
        } else null
    }


    /**
     * Fetches an integer with the provided [key]. Returns [defaultValue] if the key does not
     * exist.
     */
    override fun getInt(key: Prefs.Key, defaultValue: Int): Int {
        return sharedPreferences.getInt(key.value, defaultValue)
    }

    /** Fetches an integer with the provided [key]. Returns `null` if the key does not exist. */
    override fun getIntOrNull(key: Prefs.Key): Int? {
        return if (sharedPreferences.contains(key.value)) {
            // The 0 default is never returned for a missing key, since contains was checked first.
            sharedPreferences.getInt(key.value, 0)
        } else null
    }

    /**
     * Fetches a long with the provided [key]. Returns [defaultValue] if the key does not
     * exist.
     */
    override fun getLong(key: Prefs.Key, defaultValue: Long): Long {
        return sharedPreferences.getLong(key.value, defaultValue)
    }

    /** Fetches a long with the provided [key]. Returns `null` if the key does not exist. */
    override fun getLongOrNull(key: Prefs.Key): Long? {
        return if (sharedPreferences.contains(key.value)) {
            // The contains check above keeps 0 from standing in for a missing key.
            sharedPreferences.getLong(key.value, 0)
        } else null
    }

    /**
     * Fetches a String with the provided [key]. Returns [defaultValue] if the key does not
     * exist.
     */
    override fun getString(key: Prefs.Key, defaultValue: String): String {
        // The result is a platform type that may be null, so the elvis keeps the non-null return
        // type.
        return sharedPreferences.getString(key.value, defaultValue) ?: defaultValue
    }

    /** Fetches a String with the provided [key]. Returns `null` if the key does not exist. */
    override fun getStringOrNull(key: Prefs.Key): String? {
        return if (sharedPreferences.contains(key.value)) {
            sharedPreferences.getString(key.value, null)
        } else null
    }

    /** Persists preferences specified in the provided scoped [block] lambda */
    override fun edit(block: Prefs.Editor.() -> Unit) {
        sharedPreferences.edit().let { editor ->
            Editor(editor).block()
            // All puts from the block are applied together as one batch and written to disk
            // asynchronously. If the block throws, apply is skipped and nothing is saved.
            editor.apply()
        }
    }

    /** Clears the preference environment by removing all values from the environment. */
    override fun clear() {
        // In-memory reads see the cleared state at once. The disk write happens asynchronously.
        sharedPreferences.edit().clear().apply()
    }
}
