/*
 * Shows a compact, selectable debug panel for one flight candidate, listing its ids and each
 * endpoint's scheduled time in UTC and in a resolved local zone. diagnosticsEndpointRows turns
 * each endpoint into label/value pairs, the composable flattens them into one ordered list, and
 * DiagnosticsRow draws each pair. The zone comes from the endpoint's own id first and the caller's
 * fallback second. When a flight id exists, the same derived link backs both the share icon, via
 * shareDebugText, and a tappable underlined line.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightEndpoint
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs

/**
 * Diagnostics panel for a flight candidate. Renders the FlightAware id, the ICAO ident, and for
 * each endpoint the UTC time and the local time with its offset, zone id and the source the zone
 * came from (`lookup` vs `resolver`). When a FlightAware id is present it also shows the
 * FlightAware link (tap to open it) and a share button for it.
 *
 * @param candidate the flight whose endpoints carry the times and timezones to render.
 * @param departureZoneFallback zone id used for the departure when
 *   [TravelFlightEndpoint.timeZoneId] is null or blank.
 * @param arrivalZoneFallback the same for the arrival endpoint.
 */
@Composable
fun TravelFlightDiagnostics(
    candidate: TravelFlightCandidate,
    departureZoneFallback: String?,
    arrivalZoneFallback: String?,
    modifier: Modifier = Modifier,
) {
    val uriHandler = LocalUriHandler.current
    // Null when there is no flight id, so the null checks further down hide the share icon and the
    // link together.
    val flightAwareUrl = candidate.faFlightId?.let { FLIGHT_AWARE_URL + it }
    val context = LocalContext.current
    // Fixed row order: the two ids, then departure rows, then arrival rows. Each endpoint adds one
    // row if it has no scheduled time and two otherwise.
    val rows = buildList {
        add("faFlightId" to candidate.faFlightId)
        add("ident" to candidate.identIcao)
        addAll(diagnosticsEndpointRows("Dep", candidate.departure, departureZoneFallback))
        addAll(diagnosticsEndpointRows("Arr", candidate.arrival, arrivalZoneFallback))
    }
    // Wrapping everything in SelectionContainer lets the monospace values be selected and copied
    // by long-press.
    SelectionContainer {
        // Modifier order matters here. Clip comes before background so the fill gets rounded
        // corners. heightIn before verticalScroll caps the panel at MAX_HEIGHT and scrolls
        // anything taller. The inner padding sits inside the scrolling content.
        Column(
            modifier = modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(getAppColors().koala10)
                .heightIn(max = MAX_HEIGHT)
                .verticalScroll(rememberScrollState())
                .padding(12.dp)
                .testTagId("travelFlightDiagnostics"),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the title take the leftover width, which pushes the share icon
                // to the row's end.
                LocalizedText(
                    text = "FLIGHT DIAGNOSTICS",
                    modifier = Modifier.weight(1f),
                    color = getAppColors().panther50,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                )
                if (flightAwareUrl != null) {
                    Icon(
                        painter = painterResource(R.drawable.ic_share),
                        contentDescription = "Share FlightAware link",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { context.shareDebugText(flightAwareUrl) }
                            .testTagId("travelFlightDiagnosticsShare"),
                        tint = getAppColors().panther,
                    )
                }
            }
            // A null value is shown as the literal text "null" by DiagnosticsRow rather than
            // dropping the row.
            rows.forEach { (label, value) -> DiagnosticsRow(label = label, value = value) }
            if (flightAwareUrl != null) {
                // runCatching swallows any exception openUri throws, for example when no app can
                // open the link, so a tap cannot crash the screen.
                LocalizedText(
                    text = flightAwareUrl,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clickable { runCatching { uriHandler.openUri(flightAwareUrl) } }
                        .testTagId("travelFlightDiagnosticsLink"),
                    color = getAppColors().panther,
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace,
                    decoration = TextDecoration.Underline,
                )
            }
        }
    }
}

@Composable
private fun DiagnosticsRow(label: String, value: String?) {
    // The label column has a fixed LABEL_WIDTH so every value starts at the same x. A value
    // containing a newline wraps within its weighted cell.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        LocalizedText(
            text = label,
            modifier = Modifier.width(LABEL_WIDTH),
            color = getAppColors().panther50,
            fontSize = 11.sp,
        )
        LocalizedText(
            text = value ?: "null",
            modifier = Modifier.weight(1f),
            color = getAppColors().panther,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
        )
    }
}

/**
 * Opens the system share sheet with [text]. A failure to launch it is ignored.
 */
fun Context.shareDebugText(text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // createChooser with a null title shows the system's default chooser. Any launch exception is
    // caught and dropped.
    runCatching { startActivity(Intent.createChooser(intent, null)) }
}

/**
 * Builds the diagnostics rows for one endpoint: the UTC time, and a local row showing the local
 * time with its offset, the zone id and the source the zone came from. A missing scheduled time
 * or an unknown zone is labeled explicitly.
 */
fun diagnosticsEndpointRows(
    prefix: String,
    endpoint: TravelFlightEndpoint,
    zoneFallback: String?,
): List<Pair<String, String>> {
    // Without a scheduled instant there is nothing to convert, so only a single UTC row is
    // returned and no local row.
    val scheduled =
        endpoint.scheduled ?: return listOf("$prefix UTC" to "no scheduled time")
    val rows = mutableListOf<Pair<String, String>>()
    rows += "$prefix UTC" to UTC_FORMAT.format(scheduled.atZone(ZoneId.of("UTC")))

    // The endpoint's own zone wins ("lookup") and the caller's fallback ("resolver") is used only
    // when it is null or blank. The source tag ends up on the second line of the local value.
    val (zoneId, source) = when {
        !endpoint.timeZoneId.isNullOrBlank() -> endpoint.timeZoneId to "lookup"
        !zoneFallback.isNullOrBlank() -> zoneFallback to "resolver"
        else -> null to null
    }
    if (zoneId == null) {
        rows += "$prefix local" to "no timezone"
        return rows
    }

    // An unparseable id gets the same "no timezone" label as a missing one. For example, a
    // fallback like "ATL · -04:00" makes ZoneId.of throw, so the local row reads "no timezone".
    val zone = runCatching { ZoneId.of(zoneId) }.getOrNull()
    if (zone == null) {
        rows += "$prefix local" to "no timezone"
        return rows
    }
    val local = scheduled.atZone(zone)
    // The offset is taken from the zone at this instant, so it reflects daylight saving at the
    // scheduled time rather than a fixed zone offset.
    val offsetSeconds = local.offset.totalSeconds
    // abs is applied before dividing so the minutes never come out negative. For example, 19800 s
    // gives 5 and 30, or "+5:30h", and -14400 s gives "-4h" with no minutes part.
    val hours = abs(offsetSeconds) / 3600
    val minutes = abs(offsetSeconds) % 3600 / 60
    val sign = if (offsetSeconds < 0) "-" else "+"
    val minutesPart = if (minutes != 0) ":%02d".format(minutes) else ""
    val offsetLabel = "$sign$hours${minutesPart}h"

    // The value holds two lines: formatted local time plus offset, then the zone id and its
    // source.
    rows += "$prefix local" to
        "${LOCAL_FORMAT.format(local)} ($offsetLabel)\n$zoneId, $source"
    return rows
}

@ScreenClasses
@Composable
fun TravelFlightDiagnosticsLookupZonePreview() {
    PreviewDependencyProvider {
        // Departure resolves through its own zone. Arrival's fallback is not a valid zone id, so
        // it shows "no timezone".
        TravelFlightDiagnostics(
            candidate = previewCandidate(departureZone = "America/New_York"),
            departureZoneFallback = "ATL · -04:00",
            arrivalZoneFallback = "LAX · -07:00",
        )
    }
}

@ScreenClasses
@Composable
fun TravelFlightDiagnosticsFallbackZonePreview() {
    PreviewDependencyProvider {
        // Departure has no own zone and its fallback fails to parse, so both local rows read "no
        // timezone".
        TravelFlightDiagnostics(
            candidate = previewCandidate(departureZone = null),
            departureZoneFallback = "ATL · -04:00",
            arrivalZoneFallback = "LAX · -07:00",
        )
    }
}

@ScreenClasses
@Composable
fun TravelFlightDiagnosticsNoIdNoZonePreview() {
    PreviewDependencyProvider {
        // A null flight id hides the share icon and link. Null fallbacks make both local rows "no
        // timezone".
        TravelFlightDiagnostics(
            candidate = previewCandidate(departureZone = null).copy(
                faFlightId = null,
                departure = previewCandidate(departureZone = null).departure.copy(timeZoneId = null),
            ),
            departureZoneFallback = null,
            arrivalZoneFallback = null,
        )
    }
}

/**
 * Arrival is built without a timeZoneId argument, so previews only get an arrival zone from the
 * fallback parameter.
 */
private fun previewCandidate(departureZone: String?): TravelFlightCandidate = TravelFlightCandidate(
    departure = TravelFlightEndpoint(
        iata = "ATL",
        scheduled = java.time.Instant.parse("2026-10-16T14:35:00Z"),
        timeZoneId = departureZone,
    ),
    arrival = TravelFlightEndpoint(
        iata = "LAX",
        scheduled = java.time.Instant.parse("2026-10-16T19:10:00Z"),
    ),
    identIcao = "DAL375",
    faFlightId = "DAL375-1776000000-schedule-0000",
)

/**
 * Locale.US keeps digits and zone abbreviations stable across device locales. 'Z' is a quoted
 * literal, which is correct only because the value is always converted to UTC first.
 */
private val UTC_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm'Z'", Locale.US)
/**
 * The pattern letter z prints the zone's short name, such as EDT, next to the local time.
 */
private val LOCAL_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm z", Locale.US)
private val LABEL_WIDTH = 80.dp
private val MAX_HEIGHT = 200.dp

/**
 * The flight id is appended directly to this prefix with no encoding.
 */
private const val FLIGHT_AWARE_URL = "https://flightaware.com/live/flight/id/"
