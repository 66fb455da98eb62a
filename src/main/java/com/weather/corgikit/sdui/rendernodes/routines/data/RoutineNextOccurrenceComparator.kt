/*
 * Orders routines by their next occurrence, computed by the repository's mapper against one fixed
 * current time.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

internal class RoutineNextOccurrenceComparator(
    private val repository: MainRoutinesRepository,
    private val currentTime: Long
) : Comparator<Routine> {
    override fun compare(routine: Routine, other: Routine): Int {
        // Both occurrences are recomputed on every comparison, so sorting n routines calls the
        // mapper about 2·n·log n times.
        val routineNext = repository.routineDriverItemMapper.calculateNextOccurrenceMillis(routine, currentTime)
        val otherNext = repository.routineDriverItemMapper.calculateNextOccurrenceMillis(other, currentTime)
        // Ascending order, so the earliest occurrence comes first; compareValues puts null before
        // any value.
        return compareValues(routineNext, otherNext)
    }
}
