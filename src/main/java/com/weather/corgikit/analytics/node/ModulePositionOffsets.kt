package com.weather.corgikit.analytics.node

/**
 * Gives the number to add to a module's position on the page whose root node is [offsetFor]'s
 * rootNodeId, when module clicks and impressions are logged.
 */
fun interface ModulePositionOffsets {
    fun offsetFor(rootNodeId: String): Int
}
