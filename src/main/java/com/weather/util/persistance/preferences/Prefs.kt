package com.weather.util.persistance.preferences

/** Interface to provide key-value preference storage services. */
interface Prefs {
    /**
     * Represents an object to edit value of a preference.
     */
    interface Editor {
        /** Adds a preference value with the [key] in the provided [value]. */
        fun putBoolean(key: Key, value: Boolean)

        /** Adds a preference value with the [key] in the provided [value]. */
        fun putInt(key: Key, value: Int)

        /** Adds a preference value with the [key] in the provided [value]. */
        fun putLong(key: Key, value: Long)

        /** Adds a preference value with the [key] in the provided [value]. */
        fun putString(key: Key, value: String)

        /** Removes the key with the given [key]. */
        fun remove(key: Key)
    }

    /**
     * All keys must use this in order to guarantee a string-typesafe environment.
     */
    interface Key {
        /** Value of key to be consumed by services */
        val value: String
    }

    /** Retrieves and returns all preferences persisted in the store. */
    fun getAllPrefs(): Map<String, *>

    /**
     * Fetches a boolean with the provided [key]. Returns [defaultValue] if the key does not
     * exist.
     */
    fun getBoolean(key: Key, defaultValue: Boolean): Boolean

    /** Fetches a boolean with the provided [key]. Returns `null` if the key does not exist. */
    fun getBooleanOrNull(key: Key): Boolean?

    /**
     * Fetches an integer with the provided [key]. Returns [defaultValue] if the key does not
     * exist.
     */
    fun getInt(key: Key, defaultValue: Int): Int

    /** Fetches an integer with the provided [key]. Returns `null` if the key does not exist. */
    fun getIntOrNull(key: Key): Int?

    /**
     * Fetches a long with the provided [key]. Returns [defaultValue] if the key does not
     * exist.
     */
    fun getLong(key: Key, defaultValue: Long): Long

    /** Fetches a long with the provided [key]. Returns `null` if the key does not exist. */
    fun getLongOrNull(key: Key): Long?

    /**
     * Fetches a String with the provided [key]. Returns [defaultValue] if the key does not
     * exist.
     */
    fun getString(key: Key, defaultValue: String): String

    /** Fetches a String with the provided [key]. Returns `null` if the key does not exist. */
    fun getStringOrNull(key: Key): String?

    /** Persists preferences specified in the provided scoped [block] lambda */
    fun edit(block: Editor.() -> Unit)

    /** Clears the preference environment by removing all values from the environment. */
    fun clear()
}
