package com.weather.corgikit.sdui.rendernodes.routines

import android.icu.text.ListFormatter

/**
 * Formatting helpers for routine alert timings.
 */
object RoutinesAlertFormatUtils {

    /**
     * A null timing gets the same "no alert" text as None, so callers need no null check before
     * formatting.
     */
    fun formatAlertTiming(timing: NotificationTiming?, texts: RoutinesNotificationsTexts): String {
        return when (timing) {
            null, NotificationTiming.None -> texts.noAlert
            NotificationTiming.FifteenMinutesBefore -> texts.fifteenMinutesBefore
            NotificationTiming.OneHourBefore -> texts.oneHourBefore
            NotificationTiming.ThreeHoursBefore -> texts.threeHoursBefore
            NotificationTiming.SixHoursBefore -> texts.sixHoursBefore
            NotificationTiming.TwelveHoursBefore -> texts.twelveHoursBefore
            NotificationTiming.OneDayBefore -> texts.oneDayBefore
        }
    }

    /**
     * Composes a locale-aware list of the selected timings.
     * Filters out NotificationTiming.None and returns the "no alert" text when nothing remains.
     * Falls back to a comma-separated join if ListFormatter fails.
     */
    fun formatTimingsDisplay(timings: Set<NotificationTiming>, texts: RoutinesNotificationsTexts): String {
        // None is dropped before formatting, so a set holding None alongside other timings never
        // lists "no alert" among real ones.
        val nonNone = timings.filter { it != NotificationTiming.None }.toSet()
        if (nonNone.isEmpty()) return texts.noAlert

        // Labels keep the set's iteration order; they are not sorted by lead time.
        val labels = nonNone.map { formatAlertTiming(it, texts) }
        return try {
            ListFormatter.getInstance().format(labels)
        } catch (@Suppress("UNUSED_PARAMETER") e: Exception) {
            // On any formatter exception the labels are joined with plain commas, with no
            // locale-specific "and".
            labels.joinToString(separator = ", ")
        }
    }
}
