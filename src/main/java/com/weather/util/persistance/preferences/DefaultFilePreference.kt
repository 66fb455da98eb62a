package com.weather.util.persistance.preferences

/**
 * Singleton delegate to persisting to a default-file preference that can be accessed from any
 * point in the system.
 */
object DefaultFilePreference : Prefs by FilePreference()
