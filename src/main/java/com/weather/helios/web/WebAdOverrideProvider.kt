package com.weather.helios.web

/**
 * Supplies the active [WebAdOverrideData], or null when none is active; used by
 * [WebAdOverrideAdConfigsProvider].
 */
fun interface WebAdOverrideProvider {
    suspend fun get(): WebAdOverrideData?
}
