/*
 * Draws a rounded location pill: a one-line title, an optional leading icon and a trailing down
 * chevron, all sized against the window width. NavPill reads the window width, derives a cap for
 * the pill and a smaller cap for the title, then lays out an outer row of an icon-and-title group
 * followed by the chevron. NavPillData supplies the title, the optional icon resource and the
 * optional tap callback. The private size constants feed both the layout and the reserved-width
 * sums, so they must change together. The previews reuse one scaffold and vary only the title.
 */
package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

@Composable
fun NavPill(
    data: NavPillData,
    modifier: Modifier = Modifier,
    backgroundColor: Color = appColors.panther80,
    textColor: Color = LightColors.pureWhite,
) {
    // containerSize is in pixels, so it is converted to dp with the current density before the
    // 0.57 factor is applied.
    val screenWidth = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() }
    // The pill takes at most 57% of the window width
    val pillMaxWidth = screenWidth * 0.57f

    // The title cap is derived from the pill cap so a long title is cut before the chevron is
    // pushed out of the pill. With a 400dp window, the pill is capped at 228dp and the title at
    // 182dp, or 164dp when a location icon is shown.
    val titleMaxWidth =
        pillMaxWidth - ReservedWidth -
            (
                if (data.locationIcon != null) {
                    IconReservedWidth
                } else {
                    0.dp
                }
            )

    // The background comes before padding in the chain, so the rounded fill also covers the 12dp
    // side padding. widthIn comes after it, so the fill follows the capped width.
    Row(
        modifier =
            modifier
                .background(
                    backgroundColor,
                    AppTheme.shapes.large,
                ).widthIn(max = pillMaxWidth)
                .height(NavPillDefaults.Height)
                .padding(horizontal = ContentHorizontalPadding)
                .testTagId("locationSearch")
                .then(
                    if (data.onTap == null) {
                        // With no callback the pill gets no clickable, so it exposes no Button
                        // role and ignores taps.
                        Modifier
                    } else {
                        // Null interactionSource and indication mean a tap gives no ripple or
                        // pressed visual.
                        Modifier.clickable(
                            interactionSource = null,
                            indication = null,
                            role = Role.Button,
                            onClick = data.onTap,
                        )
                    },
                ),
        horizontalArrangement = Arrangement.spacedBy(TitleChevronSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Nesting the icon and title in their own row puts the 4dp icon spacing between them,
        // while the outer 8dp spacing applies only between this group and the chevron.
        Row(
            horizontalArrangement = Arrangement.spacedBy(IconTitleSpacing, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // locationIcon is a drawable resource id. When it is null nothing is drawn here, and
            // titleMaxWidth does not subtract IconReservedWidth.
            data.locationIcon?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(LocationIconSize).testTagId("currentLocationIcon"),
                )
            }

            // With one line, no soft wrap and the width cap, a long title ends in an ellipsis
            // instead of wrapping or pushing the chevron out of the pill.
            LocalizedText(
                text = data.title,
                modifier = Modifier.widthIn(max = titleMaxWidth).testTagId("currentLocationName"),
                color = textColor,
                style = AppTheme.typography.bodyMRegular,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                softWrap = false,
            )
        }
        // The chevron has no content description and takes textColor as its tint, so it matches
        // the title on any background.
        Icon(
            painter = painterResource(R.drawable.chevron_down),
            contentDescription = null,
            modifier = Modifier.padding(ChevronPadding).size(ChevronSize).testTagId("chevron_down"),
            tint = textColor,
        )
    }
}

private val ContentHorizontalPadding = 12.dp
private val TitleChevronSpacing = 8.dp
private val IconTitleSpacing = 4.dp
private val LocationIconSize = 12.dp
private val ChevronSize = 12.dp
/**
 * ChevronPadding applies on every side, so it is counted twice in ReservedWidth: 12dp plus 2dp
 * gives the chevron 14dp across.
 */
private val ChevronPadding = 1.dp
/**
 * ReservedWidth is computed from the padding, spacing and chevron sizes above. IconReservedWidth is
 * a fixed value; if the icon size or spacing changes, it must be updated by hand.
 */
private val ReservedWidth = ContentHorizontalPadding * 2 + TitleChevronSpacing + ChevronSize + ChevronPadding * 2

/**
 * This value is subtracted from the title cap only when a location icon is present.
 */
private val IconReservedWidth = 18.dp

/**
 * Gives every preview the same dependency provider and a contrasting whale4 backdrop with 16dp
 * padding, so the pill's rounded edge stays visible.
 */
@Composable
private fun NavPillPreviewScaffold(content: @Composable () -> Unit) {
    PreviewDependencyProvider {
        Box(
            modifier =
                Modifier
                    .background(appColors.whale4)
                    .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}

/**
 * Each preview passes a non-null onTap, so every one renders the clickable path.
 */
@ScreenClasses
@Composable
fun NavPillSavedLocationPreview() {
    NavPillPreviewScaffold {
        NavPill(
            data =
                NavPillData(
                    title = "Portland, OR",
                    locationIcon = null,
                    onTap = {},
                ),
        )
    }
}

@ScreenClasses
@Composable
fun NavPillCurrentLocationPreview() {
    NavPillPreviewScaffold {
        NavPill(
            data =
                NavPillData(
                    title = "Atlanta, GA",
                    locationIcon = null,
                    onTap = {},
                ),
        )
    }
}

@ScreenClasses
@Composable
fun NavPillLongNamePreview() {
    // This title is longer than the title cap at common preview widths, so it shows the ellipsis
    // cut.
    NavPillPreviewScaffold {
        NavPill(
            data =
                NavPillData(
                    title = "1234 Example Boulevard, Sample Town, Example County",
                    locationIcon = null,
                    onTap = {},
                ),
        )
    }
}

@ScreenClasses
@Composable
fun NavPillCurrentLocationLostPreview() {
    // All four previews pass locationIcon as null, so this one differs from the others only in its
    // title text.
    NavPillPreviewScaffold {
        NavPill(
            data =
                NavPillData(
                    title = "Location unavailable",
                    locationIcon = null,
                    onTap = {},
                ),
        )
    }
}
