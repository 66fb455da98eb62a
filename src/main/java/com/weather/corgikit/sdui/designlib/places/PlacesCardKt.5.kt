/*
 * Renders one place as a tappable card that animates in and out with isVisible and takes every
 * value straight from a PlaceCardData, formatting nothing beyond adding degree signs and H/L
 * labels. The caller owns all state: selection, masking, visibility and styling come in as
 * parameters, and the card only reports taps back through onCardClick. The layout has a header
 * row, where a weighted text column shares the width with a wrap-content temperature, then a
 * hairline divider. Below that is a 24dp footer in which three overlapping full-size boxes place
 * the time, the high/low pair and the condition icon at the start, centre and end independently.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.context.sizeWithTestTag
import com.weather.corgikit.location.locationIconRes
import com.weather.corgikit.retromode.RetroWeatherIcon
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.location.model.LocationType
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

// Saved-place card: icon and nickname, place name, temperature, then a bottom bar
// with the local time, high/low and the condition icon with an optional alert badge.
@Composable
fun SavedPlacesCard(
    onCardClick: (PlaceCardData) -> Unit,
    isCurrentLocationSelected: Boolean,
    selectedPlace: PlaceCardData,
    modifier: Modifier,
    shouldMaskPlaceDetails: Boolean,
    isVisible: Boolean,
    textStyle: TextStyle,
    iconTintColor: Color,
    currentLocationIconRes: Int? = null
) {
    // The caller's modifier sits on this Box rather than on the animated content, so it stays
    // applied while the card enters or leaves.
    Box(modifier = modifier) {
        // With the default transitions, content hidden by isVisible = false leaves composition
        // once the exit animation ends, so its click handler is gone too.
        AnimatedVisibility(visible = isVisible) {
            // The background comes before the padding, so the rounded fill also covers the 16dp
            // side and top insets and the 8dp bottom inset.
            Column(
                modifier = Modifier
                    .background(appColors.elephant30, RoundedCornerShape(16.dp))
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)
                    .clickableIgnoreRipple {
                        // The same selectedPlace object given to the card is handed back, so the
                        // caller can identify the tapped place without a lookup.
                        onCardClick(selectedPlace)
                    }
                    .testTagId("savedPlace"), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The height is fixed at 46dp. Because the inner column is weighted, the
                // temperature always ends at the right edge whatever Arrangement.End would do.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    // weight(1f) measures this column after the temperature and gives it only the
                    // remaining width, so long names ellipsize instead of pushing the temperature
                    // out.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(end = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // The current location uses the caller's override if one is given, or
                            // else the built-in drawable. Other places map their locationType to a
                            // drawable. locationType is compared with LocationType.AIRPORT.value,
                            // so a type equal to that value gets the tag "airportLocation" and any
                            // other value gets "savedLocation".
                            var iconRes: Int
                            // This string is used only as a test tag. The Image below passes a
                            // null contentDescription, so accessibility services get no label for
                            // the icon.
                            val iconContentDescription: String
                            if (isCurrentLocationSelected) {
                                iconRes = currentLocationIconRes
                                    ?: R.drawable.ic_place_current_location
                                iconContentDescription = "currentLocation"
                            } else {
                                iconRes = locationIconRes(selectedPlace.locationType)
                                iconContentDescription =
                                    if (selectedPlace.locationType == LocationType.AIRPORT.value) {
                                        "airportLocation"
                                    } else "savedLocation"
                            }
                            // Only the current-location icon goes through sizeWithTestTag with 16f
                            // and uses FillBounds, so it can be stretched to that box. Saved-place
                            // icons keep Fit scaling and only get a test tag. Both kinds are
                            // tinted with iconTintColor.
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = null,
                                modifier = if (isCurrentLocationSelected) sizeWithTestTag(
                                    16f, Modifier, iconContentDescription
                                ) else Modifier.testTagId(iconContentDescription),
                                contentScale = if (isCurrentLocationSelected) ContentScale.FillBounds else ContentScale.Fit,
                                colorFilter = ColorFilter.tint(iconTintColor)
                            )
                            // The nickname uses the same iconTintColor as the icon, so the two
                            // always match. It is masked under shouldMaskPlaceDetails.
                            LocalizedText(
                                text = selectedPlace.presentationName,
                                modifier = Modifier
                                    .testTagId("locationNickname")
                                    .maskIf(shouldMaskPlaceDetails),
                                style = AppTheme.typography.bodyLBold,
                                color = iconTintColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }

                        // contextName is masked by the same flag as the nickname. The temperature,
                        // time and high/low are never masked.
                        LocalizedText(
                            text = selectedPlace.contextName,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 12.dp)
                                .testTagId("locationName")
                                .maskIf(shouldMaskPlaceDetails),
                            style = textStyle,
                            color = appColors.koala60,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // The style's 40sp line height matches the explicit 40sp font size below,
                    // which keeps the text box close to the glyph height inside the 46dp row.
                    val textDetailsTidyness = AppTheme.typography.displayMedium.copy(
                        fontWeight = FontWeight.Black, lineHeight = 40.sp
                    )
                    // The temperature value is printed as is with a degree sign, for example 72
                    // becomes "72°". The -4dp offset moves the text up when drawn without changing
                    // its measured size or the row layout.
                    LocalizedText(
                        text = "${selectedPlace.temperature}\u00b0",
                        modifier = Modifier
                            .wrapContentWidth()
                            .offset(y = (-4).dp)
                            .testTagId("temperature"),
                        style = textDetailsTidyness,
                        color = appColors.panther,
                        fontSize = 40.sp
                    )
                }

                // The 16dp gap, 1dp divider and 8dp gap add up to 25dp between the header row and
                // the footer.
                Spacer(modifier = Modifier.height(16.dp))

                // A Spacer with a background serves as the divider line, 1dp tall and full width.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(appColors.panther10)
                )

                Spacer(Modifier.height(8.dp))

                // The fixed 24dp height bounds the overlapping children below, because each of
                // them fills or aligns within this box.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp), contentAlignment = Alignment.Center
                ) {
                    // The time sits at the vertical centre of the start edge, independent of how
                    // wide the centred high/low group is.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        LocalizedText(
                            text = selectedPlace.time,
                            modifier = Modifier.testTagId("time"),
                            style = textStyle,
                            color = appColors.koala60
                        )
                    }

                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // This Row wraps its content, so the enclosing box centres the whole
                        // high/low group on the card's horizontal midline.
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // This label puts a space before the degree sign, so a high of 75
                            // shows as "H 75 °", unlike the header temperature "72°".
                            LocalizedText(
                                text = "H ${selectedPlace.high} \u00b0",
                                modifier = Modifier.testTagId("high"),
                                style = textStyle,
                                color = appColors.koala60
                            )
                            // The bullet separates high and low and uses the same style and colour
                            // so it lines up with them.
                            LocalizedText(
                                text = "\u2022",
                                modifier = Modifier.testTagId("dividerDot"),
                                style = textStyle,
                                color = appColors.koala60
                            )
                            LocalizedText(
                                text = "L ${selectedPlace.low} \u00b0",
                                modifier = Modifier.testTagId("low"),
                                style = textStyle,
                                color = appColors.koala60
                            )
                        }
                    }

                    // right aligned icon
                    Box(
                        Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // The icon is requested at 24f, the same as the footer height, and sits at
                        // the top end of the full-width box.
                        // Outside retro mode the place's condition icon is drawn.
                        RetroWeatherIcon(
                            retroIconRes = selectedPlace.retroConditionIcon,
                            null,
                            modifier = sizeWithTestTag(24f, Modifier, "weatherConditionIcon")
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                Image(
                                    painter = painterResource(selectedPlace.conditionIcon),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                )
                            }
                        }

                        // The badge is drawn after the weather icon in the same TopEnd box, so it
                        // overlaps the icon's top-right corner. It appears only when hasAlert is
                        // true.
                        if (selectedPlace.hasAlert) {
                            Image(
                                painterResource(R.drawable.red_notification_round_badge),
                                contentDescription = null,
                                modifier = sizeWithTestTag(6f, Modifier, "notificationBadge"),
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(appColors.veryLikely)
                            )
                        }
                    }
                }
            }
        }
    }
}
