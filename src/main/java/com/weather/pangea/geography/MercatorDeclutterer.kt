/*
 * Greedily thins items at a zoom level. It projects each item's bounds center to pixels on a
 * Mercator map sized for that zoom level. An item is kept only if no earlier kept item lies within
 * spread pixels on both axes, so input order sets priority.
 */
package com.weather.pangea.geography

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.Point
import com.weather.pangea.core.QuadTree

class MercatorDeclutterer(val spread: Double,
                          val dimension: Int = 256) : Declutterer {

    override fun <TypeT : Any> declutter(items: List<TypeT>,
                                   zoomLevel: Double,
                                   transform: (TypeT) -> GeoBounds): List<TypeT> {
        val size = MercatorProjection.calculateSize(zoomLevel, dimension)

        val quadTree = QuadTree<TypeT>(Bounds(0.0, size.height, size.width, 0.0))

        return items.asSequence().map {
            val point = MercatorProjection.convertToPixelWithWidth(transform(it).center, size.width)
            // Square of side 2×spread around the point; e.g. spread 10 at (100, 50) searches x
            // 90–110, y 40–60.
            val anyItemsIn = quadTree.anyItemsIn(Bounds(point.x - spread,
                                                        point.y + spread,
                                                        point.x + spread,
                                                        point.y - spread))
            if (!anyItemsIn) {
                quadTree.add(point, it)
            }

            // Rejected items are never added, so they cannot block later items.
            return@map it to !anyItemsIn
        }.filter { it.second }.map { it.first }.toList()
    }
}
