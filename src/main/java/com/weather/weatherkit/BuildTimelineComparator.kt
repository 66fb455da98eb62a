/*
 * Orders timeline days by ascending dayOffset, and two days with the same offset compare as equal.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.TimelineDayDto

private class BuildTimelineComparator : Comparator<TimelineDayDto> {
    override fun compare(a: TimelineDayDto, b: TimelineDayDto): Int =
        compareValues(a.dayOffset, b.dayOffset)

}
