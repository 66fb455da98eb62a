/*
 * Provides the ordering check that TimeSequence's init requires of its times.
 */
@file:JvmName("TimeSequenceKt")

package com.weather.pangea.data

/**
 * True when each time is at least its successor; empty and single-element lists pass.
 */
internal fun List<DataTime>.isSorted() =
    asSequence().zipWithNext { first, second -> first >= second }.all { it }
