/*
 * Value pair of platform name and version, both kept private.
 */
package com.weather.sensorkit.reporter.persistance.entities

data class OSData(private val platform: String, private val version: String)
