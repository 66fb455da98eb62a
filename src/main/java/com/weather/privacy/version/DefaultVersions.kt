package com.weather.privacy.version

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Named

/**
 * @see [Versions]
 */
class DefaultVersions @Inject constructor(
    @param:Named("PrivacyKitModule.Context")
    private val context: Context) : Versions {

    /**
     * apply() writes to disk asynchronously, but the new value is readable at once.
     */
    override fun setInitial(version: Int) = prefs.edit().putInt(PREF_INITIAL_VERSION, version).apply()

    /**
     * Returns -1 while no initial version has been stored.
     */
    override fun getInitial(): Int = prefs.getInt(PREF_INITIAL_VERSION, -1)

    /**
     * Returns -1 while no current version has been stored.
     */
    override fun getCurrent(): Int = prefs.getInt(PREF_CURRENT_VERSION, -1)

    override fun setCurrent(version: Int) = prefs.edit().putInt(PREF_CURRENT_VERSION, version).apply()

    /**
     * Gets the version shared preferences on each access
     */
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(PREF_PRIVACY_KIT_VERSION, Context.MODE_PRIVATE)

    companion object {
        /**
         * Shared preferences file name
         */
        private const val PREF_PRIVACY_KIT_VERSION = "PREF_PRIVACY_KIT_VERSION"

        /**
         * Preference key to store initial/first time app used version number
         */
        private const val PREF_INITIAL_VERSION = "PREF_INITIAL_VERSION"

        /**
         * Preference key to store current version number.
         */
        private const val PREF_CURRENT_VERSION = "PREF_CURRENT_VERSION"
    }
}
