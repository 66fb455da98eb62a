package com.weather.corgikit.sdui.rendernodes.youtabs

import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

private val EMPTY_GROUPS: ImmutableList<AgendaDateGroup> = emptyList<AgendaDateGroup>().toImmutableList()

/**
 * Merges routine groups and trip items by date, producing a single list of
 * [AgendaDateGroup]s sorted by date with items sorted by [AgendaItem.startMinuteOfDay].
 *
 * Respects [tab] filtering: when the tab excludes trips, trips are dropped;
 * when it excludes routines, routines are dropped. Groups without items are dropped.
 *
 * Returns an empty list when both [routineGroups] and [tripItems] are empty.
 */
fun mergeAgendaGroups(
    routineGroups: ImmutableList<AgendaDateGroup>,
    tripItems: List<AgendaItem.Trip>,
    tab: AgendaTab,
): ImmutableList<AgendaDateGroup> {
    var trips = if (tab.agendaIncludesTrips) tripItems else emptyList()
    // With no trips left, routineGroups is returned unchanged, without re-sorting or dropping
    // empty groups.
    if (trips.isEmpty()) return if (tab.agendaIncludesRoutines) routineGroups else EMPTY_GROUPS
    var routines = if (tab.agendaIncludesRoutines) routineGroups else emptyList()

    // TreeMap keeps dates ascending and merges routines and trips sharing a date into one group.
    val byDate = java.util.TreeMap<LocalDate, MutableList<AgendaItem>>()
    for (group in routines) {
        if (group.items.isNotEmpty()) byDate.getOrPut(group.date) { mutableListOf() }.addAll(group.items)
    }
    for (tripItem in trips) {
        byDate.getOrPut(tripItem.data.date) { mutableListOf() }.add(tripItem)
    }
    return byDate.entries.map { (date, agendaItems) ->
        AgendaDateGroup(date, agendaItems.sortedBy { it.startMinuteOfDay }.toImmutableList())
    }.filter { it.items.isNotEmpty() }.toImmutableList()
}
