package com.weather.pangea.core

import kotlin.LazyThreadSafetyMode

/**
 * A data structure for efficiently finding items by their position.
 *
 * Instantiates a new [QuadTree] at [depth], that's contained within the provided [bounds].
 */
public class QuadTree<ElementT : Any> private constructor(
    private val depth: Int,
    private val bounds: Bounds,
) {
    /**
     * Items stored at this node. After a split, items outside the new child's quadrant stay here.
     */
    private val items = mutableListOf<PositionedItem<ElementT>>()
    /**
     * Quadrants are computed only when a split first happens. NONE skips locking, which matches
     * the rest of the tree: none of its state is synchronized.
     */
    private val quadrants by lazy(LazyThreadSafetyMode.NONE) {
        bounds.splitIntoQuads()
    }
    /**
     * A child is created only for the quadrant a split needs, so some slots can stay null
     * indefinitely.
     */
    private val children: Array<QuadTree<ElementT>?> = arrayOfNulls(4)

    /** Initializes the QuadTree to [bounds]. */
    public constructor(bounds: Bounds) : this(0, bounds)

    /** Adds the [item] to the QuadTree. */
    public fun add(
        position: Point,
        item: ElementT,
    ) {
        // Positions outside the root bounds are dropped without notice.
        if (position in bounds) {
            addItem(PositionedItem(item, position))
        }
    }

    private fun addItem(item: PositionedItem<ElementT>) {
        findChild(item.position)?.let {
            it.addItem(item)
            return
        }
        when {
            // A node splits only when it holds exactly MAX_ELEMENTS. At MAX_DEPTH the list grows
            // without limit instead.
            items.size == MAX_ELEMENTS && depth < MAX_DEPTH -> split(item)
            else -> items.add(item)
        }
    }

    /** Finds the child QuadTree that this [position] would belong in, and returns it. */
    private fun findChild(position: Point): QuadTree<ElementT>? {
        // If a position lies in more than one child's bounds, the lowest index wins.
        return children.firstOrNull { child ->
            child != null && position in child.bounds
        }
    }

    /**
     * Creates the child quad tree for the quadrant that contains [initialItem], moves the entries of this
     * leaf quad tree that fall within that quadrant into it, and then adds [initialItem] to it.
     */
    private fun split(initialItem: PositionedItem<ElementT>) {
        val quadrantIndex = quadrants.indexOfFirst { initialItem.position in it }
        val quadrantTree = QuadTree<ElementT>(depth + 1, quadrants[quadrantIndex])
        children[quadrantIndex] = quadrantTree
        // Moving items down goes through addItem, so the new child can split again in turn.
        items.removeAll { previousItem ->
            if (previousItem.position in quadrantTree.bounds) {
                quadrantTree.addItem(previousItem)
                true
            } else {
                false
            }
        }
        // Added last, after the existing items have moved, so it takes the child's normal add
        // path.
        quadrantTree.addItem(initialItem)
    }

    /** Returns true if there are any items in the [searchBounds]. */
    public fun anyItemsIn(searchBounds: Bounds): Boolean {
        // Skips the whole subtree when it cannot overlap the search area.
        if (!bounds.intersects(searchBounds)) return false
        // Recurse through all child trees
        children.forEach { child ->
            if (child?.anyItemsIn(searchBounds) == true) return true
        }
        return items.any {
            it.position in searchBounds
        }
    }

    /** Returns a list of items in the QuadTree contained within these [searchBounds]. */
    public fun retrieve(searchBounds: Bounds): List<ElementT> {
        if(!bounds.intersects(searchBounds)) return emptyList()
        val results = ArrayList<ElementT>()
        retrieve(searchBounds, results)
        return results
    }

    private fun retrieve(
        searchBounds: Bounds,
        results: MutableList<ElementT>,
    ) {
        // Parent items are checked as well as children, because items outside any created child
        // stay at the parent.
        items.forEach { item ->
            if (item.position in searchBounds) {
                results.add(item.item)
            }
        }
        children.filterNotNull().filter {
            it.bounds.intersects(searchBounds)
        }.forEach { node ->
            node.retrieve(searchBounds, results)
        }
    }

    private companion object {
        /**
         * For example, a node at depth 3 holding 30 items splits when a 31st arrives that belongs
         * in no existing child.
         */
        private const val MAX_ELEMENTS = 30
        private const val MAX_DEPTH = 25
    }
}
