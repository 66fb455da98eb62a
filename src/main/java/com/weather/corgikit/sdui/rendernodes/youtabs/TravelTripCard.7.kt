/*
 * Builds the private pieces of a travel trip card: a date line, an optional return pill with a
 * flight code, a status line and a title, all drawn with LocalizedText in the app theme's type and
 * colors. It also adds two TextMeasurer helpers that find, in pixels, how wide a cell holding a
 * code and an optional time is, either on one line or at its narrowest. The composables keep no
 * state. The helpers only measure and never draw.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

/**
 * Secondary date text. With maxLines at Int.MAX_VALUE it wraps freely, so the ellipsis only shows
 * if the caller's modifier limits the height.
 */
@Composable
internal fun TravelTripDateText(text: String, modifier: Modifier = Modifier) {
    LocalizedText(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.bodySRegular,
        color = getAppColors().koala50,
        fontWeight = FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = Int.MAX_VALUE,
    )
}

/** The optional return pill plus the flight code — hidden entirely when both are absent. */
@Composable
internal fun TravelTripPillAndCode(returnText: String?, flightCode: String?) {
    // Returning early emits no Row at all, so an empty trip leaves no blank, spaced slot in the
    // parent layout.
    if (returnText == null && flightCode == null) return
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The 8dp spacing applies only between children that are present, so a lone pill or a lone
        // code sits with no leading gap.
        returnText?.let { TravelReturnPill(it) }
        flightCode?.let {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The icon is decorative (null description), so accessibility services read only
                // the flight code text beside it.
                Icon(
                    painter = painterResource(R.drawable.ic_flight_number),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = getAppColors().koala50,
                )
                LocalizedText(
                    text = it,
                    style = AppTheme.typography.bodySRegular,
                    color = getAppColors().koala50,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                )
            }
        }
    }
}

/** The status-line cluster: an optional lead-in label, then the bold status value in the given color; wraps as a whole. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun TravelTripStatusCluster(status: TravelFlightStatus, color: Color) {
    FlowRow(
        modifier = Modifier.testTagId("travelTripCardStatus"),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        // The lead-in is skipped when it is null, so the FlowRow then holds only the value and the
        // 3dp gap never appears.
        status.label?.let { lead ->
            LocalizedText(
                text = lead,
                color = getAppColors().koala50,
                style = AppTheme.typography.bodySRegular,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = Int.MAX_VALUE,
            )
        }
        // When valueContentDescription is set, it replaces what screen readers announce for the
        // value. Otherwise a bare Modifier leaves the visible text as the announcement.
        LocalizedText(
            text = status.value,
            color = color,
            style = AppTheme.typography.bodySBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = Int.MAX_VALUE,
            modifier = status.valueContentDescription?.let { desc ->
                Modifier.semantics { contentDescription = desc }
            } ?: Modifier,
        )
    }
}

@Composable
internal fun TravelTripTitle(text: String, modifier: Modifier = Modifier) {
    // The title is capped at two lines and ellipsized after that, unlike the date and status
    // texts, which wrap without limit.
    LocalizedText(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.bodyMBold,
        color = getAppColors().panther,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

/**
 * Narrowest width a cell can take if its time wraps at spaces. For example, code 40px, gap 4px,
 * and time "10:45 AM" with tokens measuring 35px and 20px give 40 + 4 + 35 = 79.
 */
internal fun TextMeasurer.cellMinWidth(code: String, time: String?, codeStyle: TextStyle, timeStyle: TextStyle, cellGapPx: Int): Int {
    val codeW = measure(code, codeStyle, softWrap = false, maxLines = 1).size.width
    // A cell only ever needs to fit the widest space-separated token of the time, not the combined line.
    val timeW = time?.split(' ')?.maxOfOrNull { measure(text = it, style = timeStyle, softWrap = false, maxLines = 1).size.width } ?: 0
    // The gap is added only when a time exists, so a null time yields the code width alone.
    return codeW + (if (time != null) cellGapPx + timeW else 0)
}

/**
 * Full single-line width of the cell. With the same code and gap, a whole "10:45 AM" measuring
 * 60px gives 40 + 4 + 60 = 104, which is never less than cellMinWidth for the same input.
 */
internal fun TextMeasurer.cellWidth(code: String, time: String?, codeStyle: TextStyle, timeStyle: TextStyle, cellGapPx: Int): Int {
    val codeW = measure(code, codeStyle, softWrap = false, maxLines = 1).size.width
    return if (time != null) codeW + cellGapPx + measure(time, timeStyle, softWrap = false, maxLines = 1).size.width else codeW
}
