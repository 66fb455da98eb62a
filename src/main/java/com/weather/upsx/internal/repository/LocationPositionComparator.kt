/*
 * Orders Location values by ascending position through compareValues, which puts a null position
 * before any non-null one.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.Location

class LocationPositionComparator<T> : Comparator<Location> {
    override fun compare(a: Location, b: Location) = compareValues(a.position, b.position)
}
