/*
 * Indexes geometries by their geographic bounding boxes in a quadtree. Each node keeps elements in
 * its own list until that list passes a size threshold. After that, an element whose box fits
 * entirely inside one quadrant goes into a child node for that quadrant, which is created on
 * demand. When normalize is set, the tree's bounds and each inserted or searched box are
 * normalized, and the same flag is passed to every contains/intersects test and to every child.
 * Searches descend only into children whose bounds intersect the search box.
 */
package com.weather.pangea.geography

class GeoQuadTree<GeometryT: Geometry>(bounds: GeoBounds = GeoBounds.WORLD, private val normalize: Boolean = true) {

    private val bounds = if (normalize) { bounds.normalized() } else { bounds }

    /**
     * The quadrant boxes are computed only when a split is first attempted;
     * LazyThreadSafetyMode.NONE adds no locking.
     */
    private val topLeftBounds by lazy(LazyThreadSafetyMode.NONE) { computeTopLeftBounds(this.bounds) }
    private val topRightBounds by lazy(LazyThreadSafetyMode.NONE) { computeTopRightBounds(this.bounds) }
    private val bottomLeftBounds by lazy(LazyThreadSafetyMode.NONE) { computeBottomLeftBounds(this.bounds) }
    private val bottomRightBounds by lazy(LazyThreadSafetyMode.NONE) { computeBottomRightBounds(this.bounds) }

    /**
     * Splitting stops once either side is 0.1 or less; e.g. a node 0.15 wide can split, but its
     * 0.075-wide children cannot.
     */
    private val canSplit = this.bounds.east - this.bounds.west > MIN_DIMENSION && this.bounds.north - this.bounds.south > MIN_DIMENSION

    /**
     * Holds elements that straddle a quadrant midline, plus all elements while the node is under
     * the threshold or cannot split.
     */
    private val elements = mutableListOf<GeometryT>()
    private var topLeft: GeoQuadTree<GeometryT>? = null
    private var topRight: GeoQuadTree<GeometryT>? = null
    private var bottomLeft: GeoQuadTree<GeometryT>? = null
    private var bottomRight: GeoQuadTree<GeometryT>? = null

    fun add(element: GeometryT) {
        val boundingBox = if (normalize) { element.bounds.normalized() } else { element.bounds }
        add(element, boundingBox)
    }

    /**
     * Searches first with the same normalized box, and inserts only when no stored element's
     * bounds intersect it.
     */
    fun addNoCollision(element: GeometryT): Boolean {
        val boundingBox = if (normalize) { element.bounds.normalized() } else { element.bounds }
        if (anyElementsIn(boundingBox)) {
            return false
        }

        add(element, boundingBox)

        return true
    }

    fun retrieve(searchBounds: GeoBounds): List<GeometryT> {
        val normalizedSearchBounds = if (normalize) {
            searchBounds.normalized()
        } else {
            searchBounds
        }
        return mutableListOf<GeometryT>().also {
            retrieve(normalizedSearchBounds, it)
        }
    }

    /**
     * Returns true at the first match, checking this node's own list before pruned children.
     */
    private fun anyElementsIn(searchBounds: GeoBounds): Boolean {
        elements.forEach { element ->
            if (searchBounds.intersects(element.bounds, normalize)) {
                return true
            }
        }

        return anyElementsIn(topLeft, searchBounds) ||
               anyElementsIn(topRight, searchBounds) ||
               anyElementsIn(bottomLeft, searchBounds) ||
               anyElementsIn(bottomRight, searchBounds)
    }

    /**
     * The new child takes the triggering element, then pulls in any of this node's elements that
     * its bounds fully contain; the rest are put back here, so no element is stored twice or lost.
     */
    private fun createChild(bounds: GeoBounds, newElement: GeometryT): GeoQuadTree<GeometryT> {
        return GeoQuadTree<GeometryT>(bounds, normalize = normalize).apply {
            add(newElement)

            // Move this tree's elements that fit into the new child; keep the rest here
            val existingElements = this@GeoQuadTree.elements.toList()
            this@GeoQuadTree.elements.clear()
            existingElements.forEach { element ->
                if (bounds.contains(element.bounds, normalize)) {
                    add(element)
                } else {
                    this@GeoQuadTree.elements.add(element)
                }
            }
        }
    }

    /**
     * Existing children are checked first, so an element that fits one goes down even while this
     * node is under the threshold.
     */
    private fun add(element: GeometryT, boundingBox: GeoBounds) {
        val existingTopLeft = topLeft
        if (existingTopLeft != null && existingTopLeft.bounds.contains(boundingBox, normalize)) {
            existingTopLeft.add(element)
            return
        }

        val existingTopRight = topRight
        if (existingTopRight != null && existingTopRight.bounds.contains(boundingBox, normalize)) {
            existingTopRight.add(element)
            return
        }

        val existingBottomLeft = bottomLeft
        if (existingBottomLeft != null && existingBottomLeft.bounds.contains(boundingBox, normalize)) {
            existingBottomLeft.add(element)
            return
        }

        val existingBottomRight = bottomRight
        if (existingBottomRight != null && existingBottomRight.bounds.contains(boundingBox, normalize)) {
            existingBottomRight.add(element)
            return
        }

        // The check happens before adding, so a node fills to 26 elements and only the 27th insert
        // tries to split.
        if (elements.size <= MAX_ELEMENTS || !canSplit) {
            elements.add(element)
            return
        }

        // A child is created here only when that quadrant's child is still null, because an
        // existing child with the same bounds would have been used above; e.g. bounds west 0,
        // south 0, east 10, north 10 give a top-left quadrant of west 0, south 5, east 5, north
        // 10.
        if (topLeftBounds.contains(boundingBox, normalize)) {
            topLeft = createChild(topLeftBounds, element)
        } else if (topRightBounds.contains(boundingBox, normalize)) {
            topRight = createChild(topRightBounds, element)
        } else if (bottomLeftBounds.contains(boundingBox, normalize)) {
            bottomLeft = createChild(bottomLeftBounds, element)
        } else if (bottomRightBounds.contains(boundingBox, normalize)) {
            bottomRight = createChild(bottomRightBounds, element)
        } else {
            // The element crosses a midline, so it stays at this node even over the threshold.
            elements.add(element)
        }
    }

    private fun retrieve(searchBounds: GeoBounds, results: MutableList<GeometryT>) {
        elements.forEach { element ->
            if (searchBounds.intersects(element.bounds, normalize)) {
                results.add(element)
            }
        }

        // Null children and children whose bounds miss the search box are skipped by the companion
        // extension.
        topLeft.retrieve(searchBounds, results)
        topRight.retrieve(searchBounds, results)
        bottomLeft.retrieve(searchBounds, results)
        bottomRight.retrieve(searchBounds, results)
    }

    companion object {

        /**
         * Defined on a nullable receiver so callers need no null checks; the inner call resolves
         * to the member function, because members take precedence over extensions.
         */
        private fun <GeometryT : Geometry> GeoQuadTree<GeometryT>?.retrieve(searchBounds: GeoBounds, results: MutableList<GeometryT>) {
            if (this?.bounds?.intersects(searchBounds, this.normalize) == true) {
                return retrieve(searchBounds, results)
            }
        }

        private fun <GeometryT : Geometry> anyElementsIn(tree: GeoQuadTree<GeometryT>?, searchBounds: GeoBounds): Boolean {
            return if (tree?.bounds?.intersects(searchBounds, tree.normalize) == true) {
                tree.anyElementsIn(searchBounds)
            } else {
                false
            }
        }

        /**
         * GeoBounds arguments are passed in the order west, south, east, north, so each quadrant
         * shares the parent's midpoints.
         */
        private fun computeTopLeftBounds(bounds: GeoBounds): GeoBounds {
            return GeoBounds(
                bounds.west,
                (bounds.north + bounds.south) / 2,
                (bounds.west + bounds.east) / 2,
                bounds.north
            )
        }

        private fun computeTopRightBounds(bounds: GeoBounds): GeoBounds {
            return GeoBounds(
                (bounds.west + bounds.east) / 2,
                (bounds.north + bounds.south) / 2,
                bounds.east,
                bounds.north
            )
        }

        private fun computeBottomLeftBounds(bounds: GeoBounds): GeoBounds {
            return GeoBounds(
                bounds.west,
                bounds.south,
                (bounds.west + bounds.east) / 2,
                (bounds.north + bounds.south) / 2
            )
        }

        private fun computeBottomRightBounds(bounds: GeoBounds): GeoBounds {
            return GeoBounds(
                (bounds.west + bounds.east) / 2,
                bounds.south,
                bounds.east,
                (bounds.north + bounds.south) / 2
            )
        }

        /**
         * The smallest side, in the bounds' own units, that a node must exceed to split.
         */
        private const val MIN_DIMENSION = 0.1
        /**
         * The list size a node may reach before the next insert tries to split.
         */
        private const val MAX_ELEMENTS = 25
    }
}
