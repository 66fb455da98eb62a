package com.weather.pangea.core

/**
 * Extends Disposable, so implementations also handle dispose and isDisposed.
 */
@UnspecifiedThread
interface Activatable : Disposable {

    /**
     * Activates this object
     */
    @UnspecifiedThread
    fun activate()

    /**
     * Deactivates this object
     */
    @UnspecifiedThread
    fun deactivate()

    /**
     * True if it is currently active
     */
    @UnspecifiedThread
    val isActive: Boolean
}
