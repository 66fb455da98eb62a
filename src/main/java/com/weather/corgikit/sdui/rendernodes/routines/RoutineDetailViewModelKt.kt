/*
 * Defines a label constant and a date format named for tabs.
 */
@file:JvmMultifileClass
@file:JvmName("RoutineDetailViewModelKt")

package com.weather.corgikit.sdui.rendernodes.routines

import java.time.format.DateTimeFormatter
import java.util.Locale

private const val TAG = "RoutineDetailViewModel"

const val TODAY_LABEL = "Today"

/**
 * Uses English day and month names whatever the device locale, for example "Mon, Jan 5".
 */
internal val TAB_DATE_FORMATTER = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.ENGLISH)
