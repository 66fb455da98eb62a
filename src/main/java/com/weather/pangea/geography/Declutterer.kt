/*
 * Contract for thinning items at a zoom level, judged by their bounds.
 */
package com.weather.pangea.geography

interface Declutterer {
    fun <TypeT : Any> declutter(
        items: List<TypeT>,
        zoomLevel: Double,
        transform: (item: TypeT) -> GeoBounds,
    ): List<TypeT>
}
