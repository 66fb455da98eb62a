/*
 * Callback object that hands a list of layer stack entries to the viewport's onRemove.
 */
package com.weather.pangea.map

import com.weather.pangea.core.StackEntry
import com.weather.pangea.layer.Layer

internal class OnRemoveReference(
    private val receiver: MapViewport
) : ((List<StackEntry<Layer>>) -> Unit) {

    override fun invoke(p0: List<StackEntry<Layer>>) = receiver.onRemove(p0)

}
