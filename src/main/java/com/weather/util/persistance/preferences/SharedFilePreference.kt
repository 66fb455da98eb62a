package com.weather.util.persistance.preferences

/**
 * Singleton delegate to persisting to the "shared" preference file.
 */
object SharedFilePreference : Prefs by FilePreference("shared") {
    /**
     * Contains the string fragments for the various tracked run time preference keys.
     */
    enum class Key(override val value: String) : Prefs.Key {
        /** Key for the application UUID */
        APPLICATION_UUID("uuid"),

        /** Key for the loki authority */
        LOKI_AUTHORITY("lokiAuthority"),

        /** Key to track whether login came from the onboarding sign-up. */
        LOGIN_FROM_ONBOARDING_SIGN_UP("loginFromSignup"),
    }
}
