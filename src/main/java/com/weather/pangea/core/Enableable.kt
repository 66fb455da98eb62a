/*
 * Contract for something that can be switched on and off, with events for each change.
 */
package com.weather.pangea.core

interface Enableable {
    val disabled : EventSource<Unit>
    val enabled : EventSource<Unit>
    val isEnabled : Boolean

    fun disable()
    fun enable()
}
