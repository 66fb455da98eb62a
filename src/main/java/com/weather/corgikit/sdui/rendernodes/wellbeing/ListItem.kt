/*
 * Renders one list row and picks its layout from the ListData variant: a well-being card, an
 * activity driver or a travel hub driver. All three layouts share one frame. It is a 40dp rounded
 * tile holding an 18dp icon, a 12dp gap, a weighted text column, a trailing chevron, then 8dp of
 * space and a divider. Each row reports when 75% of it is visible, under a key built from its
 * data, and passes taps to onCardClick. The travel layout fills its title, subtitle and trailing
 * tag through chains of fallbacks, and TripCodes draws route codes with inline arrow icons.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.weather.corgikit.R
import com.weather.corgikit.analytics.util.onPartiallyDisplayed
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverData
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.RiskTag
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadge
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadgeStyle
import com.weather.corgikit.sdui.rendernodes.risk.getPollenRiskText
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.RiskData
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.TravelCarouselData
import com.weather.corgikit.sdui.utils.MeasureUnconstrainedViewWidth
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.util.ui.LocalStringProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import java.util.Locale

/**
 * Entry point for one row: it branches on the ListData variant and forwards the visibility and
 * click callbacks. showPollenRisk becomes the well-being layout's isArrow flag, and testTag
 * reaches only the well-being and activity layouts.
 */
@Composable
internal fun ListItem(
    data: ListData,
    showPollenRisk: Boolean = true,
    testTag: String = "",
    onCardVisible: () -> Unit,
    onCardClick: () -> Unit,
) {
    when (data) {
        is ListData.WellBeing -> {
            WellBeingContent(
                data = data.data,
                isArrow = showPollenRisk,
                testTag = testTag,
                onCardVisible = onCardVisible,
                onCardClick = { onCardClick() },
            )
        }

        is ListData.ActivityDriver -> {
            ActivityDriverContent(
                data = data.data,
                testTag = testTag,
                onCardVisible = onCardVisible,
                onCardClick = { onCardClick() },
            )
        }

        is ListData.TravelHubDriver -> {
            // Only trip and airport items render here; any other TravelCarouselData subtype
            // produces no row, so neither callback is wired for it.
            if (data.data is TravelCarouselData.TripItem || data.data is TravelCarouselData.AirportItem) {
                TravelHubDriverContent(
                    data = data.data,
                    onCardVisible = onCardVisible,
                    onCardClick = { onCardClick() }
                )
            }
        }
    }
}

/**
 * Well-being row: colored icon tile, title, description and a chevron. With isArrow true, a
 * trailing group after the text holds an optional pollen risk pill plus the chevron. With isArrow
 * false, the chevron sits inside the text row instead, so exactly one chevron appears either way.
 */
@Composable
fun WellBeingContent(
    data: WellBeingCardData,
    isArrow: Boolean,
    testTag: String = "",
    onCardVisible: () -> Unit,
    onCardClick: () -> Unit,
) {
    // A null title yields an empty key, so all untitled cards share the same visibility key.
    val trackerId = data.title ?: ""
    // onVisible fires once at least 75% of the card is visible. Leaving view is not reported.
    val modifier = Modifier
        .onPartiallyDisplayed(
            key = trackerId,
            percentage = 75,
            onVisible = { onCardVisible() },
            onHidden = {}
        )
        .clickable { onCardClick() }
        .let { modifier ->
            if (testTag.isNotEmpty()) {
                // testTagId returns a nullable Modifier here; on null the chain keeps the untagged
                // modifier, so visibility tracking and click handling are not lost.
                modifier.testTagId(testTag) ?: modifier
            } else {
                modifier
            }
        }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 40dp tile uses the card's own bgColor with 8dp rounded corners, and the icon is
            // centered inside it.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        color = data.bgColor,
                        shape = RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Coil loads iconUrl asynchronously, and no tint is applied, so unlike the
                // activity row the icon keeps its own colors.
                AsyncImage(
                    model = data.iconUrl,
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(18.dp)
                        .testTagId("wellBeingIcon"),
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text block all the width left after the 40dp tile and 12dp
            // spacer, and after the trailing risk group when isArrow is true.
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null title or description simply omits that line; both wrap to at most
                        // two lines before ellipsizing.
                        data.title?.let {
                            LocalizedText(
                                text = it,
                                modifier = Modifier
                                    .testTagId("wellBeingTitle")
                                    .weight(1f),
                                style = AppTheme.typography.bodyLBold,
                                color = appColors.koala90,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                    }
                    data.description?.let {
                        LocalizedText(
                            text = it,
                            modifier = Modifier.testTagId("wellBeingDescription"),
                            style = AppTheme.typography.bodySBold,
                            color = appColors.elephant60,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
                if (!isArrow) {
                    // Chevron for the isArrow == false case. Size 24dp is applied before the 8dp
                    // start padding, so the glyph is drawn in a 16dp by 24dp area.
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .padding(start = 8.dp),
                        tint = appColors.panther,
                        painter = painterResource(R.drawable.ic_chevron_right),
                        contentDescription = "Arrow"
                    )
                }
            }
            // Trailing group outside the weighted text row, present only when isArrow is true.
            if (isArrow) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // riskLevel converts to a risk, the risk maps to a string resource, and
                    // LocalStringProvider resolves it. If any step gives null the label is empty,
                    // and with no risk no badge is drawn.
                    val risk = data.riskLevel?.toRisk()
                    val res = risk?.getPollenRiskText()
                    val pollenText = res?.let { LocalStringProvider.current.string(it) } ?: ""

                    risk?.let {
                        // The label is measured with no width limit first, so the pill's minimum
                        // height follows its natural width. A label measuring 80dp gives 96dp >
                        // 80dp and a 24dp minimum. At 96dp or more, such as 120dp, the minimum
                        // becomes 36dp.
                        MeasureUnconstrainedViewWidth(
                            viewToMeasure = {
                                Text(
                                    text = pollenText,
                                    style = AppTheme.typography.captionMBold
                                )
                            },
                            content = { measuredWidth ->
                                RiskBadge(
                                    risk = it,
                                    style = RiskBadgeStyle.Pill,
                                    modifier = Modifier.heightIn(
                                        min = if (96.dp > measuredWidth) {
                                            24.dp
                                        } else {
                                            36.dp
                                        }
                                    ),
                                )
                            }
                        )
                    }
                    // Chevron placed after the optional badge when isArrow is true.
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .padding(start = 8.dp),
                        tint = appColors.panther,
                        painter = painterResource(R.drawable.ic_chevron_right),
                        contentDescription = "Arrow"
                    )
                }
            }
        }
        // Every row ends with 8dp of space and a divider, so stacked rows are separated without
        // outer padding.
        Spacer(modifier = Modifier.height(8.dp))
        Divider()
    }
}

/**
 * Activity row with the same tile, visibility and click wiring as the well-being row, but with
 * only a title and an unconditional chevron. It has no description and no risk badge.
 */
@Composable
fun ActivityDriverContent(
    data: ActivityDriverData,
    testTag: String = "",
    onCardVisible: () -> Unit,
    onCardClick: () -> Unit,
) {
    // Same keying as the well-being row: an untitled activity is tracked under an empty key.
    val trackerId = data.title ?: ""
    val modifier = Modifier
        .onPartiallyDisplayed(
            key = trackerId,
            percentage = 75,
            onVisible = { onCardVisible() },
            onHidden = {}
        )
        .clickable { onCardClick() }
        .let { modifier ->
            if (testTag.isNotEmpty()) {
                modifier.testTagId(testTag) ?: modifier
            } else {
                modifier
            }
        }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        color = data.bgColor,
                        shape = RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The remote icon is tinted white, so it shows against the bgColor tile whatever
                // its own colors are.
                AsyncImage(
                    model = data.iconUrl,
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(18.dp)
                        .testTagId("activityIcon"),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The title wraps to two lines before ellipsizing; a null title leaves the
                        // row with only the icon and the chevron.
                        data.title?.let {
                            LocalizedText(
                                text = it,
                                modifier = Modifier
                                    .testTagId("activityIconListTitle")
                                    .weight(1f),
                                style = AppTheme.typography.bodyLBold,
                                color = appColors.koala90,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                    }
                }
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 8.dp),
                    tint = appColors.panther,
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = "Arrow"
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Divider()
    }
}

/**
 * Travel row for airport or trip items. Each shown field is read from the matching subtype through
 * a type check and cast, with an empty or null fallback for other subtypes. Title, subtitle and
 * trailing tag each fall back to another value when their preferred one is null.
 */
@Composable
fun TravelHubDriverContent(
    data: TravelCarouselData,
    onCardVisible: () -> Unit,
    onCardClick: () -> Unit,
) {
    // The visibility key comes from the data's hash code rather than a title, so items with equal
    // hash codes share one key.
    val trackerId = data.hashCode().toString()
    val modifier = Modifier
        .onPartiallyDisplayed(
            key = trackerId,
            percentage = 75,
            onVisible = { onCardVisible() },
            onHidden = {}
        )
        .clickable { onCardClick() }
    val isAirportItem = data is TravelCarouselData.AirportItem
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the other layouts, the tile color is fixed to peacock70 and does not come
            // from data.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        color = appColors.peacock70,
                        shape = RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The icon is a drawable name resolved through LocalResourceProvider rather than a
                // URL. It is tinted white and scaled to fill the 18dp height.
                val iconName = if (isAirportItem) {
                    (data as TravelCarouselData.AirportItem).icon
                } else if (data is TravelCarouselData.TripItem) {
                    (data as TravelCarouselData.TripItem).icon
                } else {
                    ""
                }
                Image(
                    painter = painterResource(
                        LocalResourceProvider.current.drawable(iconName)
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .testTagId("travelDriverListIcon"),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A non-null displayName is shown on one line. If it is null, trip items show
                    // their route codes through TripCodes, with a null code list treated as empty.
                    // An airport with no displayName shows no title.
                    val title = if (isAirportItem) {
                        (data as TravelCarouselData.AirportItem).displayName
                    } else if (data is TravelCarouselData.TripItem) {
                        (data as TravelCarouselData.TripItem).displayName
                    } else {
                        ""
                    }
                    if (title != null) {
                        LocalizedText(
                            text = title,
                            modifier = Modifier
                                .testTagId("travelDriverTitle")
                                .weight(1f),
                            style = AppTheme.typography.bodyLBold,
                            color = appColors.koala90,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    } else if (data is TravelCarouselData.TripItem) {
                        TripCodes(
                            modifier = Modifier
                                .testTagId("travelDriverTripCodesTitle")
                                .weight(1f),
                            style = AppTheme.typography.bodyLBold,
                            isOneWay = data.isOneWay,
                            tripCodes = data.iataCodes ?: mutableListOf()
                        )
                    }
                }
                // The subtitle prefers currentTag. Because LocalizedText returns Unit, the elvis
                // runs the date branch only when currentTag is null. If dateTime is null too,
                // nothing appears under the title.
                val currentTagValue = if (isAirportItem) {
                    (data as TravelCarouselData.AirportItem).currentTag
                } else if (data is TravelCarouselData.TripItem) {
                    (data as TravelCarouselData.TripItem).currentTag
                } else {
                    ""
                }
                val descriptionValue = if (isAirportItem) {
                    (data as TravelCarouselData.AirportItem).dateTime
                } else if (data is TravelCarouselData.TripItem) {
                    data.dateTime
                } else {
                    ""
                }
                // Only trips carry a separate time; for airports it stays empty and no ", time"
                // suffix is shown.
                val timeValue = if (data is TravelCarouselData.TripItem) {
                    data.time
                } else {
                    ""
                }
                currentTagValue?.let {
                    LocalizedText(
                        text = it,
                        modifier = Modifier.testTagId("travelDriverCurrentTagDescription"),
                        style = AppTheme.typography.bodySBold,
                        color = appColors.elephant60,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                } ?: descriptionValue?.let {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // For trips, the first IATA code prefixes the date. Codes ["AAA", "BBB"]
                        // with dateTime "X" give "AAA • X". A null list, an empty list or an empty
                        // first code leaves no prefix.
                        val prefix = if (data is TravelCarouselData.TripItem) {
                            val firstCode = ((data as TravelCarouselData.TripItem).iataCodes)?.firstOrNull()
                            if (firstCode.isNullOrEmpty()) "" else "$firstCode • "
                        } else {
                            ""
                        }
                        // Inside this let, descriptionValue is non-null, so the joined text never
                        // contains "null".
                        val text = prefix + descriptionValue
                        LocalizedText(
                            text = text,
                            modifier = Modifier.testTagId("travelDriverDescription"),
                            style = AppTheme.typography.bodySBold,
                            color = appColors.elephant60,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Adding time ( only for Trip Item )
                        LocalizedText(
                            text = if (timeValue.isNullOrEmpty().not()) ", $timeValue" else "",
                            modifier = Modifier.testTagId("travelDriverTimeDescription"),
                            style = AppTheme.typography.bodySBold,
                            color = appColors.elephant60,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            // Trailing group: a risk tag, or else an almanac countdown tag, followed by the
            // chevron.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only airport and trip items carry riskData; any other subtype gives null and
                // falls through to the almanac branch.
                val risk: RiskData? = if (isAirportItem) {
                    (data as TravelCarouselData.AirportItem).riskData
                } else {
                    if (data is TravelCarouselData.TripItem) {
                        (data as TravelCarouselData.TripItem).riskData
                    } else {
                        null
                    }
                }
                val riskColor = risk?.color
                val riskTile = risk?.tag
                // The tag is a string key resolved through LocalStringProvider. With no tag the
                // text is empty, but a RiskTag is still drawn whenever risk is present.
                val riskTileText = riskTile?.let { LocalStringProvider.current.string(riskTile) } ?: ""

                // Check if risk exists
                risk?.let {
                    // Uppercasing with Locale.ROOT makes the casing independent of the device
                    // locale; the tag's dot uses the risk color.
                    RiskTag(
                        modifier = Modifier.height(24.dp),
                        text = riskTileText.uppercase(Locale.ROOT),
                        dotColor = riskColor,
                        backgroundColor = appColors.panther5,
                        textColor = appColors.panther,
                    )
                } ?: run {
                    // Without risk data, show the almanac countdown instead
                    val almanac = if (data is TravelCarouselData.TripItem) {
                        (data as TravelCarouselData.TripItem).almanacData
                    } else {
                        if (isAirportItem) {
                            (data as TravelCarouselData.AirportItem).almanacData
                        } else {
                            null
                        }
                    }
                    // With neither riskData nor almanacData, only the chevron remains. The
                    // countdown tag is drawn without a dot color.
                    almanac?.let {
                        RiskTag(
                            modifier = Modifier.height(24.dp),
                            text = it.countDown.uppercase(Locale.ROOT),
                            backgroundColor = appColors.panther5,
                            textColor = appColors.panther,
                        )
                    }
                }

                // This chevron has a null contentDescription, while the well-being and activity
                // rows label theirs "Arrow".
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 8.dp),
                    tint = appColors.panther,
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null
                )
            }

        }
        // Same 8dp spacer and divider closing as the other layouts.
        Spacer(modifier = Modifier.height(8.dp))
        Divider()
    }
}

/**
 * Draws a route as codes with an inline icon between each neighbouring pair. ["AAA", "BBB", "CCC"]
 * becomes "AAA [icon] BBB [icon] CCC" with two icon slots. A single code has no icon, and an empty
 * list gives empty text.
 */
@Composable
private fun TripCodes(
    modifier: Modifier,
    style: TextStyle,
    isOneWay: Boolean,
    tripCodes: List<String>
) {
    val inlineIcons = buildAnnotatedString {
        tripCodes.forEachIndexed { index, tripCode ->
            append(tripCode)
            // No icon follows the final code, whose index is size - 1.
            if (index != tripCodes.size - 1) {
                append(" ")
                // The id must match the "icon" key in inlineContent below, or nothing is drawn in
                // the slot. alternateText is what accessibility reads in place of the icon.
                appendInlineContent(id = "icon", alternateText = "[icon]")
                append(" ")
            }
        }
    }

    // One placeholder definition serves every icon slot. Each slot is 15sp square, so it scales
    // with font size, and it is centered vertically on the text line.
    val inlineContent = mapOf(
        "icon" to InlineTextContent(
            placeholder = Placeholder(
                width = 15.sp,
                height = 15.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            // One-way trips use the "arrow-right" drawable, all others "arrows-horizontal", both
            // resolved by name through LocalResourceProvider.
            val iconName = if(isOneWay) "arrow-right" else "arrows-horizontal"
            Icon(
                painter = painterResource(LocalResourceProvider.current.drawable(iconName)),
                contentDescription = null,
                tint = appColors.panther,
            )
        }
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Kept to one line with an ellipsis, so a long route is cut at its end, possibly right
        // after an icon slot.
        Text(
            modifier = Modifier,
            color = appColors.koala90,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            inlineContent = inlineContent,
            text = inlineIcons,
            style = style
        )
    }

}
