package com.weather.pangea.geography

import com.weather.pangea.core.DoubleRange

/**
 * A [Declutterer] that's used for geographic decluttering (picking GeoPoints for display on a map
 * that don't overlap each other)
 *
 * @param steps a list of zoom level steps, which get sorted by zoom level. The minimum distance
 * gets interpolated between these steps. Each step holds a zoom level and the distance to
 * separate objects by at that zoom level.
 * @param interpolationEnabled boolean denoting whether to interpolate steps or simply use the
 * first step prior to the current zoom level
 */
class GeoDeclutterer(
    steps: List<GeoDeclutterStep>,
    val interpolationEnabled: Boolean
    ) : Declutterer {

    val steps: List<GeoDeclutterStep>
    private val zoomRange: DoubleRange

    init {
        // The first and last steps define the zoom range, so at least one step is needed.
        if (steps.isEmpty()) throw IllegalArgumentException("Cannot declutter with empty steps")
        this.steps = steps.sortedBy { it.zoomLevel }
        // After sorting, equal zoom levels sit next to each other, so comparing neighbours finds
        // every duplicate.
        this.steps.forEachIndexed { i: Int, step: GeoDeclutterStep ->
            if (i > 0 && step.zoomLevel == this.steps[i - 1].zoomLevel) {
                throw IllegalArgumentException("${step.zoomLevel} is in the list of steps multiple times")
            }
        }
        zoomRange = DoubleRange(this.steps.first().zoomLevel, this.steps.last().zoomLevel)
    }

    private fun calculateDeclutterDistance(zoomLevel: Double) : Distance? {
        // Outside the step range there is no distance, and declutter then returns every item.
        if (!zoomRange.contains(zoomLevel)) return null

        val index = steps.binarySearchBy(zoomLevel) { it.zoomLevel }
        if (index >= 0) {
            return steps[index].distance
        } else {
            // A miss gives -(insertion point) - 1. The zoom is inside the range and not equal to
            // the first step, so upperIndex is at least 1 and upperIndex - 1 is valid.
            val upperIndex = -index - 1
            val upperStep = steps[upperIndex]
            val lowerStep = steps[upperIndex - 1]

            val upperDistance = upperStep.distance
            val lowerDistance = lowerStep.distance

            if (!interpolationEnabled) {
                return lowerDistance
            } else {
                // Insertion point is between two values, linearly interpolate them
                val fraction = (upperStep.zoomLevel - zoomLevel) / (upperStep.zoomLevel - lowerStep.zoomLevel)
                return (upperDistance.meters - ((upperDistance.meters - lowerDistance.meters) * fraction)).toMeters()
            }
        }
    }

    /**
     * Performs decluttering on a list of items using their GeoBounds.
     */
    override fun <T : Any> declutter(
        items: List<T>,
        zoomLevel: Double,
        transform: (T) -> GeoBounds
    ): List<T> {
        val decluttingDistance = calculateDeclutterDistance(zoomLevel) ?: return items

        val quadTree = GeoQuadTree<GeoCircle>()

        val retVal = mutableListOf<T>()
        // Items are tried in list order, and only the ones the tree accepts are returned.
        items.forEach {
            // Each item is a circle with half the spacing as radius, so two colliding circles are closer than the spacing
            val circle = GeoCircle(transform(it).center, decluttingDistance / 2.0)
            if (quadTree.addNoCollision(circle)) {
                retVal.add(it)
            }
        }

        return retVal
    }
}
