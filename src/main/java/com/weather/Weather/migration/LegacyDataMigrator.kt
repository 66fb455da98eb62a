/*
 * Declares one suspending migrate step, so callers must run it inside a coroutine.
 */
package com.weather.Weather.migration

interface LegacyDataMigrator {
    suspend fun migrate()
}
