/*
 * Callback object that hands a list of layer stack entries to the viewport's onAdd.
 */
package com.weather.pangea.map

import com.weather.pangea.core.StackEntry
import com.weather.pangea.layer.Layer

internal class OnAddReference(
    private val receiver: MapViewport
) : ((List<StackEntry<Layer>>) -> Unit) {

    override fun invoke(p0: List<StackEntry<Layer>>) = receiver.onAdd(p0)

}
