/*
 * Records whether internal data migration has run; defaults to false.
 */
package com.weather.Weather.ups

data class UpsxMigrationData(
    val internalDataMigrated: Boolean = false
)
