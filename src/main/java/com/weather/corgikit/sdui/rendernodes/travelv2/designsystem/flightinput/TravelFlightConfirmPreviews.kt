/*
 * Builds fixed sample inputs for TravelFlightConfirm and hosts each inside PinnedSheetPreviewHost
 * so the confirm sheet can be viewed in several states. Each content lambda takes ColumnScope as
 * its receiver because Modifier.weight(1f) is only available inside a Column. Every callback
 * passed in is an empty lambda, so interacting with a preview changes no state. Each preview value
 * below pairs with one content lambda, and all of them are private to this file.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.tripChecklistRows
import kotlinx.collections.immutable.persistentListOf

// Sheet contents for the TravelFlightConfirm previews; each fills the remaining height of the pinned sheet.
private val newarkTampaContentLambda: @Composable ColumnScope.() -> Unit = {
    TravelFlightConfirm(
        originName = "Newark Liberty International", originIata = "EWR",
        layovers = persistentListOf(),
        destinationName = "Tampa International Airport", destIata = "TPA",
        dateDisplay = "04/23/2026",
        departure = "05:34p EDT", arrival = "07:56p EDT",
        risks = tripChecklistRows(includeDayCheck = false),
        onRemoveLayover = {}, isEditMode = true,
        onCancel = {}, modifier = Modifier.weight(1f),
        onSave = {},
    )
}

/**
 * Passes null for both airport names and both times, leaving only the IATA codes, so this sample
 * covers a flight whose details are only partly known.
 */
private val noLayoverContentLambda: @Composable ColumnScope.() -> Unit = {
    TravelFlightConfirm(
        originName = null, originIata = "EWR",
        layovers = persistentListOf(),
        destinationName = null, destIata = "TPA",
        dateDisplay = "04/23/2026",
        departure = null, arrival = null,
        risks = tripChecklistRows(includeDayCheck = false),
        onRemoveLayover = {}, isEditMode = true,
        onCancel = {}, modifier = Modifier.weight(1f),
        onSave = {},
    )
}

/**
 * This is the only sample with isEditMode set to false. It also turns on the day check row, and
 * its arrival clock (05:20a JST) reads earlier than its departure (11:45p EST) because the flight
 * crosses time zones overnight.
 */
private val atlantaHndContentLambda: @Composable ColumnScope.() -> Unit = {
    TravelFlightConfirm(
        originName = "Hartsfield-Jackson Atlanta International Airport", originIata = "ATL",
        layovers = persistentListOf(),
        destinationName = "Tokyo Haneda International Airport", destIata = "HND",
        dateDisplay = "12/10/2026",
        departure = "11:45p EST", arrival = "05:20a JST",
        risks = tripChecklistRows(includeDayCheck = true),
        onRemoveLayover = {}, isEditMode = false,
        onCancel = {}, modifier = Modifier.weight(1f),
        onSave = {},
    )
}

/**
 * Same origin and date as the Newark–Tampa sample, but TPA moves into the layover list and ALB
 * becomes the destination, which shows a single-stop route.
 */
private val albanyContentLambda: @Composable ColumnScope.() -> Unit = {
    TravelFlightConfirm(
        originName = "Newark Liberty International", originIata = "EWR",
        layovers = persistentListOf(
            TravelConfirmLayover(airportName = "Tampa International Airport", iata = "TPA"),
        ),
        destinationName = "Albany International Airport", destIata = "ALB",
        dateDisplay = "04/23/2026",
        departure = "05:34p EDT", arrival = "07:56p EDT",
        risks = tripChecklistRows(includeDayCheck = false),
        onRemoveLayover = {}, isEditMode = true,
        onCancel = {}, modifier = Modifier.weight(1f),
        onSave = {},
    )
}

/**
 * Same route as the Albany sample with different times. It is the only sample that supplies
 * triggeredFeedback, and its title and description strings are passed through unchanged.
 */
private val tampaLayoverContentLambda: @Composable ColumnScope.() -> Unit = {
    TravelFlightConfirm(
        originName = "Newark Liberty International", originIata = "EWR",
        layovers = persistentListOf(
            TravelConfirmLayover(airportName = "Tampa International Airport", iata = "TPA"),
        ),
        destinationName = "Albany International Airport", destIata = "ALB",
        dateDisplay = "04/23/2026",
        departure = "03:10p EDT", arrival = "05:02p EDT",
        risks = tripChecklistRows(includeDayCheck = false),
        onRemoveLayover = {}, isEditMode = true,
        onCancel = {}, modifier = Modifier.weight(1f),
        onSave = {},
        triggeredFeedback = TravelFlightFeedback(
            title = "TravelHub:unableToSaveFlight",
            description = "TravelHub:unableToSaveFlightDescription",
        ),
    )
}

/**
 * Two layovers, the second with a null airportName, so the list mixes a named stop with a
 * code-only stop. The day check row is also included.
 */
private val twoLayoverContentLambda: @Composable ColumnScope.() -> Unit = {
    TravelFlightConfirm(
        originName = "Newark Liberty International", originIata = "EWR",
        layovers = persistentListOf(
            TravelConfirmLayover(airportName = "Tampa International Airport", iata = "TPA"),
            TravelConfirmLayover(airportName = null, iata = "ATL"),
        ),
        destinationName = "Albany International Airport", destIata = "ALB",
        dateDisplay = "04/23/2026",
        departure = "05:34p EDT", arrival = "11:12p EDT",
        risks = tripChecklistRows(includeDayCheck = true),
        onRemoveLayover = {}, isEditMode = true,
        onCancel = {}, modifier = Modifier.weight(1f),
        onSave = {},
    )
}

/**
 * Each preview below takes no parameters and forwards its matching content lambda to
 * PinnedSheetPreviewHost, which provides the ColumnScope the content needs.
 */
private val newarkTampaPreview: @Composable () -> Unit = {
    PinnedSheetPreviewHost(content = newarkTampaContentLambda)
}

/**
 * Wraps the sample with null names and times.
 */
private val noLayoverPreview: @Composable () -> Unit = {
    PinnedSheetPreviewHost(content = noLayoverContentLambda)
}

/**
 * Wraps the sample with edit mode off.
 */
private val atlantaHndPreview: @Composable () -> Unit = {
    PinnedSheetPreviewHost(content = atlantaHndContentLambda)
}

/**
 * Wraps the single-layover sample.
 */
private val albanyPreview: @Composable () -> Unit = {
    PinnedSheetPreviewHost(content = albanyContentLambda)
}

/**
 * Wraps the single-layover sample that has feedback set.
 */
private val tampaLayoverPreview: @Composable () -> Unit = {
    PinnedSheetPreviewHost(content = tampaLayoverContentLambda)
}

/**
 * Wraps the two-layover sample, the longest route in this set.
 */
private val twoLayoverPreview: @Composable () -> Unit = {
    PinnedSheetPreviewHost(content = twoLayoverContentLambda)
}
