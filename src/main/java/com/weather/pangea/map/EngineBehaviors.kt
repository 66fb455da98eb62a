package com.weather.pangea.map

/**
 * The map engine's own gesture switches, which SimpleMapBehaviors turns on and off.
 */
interface EngineBehaviors {
    fun setEngineDraggingEnabled(enabled: Boolean)

    fun setEngineZoomingEnabled(enabled: Boolean)

    fun setEngineRotatingEnabled(enabled: Boolean)

    fun setEngineTiltingEnabled(enabled: Boolean)
}
