/*
 * Merges a reordered subset of ids back into a full saved order.
 */
package com.weather.corgikit.ui.impl.radar.settings

import kotlin.collections.count

/**
 * Puts the ids of [visibleOrder], in that order, into the slots they occupy in this order and
 * keeps every other id in place. If the ids of [visibleOrder] don't match those found here,
 * [visibleOrder] is returned as is.
 */
internal fun List<String>.mergeVisibleOrder(visibleOrder: List<String>): List<String> {
    val visibleIds = visibleOrder.toSet()
    if (count { it in visibleIds } != visibleOrder.size) return visibleOrder
    val orderedIds = visibleOrder.iterator()
    // For [a, b, c, d] and [c, a], the slots of a and c receive c then a, giving [c, b, a, d].
    return map { id -> if (id in visibleIds) orderedIds.next() else id }
}
