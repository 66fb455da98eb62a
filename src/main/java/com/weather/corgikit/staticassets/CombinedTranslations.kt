package com.weather.corgikit.staticassets

// Ignores the incoming map and always yields the combined translations.
internal class CombinedTranslations(private val combined: Map<String, String>) {
    /**
     * Returns the same map instance on every call and never suspends.
     */
    suspend operator fun invoke(translations: Map<String, String>): Map<String, String> = combined
}
