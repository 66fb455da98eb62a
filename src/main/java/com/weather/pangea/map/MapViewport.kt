/*
 * Layer helpers: one reports whether any animated layer is still loading; the other gives a
 * layer's index within its own slot, or -1.
 */
package com.weather.pangea.map

import com.weather.pangea.core.Stack
import com.weather.pangea.layer.Layer

internal fun Iterable<Layer>.isAnimationLoading(): Boolean {
    return any { it.isAnimate && it.isLoading }
}

internal fun Stack<Layer>.slottedIndexOf(layer: Layer): Int {
    return order.filter { layerId ->
        get(layerId)?.slot == layer.slot
    }.indexOf(layer.id)
}
