/*
 * Helpers that size the agenda's date window and decide whether more items remain.
 * cappedAgendaOccurrences picks each routine's first matching dates.
 * agendaOccurrenceFilledWindowDays uses those dates to stretch a base window until enough
 * occurrences fit. agendaEffectiveWindowDays stretches a window from next-occurrence dates alone.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.sdui.rendernodes.routines.RepeatFrequency
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.routineOccursOn
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * True once any routine with a known next date either starts after windowEnd or repeats with fewer
 * than maxPerSeries allowed dates; routines absent from nextOccurrenceDates are skipped.
 */
fun agendaCanLoadMore(routines: List<Routine>, allowedOccurrences: Map<String, Set<LocalDate>>, nextOccurrenceDates: Map<String, LocalDate>, windowEnd: LocalDate, maxPerSeries: Int): Boolean {
    if (routines.isEmpty()) return false

    for (routine in routines) {
        val nextDate = nextOccurrenceDates[routine.id] ?: continue
        val seriesAllowed = allowedOccurrences[routine.id].orEmpty()
        val nextOutsideWindow = nextDate > windowEnd
        val isRepeating = routine.repeatFrequency != RepeatFrequency.DoesNotRepeat

        if (nextOutsideWindow || (isRepeating && seriesAllowed.size < maxPerSeries)) return true
    }

    return false
}

fun agendaEffectiveWindowDays(requestedWindowDays: Int, today: LocalDate, nextOccurrenceDates: Map<String, LocalDate>, minItems: Int, maxWindowDays: Int): Int {
    if (minItems <= 0) return requestedWindowDays

    // Past dates are dropped, and a date shared by several routines counts once.
    val sortedUpcomingDates = nextOccurrenceDates.values.filterNotNull().filter { !it.isBefore(today) }.distinct().sorted()

    if (sortedUpcomingDates.isEmpty()) return requestedWindowDays

    // Takes the minItems-th date, or the last if fewer exist; e.g. minItems 2 with dates today+1
    // and today+6 gives 7 days, capped at the larger of requested and maxWindowDays.
    val minItemsDate = sortedUpcomingDates[minOf(minItems, sortedUpcomingDates.size) - 1]

    return maxOf(requestedWindowDays, ChronoUnit.DAYS.between(today, minItemsDate).toInt() + 1).coerceAtMost(maxOf(requestedWindowDays, maxWindowDays))
}

fun agendaOccurrenceFilledWindowDays(baseWindowDays: Int, today: LocalDate, routines: List<Routine>, nextOccurrenceDates: Map<String, LocalDate>, minItems: Int, maxWindowDays: Int, maxPerSeries: Int): Int {
    // A base window already at or beyond maxWindowDays is never grown.
    if (minItems <= 0 || routines.isEmpty() || baseWindowDays >= maxWindowDays) return baseWindowDays

    val candidateDates = (0 until maxWindowDays).map { today.plusDays(it.toLong()) }
    val allowedOccurrences = cappedAgendaOccurrences(routines, candidateDates, nextOccurrenceDates, maxPerSeries)
    // Here a date shared by two series counts twice.
    val sortedFirstDates = allowedOccurrences.values.flatten().sorted()

    if (sortedFirstDates.isEmpty()) return baseWindowDays

    val firstMinItemsIndex = minOf(minItems, sortedFirstDates.size) - 1
    val firstMinItemsDate = sortedFirstDates[firstMinItemsIndex]

    return maxOf(baseWindowDays, ChronoUnit.DAYS.between(today, firstMinItemsDate).toInt() + 1).coerceAtMost(maxOf(baseWindowDays, maxWindowDays))
}

/**
 * For each routine, keeps the first maxPerSeries dates of windowDates, in list order, on which it
 * occurs; the sequence stops scanning once that many are found, and a repeated routine id keeps
 * the last entry.
 */
fun cappedAgendaOccurrences(routines: List<Routine>, windowDates: List<LocalDate>, nextOccurrenceDates: Map<String, LocalDate>, maxPerSeries: Int): Map<String, Set<LocalDate>> = routines.associate { routine ->
    routine.id to windowDates.asSequence().filter { date ->
        routineOccursOn(date, routine.repeatFrequency, routine.repeatDaysOfWeek, nextOccurrenceDates[routine.id])
    }.take(maxPerSeries).toSet()
}
