/*
 * Names the three migration states by their stored string values.
 */
package com.weather.Weather.ups

object UpsxMigrationStatus {
    const val notMigrated = "FRESH"
    const val migrationInProgress = "MIGRATING"
    const val migrated = "MIGRATED"
}
