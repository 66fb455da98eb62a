package com.weather.corgikit.analytics.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Appends after the modifiers already in the chain. Each call adds a separate tracker.
 */
fun Modifier.onVisibilityChanged(
    visibleEvent: (VisibleEvent) -> Unit
): Modifier = then(
    VisibilityAwareModifierElement(
        visibleEvent = visibleEvent
    )
)

fun Modifier.onVisiblePositionChanged(
    visibleEvent: (VisiblePositionChangedEvent) -> Unit
): Modifier = then(
    VisiblePositionChangedModifierElement(
        visibleEvent = visibleEvent
    )
)

/**
 * Puts a [VisibilityAwareModifierNode] on the node, which reports through [visibleEvent] when the
 * node comes into or goes out of the window.
 */
private data class VisibilityAwareModifierElement(
    val visibleEvent: (VisibleEvent) -> Unit,
) : ModifierNodeElement<VisibilityAwareModifierNode>() {
    override fun create() = VisibilityAwareModifierNode(visibleEvent)

    override fun update(node: VisibilityAwareModifierNode) {
        node.visibleEventCallback = visibleEvent
    }
}

/**
 * Reports through [visibleEvent] how much of the node lies inside the window: the
 * [VisiblePositionChangedEvent.Visible] that starts a visible stretch, each later change of the
 * visible part while it stays in the window as [VisiblePositionChangedEvent.OnPositionChanged],
 * and [VisiblePositionChangedEvent.Invisible] when it leaves the window or the composition.
 */
private data class VisiblePositionChangedModifierElement(
    val visibleEvent: (VisiblePositionChangedEvent) -> Unit,
) : ModifierNodeElement<VisiblePositionChangedModifierNode>() {
    override fun create() = VisiblePositionChangedModifierNode(visibleEvent)

    override fun update(node: VisiblePositionChangedModifierNode) {
        node.visibleEvent = visibleEvent
    }
}

private class VisiblePositionChangedModifierNode(
    var visibleEvent: (VisiblePositionChangedEvent) -> Unit,
) : Modifier.Node(), GlobalPositionAwareModifierNode {
    private var lastArea: Triple<Rect, Float, Float>? = null

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        val area = coordinates.visibleArea()
        if (area == lastArea) return
        val wasVisible = lastArea != null
        lastArea = area
        val event = when {
            area == null -> VisiblePositionChangedEvent.Invisible
            wasVisible -> VisiblePositionChangedEvent.OnPositionChanged(area.first, coordinates.size, area.second, area.third)
            else -> VisiblePositionChangedEvent.Visible(area.first, coordinates.size, area.second, area.third)
        }
        visibleEvent(event)
    }

    override fun onDetach() {
        if (lastArea != null) {
            lastArea = null
            visibleEvent(VisiblePositionChangedEvent.Invisible)
        }
    }
}

/**
 * The part of this node inside the window (its bounds clipped by its parents and the window) with
 * the visible fractions of its width and height; null when none of it is visible.
 */
private fun LayoutCoordinates.visibleArea(): Triple<Rect, Float, Float>? {
    if (!isAttached || size.width == 0 || size.height == 0) return null
    val visible = boundsInWindow()
    if (visible.width <= 0f || visible.height <= 0f) return null
    return Triple(visible, visible.width / size.width, visible.height / size.height)
}
