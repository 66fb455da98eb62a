/*
 * Mirrors an ordered tree of layer nodes into a Mapbox style, drawing later children above earlier
 * ones. addToStyle and move walk children from last to first, handing each child the id returned
 * by the child above it, so every node lands directly beneath its upper neighbour. Inserting,
 * reordering or transferring a child places it below the first layer of the nodes after it,
 * falling back to topId and then to the parent.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.mapbox.internal.MapboxLayer

class LayerGroup : LayerNode() {
    /**
     * Changing topId repositions the whole group beneath the new topId when set, or else beneath
     * whatever layer follows the group in its parent.
     */
    internal var topId: String? by PropertyDelegates.onChanged(null) { _: String? ->
        move(parent?.findNextLayerIdAfter(this))
    }

    private val children = mutableListOf<LayerNode>()

    private var style: Style? = null

    internal fun addChild(child: LayerNode, index: Int = children.size) {
        children.add(index, child)
        @Suppress("LeakingThis")
        child.parent = this
        // Only an attached group touches the style; a detached group just records the child, which
        // addToStyle places later.
        style?.let { style ->
            child.addToStyle(style, findNextLayerId(index + 1))
        }
    }

    internal fun addLayer(child: MapboxLayer, index: Int = children.size) {
        addChild(LayerItem(child), index)
    }

    override fun addToStyle(style: Style, layerAboveId: String?): String? {
        this.style = style

        // Example: children [A, B, C], no topId, layerAboveId X: C goes below X, B below C, A
        // below B, and A is returned so the caller can stack the next sibling under it. An empty
        // group returns topId or layerAboveId unchanged.
        var id = topId ?: layerAboveId

        if (children.isNotEmpty()) {
            for (index in children.indices.reversed()) {
                val child = children[index]
                id = child.addToStyle(style, id)
            }
        }

        return id
    }

    internal fun arrangeChild(
        previousIndex: Int,
        newIndex: Int,
    ) {
        // newIndex counts positions after the removal, and the node is then moved beneath the
        // first layer of whatever now follows it.
        val node = children.removeAt(previousIndex)
        children.add(newIndex, node)
        node.move(findNextLayerId(newIndex + 1))
    }

    internal fun clear() {
        for (child in children) {
            child.removeFromStyle()
            child.parent = null
        }
        children.clear()
    }

    override fun clearStyle() {
        // Forgets the style without removing any layers from it, unlike removeFromStyle.
        this.style = null
        for (child in children) {
            child.clearStyle()
        }
    }

    override fun findFirstLayerId(): String? = children.mapNotNull(LayerNode::findFirstLayerId).firstOrNull()

    override val layers: Sequence<MapboxLayer>
        get() = children.asSequence().flatMap(LayerNode::layers)

    override fun move(layerAboveId: String?): String? {
        var id = topId ?: layerAboveId

        if (children.isNotEmpty()) {
            for (index in children.indices.reversed()) {
                val child = children[index]
                id = child.move(id)
            }
        }

        return id
    }

    internal fun removeChildAt(index: Int) {
        removeChild(children[index])
    }

    override fun removeFromStyle() {
        this.style = null
        for (child in children) {
            child.removeFromStyle()
        }
    }

    internal fun transferChild(
        previousIndex: Int,
        newGroup: LayerGroup,
        newIndex: Int,
    ) {
        val node = children.removeAt(previousIndex)
        newGroup.children.add(newIndex, node)
        node.parent = newGroup
        node.move(newGroup.findNextLayerId(newIndex + 1))
    }

    override fun updateStyle() {
        children.forEach(LayerNode::updateStyle)
    }

    // First layer id at or after startingIndex, else this group's top id, else the next layer after this group in its parent.
    private fun findNextLayerId(startingIndex: Int): String? =
        children.asSequence().drop(startingIndex).mapNotNull(LayerNode::findFirstLayerId).firstOrNull()
            ?: topId
            ?: parent?.findNextLayerIdAfter(this)

    private fun findNextLayerIdAfter(layerNode: LayerNode): String? =
        findNextLayerId(children.indexOf(layerNode) + 1)

    private fun removeChild(child: LayerNode) {
        children.remove(child)
        child.removeFromStyle()
        child.parent = null
    }
}
