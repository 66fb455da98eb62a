/*
 * Declares an initialize step and a suspending targeting refresh that is unforced by default.
 */
package com.weather.helios.common

interface ITargetingModuleService {
    fun initialize()
    suspend fun refreshTargeting(force: Boolean = false)
}
