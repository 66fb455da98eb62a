/*
 * Supplies an optional ad refresh interval override in seconds, fetched asynchronously.
 */
package com.weather.helios.adserver.banner.refresh

interface AdRefreshIntervalOverrideProvider {
    suspend fun get(): Long?
}
