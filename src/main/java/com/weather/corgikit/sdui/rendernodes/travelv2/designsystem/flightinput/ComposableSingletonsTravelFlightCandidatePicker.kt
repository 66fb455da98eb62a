/*
 * Supplies reusable Compose lambdas for the flight candidate picker: a debug header for lazy lists
 * and sample picker setups with fixed rows. Each content lambda builds an immutable list of
 * TravelFlightCandidateRow values and passes it to TravelFlightCandidatePicker along with a
 * selection, a flag and two empty callbacks. Each preview lambda only hands its content lambda to
 * PinnedSheetPreviewHost, which supplies the ColumnScope that content needs.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentListOf

/**
 * Composable content shared by the flight candidate picker and its previews.
 */
object ComposableSingletonsTravelFlightCandidatePicker {
    /**
     * Has a LazyItemScope receiver, so it can only be invoked as an item inside a lazy list;
     * shouldLocalize = false shows the text as written.
     */
    internal val outsideSelectedDateHeader: @Composable LazyItemScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(ROW_GAP), horizontalAlignment = Alignment.Start) {
            HorizontalDivider(color = appColors.lobster70)
            LocalizedText(
                "DEBUG ONLY - flights outside the selected date",
                style = AppTheme.typography.bodyMBold,
                color = appColors.lobster70,
                shouldLocalize = false,
            )
        }
    }

    /**
     * The ColumnScope receiver is what makes Modifier.weight(1f) available; the selection "one" is
     * the same string as the first row's first argument.
     */
    internal val twoCandidatesSelectedContent: @Composable ColumnScope.() -> Unit = {
        val alternatives = persistentListOf(
            TravelFlightCandidateRow("one", "08:45a (EDT) - 10:39a (EDT)"),
            TravelFlightCandidateRow("two", "11:34a (EDT) - 01:31p (EDT)"),
        )
        TravelFlightCandidatePicker(
            alternatives,
            "one",
            true,
            {},
            {},
            Modifier.weight(1f),
        )
    }

    internal val twoCandidatesSelectedPreview: @Composable () -> Unit = {
        PinnedSheetPreviewHost(twoCandidatesSelectedContent)
    }

    /**
     * Passes null in place of a selection and false for the flag, in contrast to the two-row
     * sample.
     */
    internal val fourCandidatesContent: @Composable ColumnScope.() -> Unit = {
        val alternatives = persistentListOf(
            TravelFlightCandidateRow("one", "06:00a (EDT) - 08:02a (CDT)"),
            TravelFlightCandidateRow("two", "08:45a (EDT) - 10:39a (EDT)"),
            TravelFlightCandidateRow("three", "11:34a (EDT) - 01:31p (EDT)"),
            TravelFlightCandidateRow("four", "07:15p (EDT) - 09:10p (EDT)"),
        )
        TravelFlightCandidatePicker(alternatives, null, false, {}, {}, Modifier.weight(1f))
    }

    internal val fourCandidatesPreview: @Composable () -> Unit = {
        PinnedSheetPreviewHost(fourCandidatesContent)
    }

    /**
     * Referencing longTimeZoneContent above its declaration works because the reference is
     * evaluated only when the lambda runs, after the object has finished initializing.
     */
    internal val longTimeZonePreview: @Composable () -> Unit = {
        PinnedSheetPreviewHost(longTimeZoneContent)
    }

    /**
     * Labels mix GMT offsets with spelled-out zone names, making them much longer than the other
     * samples; "two" matches the second row's first argument.
     */
    internal val longTimeZoneContent: @Composable ColumnScope.() -> Unit = {
        val alternatives = persistentListOf(
            TravelFlightCandidateRow("one", "08:45a (GMT+05:30) - 10:39a (Australian Eastern Daylight Time)"),
            TravelFlightCandidateRow("two", "11:34a (Newfoundland Daylight Time) - 01:31p (GMT-03:30)"),
        )
        TravelFlightCandidatePicker(
            alternatives,
            "two",
            true,
            {},
            {},
            Modifier.weight(1f),
        )
    }
}
