/*
 * Implements PpidCache by storing nothing: writes and clears do nothing, and every read returns
 * null.
 */
package com.weather.helios.module.weatherfx

object NoOpPpidCache : PpidCache {
    override fun write(mpId: String, aaIds: AaIds)  = Unit

    override fun read(mpId: String): AaIds? = null
    
    override fun clear() = Unit
}
