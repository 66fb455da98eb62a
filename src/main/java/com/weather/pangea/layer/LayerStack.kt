package com.weather.pangea.layer

import com.weather.pangea.core.Stack

/**
 * Returns all layers in the stack that are at the [LayerSlot.BOTTOM] slot.
 * Layers are ordered from back to front at this slot.
 */
public val Stack<Layer>.bottom: List<Layer> get() = getOrderedLayerBySlot(LayerSlot.BOTTOM)

/**
 * Returns all layers in the stack that are at the [LayerSlot.MIDDLE] slot.
 * Layers are ordered from back to front at this slot.
 */
public val Stack<Layer>.middle: List<Layer> get() = getOrderedLayerBySlot(LayerSlot.MIDDLE)

/**
 * Returns all layers in the stack that are at the [LayerSlot.TOP] slot.
 * Layers are ordered from back to front at this slot.
 */
public val Stack<Layer>.top: List<Layer> get() = getOrderedLayerBySlot(LayerSlot.TOP)

/**
 * Returns all layers in the stack that are at the given [slot].
 * Layers are ordered from back to front at this slot.
 */
private fun Stack<Layer>.getOrderedLayerBySlot(slot: LayerSlot): List<Layer> {
    // Keeps the stack's back-to-front order; ids in order with no item in the stack are dropped
    // rather than failing.
    return order.mapNotNull { id ->
        this[id]?.takeIf { layer ->
            layer.slot == slot
        }
    }
}

/**
 * Gets the ID's of the layers in the stack, ordered from back to front. This order allows proper
 * display for the layers provided and follows [LayerSlot] drawing order.
 * Note that the list returned is a copy, so modifying it will have no effect on the actual stack order.
 */
internal val Stack<Layer>.slotOrder: List<String>
    get() {
        // The sort is stable, so layers within one slot keep their stack order, and slots follow
        // enum order BOTTOM, MIDDLE, TOP. For example, order [a(TOP), b(BOTTOM), c(TOP)] gives [b,
        // a, c]. getValue throws if an id in order has no item.
        return order.sortedWith { a, b ->
            compareValues(items.getValue(a).slot, items.getValue(b).slot)
        }
    }

/**
 * Gets a list of slots that are active within the stack in order of [order].
 */
internal val Stack<Layer>.slots: Map<LayerSlot, List<String>>
    get() {
        // mutableMapOf keeps insertion order, so keys follow the first layer seen in each slot,
        // not enum order. Slots with no layers are absent.
        val slots = mutableMapOf<LayerSlot, MutableList<String>>()
        order.forEach {
            val slot = items.getValue(it).slot
            val ids = slots.getOrPut(slot) { mutableListOf() }
            ids += it
        }
        return slots
    }
