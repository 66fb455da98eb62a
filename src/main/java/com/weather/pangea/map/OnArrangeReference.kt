/*
 * Callback object that passes a stack-arranged event for layers straight to the viewport's
 * onArrange.
 */
package com.weather.pangea.map

import com.weather.pangea.core.StackArrangedEvent
import com.weather.pangea.layer.Layer

internal class OnArrangeReference(
    private val receiver: MapViewport
) : ((StackArrangedEvent<Layer>) -> Unit) {

    override fun invoke(p0: StackArrangedEvent<Layer>) = receiver.onArrange(p0)

}
