/*
 * Defines how AaIds are stored, looked up and cleared under an mpId string.
 */
package com.weather.helios.module.weatherfx

interface PpidCache {
    fun write(mpId: String, aaIds: AaIds)
    fun read(mpId: String): AaIds?
    fun clear()
}
