/*
 * Renders a tappable, full-width banner row with an optional leading icon, a bold header, a
 * subtitle and a trailing chevron. Non-blank title and subtitle are translated first. Those
 * translated strings drive both which texts appear and one combined content description for the
 * whole banner. Four previews cover short and long text with different colors and icons.
 */
package com.weather.corgikit.sdui.rendernodes.contentbanner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

import com.weather.corgikit.sdui.utils.ScreenClasses

/**
 * Each preview renders the banner inside PreviewDependencyProvider with fixed strings, colors and
 * icon and an empty click handler.
 */
@ScreenClasses
@Composable
private fun ContentBannerYellowPreview() {
    PreviewDependencyProvider {
        ContentBannerContent(
            title = "Health Interval Alert",
            subtitle = "High Pollen",
            icon = ContentBannerIcon.Warning,
            backgroundColor = Color.Gray,
            contentColor = Color.Blue,
            onClick = {}
        )
    }
}

@ScreenClasses
@Composable
private fun ContentBannerGreenPreview() {
    PreviewDependencyProvider {
        ContentBannerContent(
            title = "Health Forecast",
            subtitle = "Activity Alert in effect",
            icon = ContentBannerIcon.Run,
            backgroundColor = Color.White,
            contentColor = Color.Blue,
            onClick = {}
        )
    }
}

@ScreenClasses
@Composable
private fun ContentBannerBluePreview() {
    PreviewDependencyProvider {
        ContentBannerContent(
            title = "Llama's are Amazing",
            subtitle = "They are cute and extradenary",
            icon = ContentBannerIcon.Run,
            backgroundColor = Color.Black,
            contentColor = Color.Blue,
            onClick = {}
        )
    }
}

@ScreenClasses
@Composable
private fun ContentBannerLongTextPreview() {
    // A subtitle far longer than the row is width checks that the subtitle ellipsizes on one line
    // while the header and chevron stay visible.
    PreviewDependencyProvider {
        ContentBannerContent(
            title = "Health Forecast",
            subtitle = "Activity Alert in effect for the public to enjoy sometimes or today or whenever you want",
            icon = ContentBannerIcon.Run,
            backgroundColor = Color.Black,
            contentColor = Color.Yellow,
            onClick = {}
        )
    }
}

/**
 * Both texts and the icon may be null, so a banner can show just an icon and chevron. The click
 * lands on the whole row, not on any single child.
 */
@Composable
fun ContentBannerContent(
    title: String?,
    subtitle: String?,
    icon: ContentBannerIcon?,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Null or blank input skips the translation lookup and becomes "". Later checks only need
    // isNotBlank.
    val tHeader = title?.takeUnless { it.isBlank() }?.let { rememberTranslation(it) }?.value ?: ""
    val tSub = subtitle?.takeUnless { it.isBlank() }?.let { rememberTranslation(it) }?.value ?: ""
    // Blank parts are dropped before joining, so title "A" with a null subtitle gives "A", not "A
    // ". With both missing the description is "".
    val contentDesc = listOf(tHeader, tSub)
        .filterNot { it.isBlank() }
        .joinToString(" ")
    // Order matters here. Clip comes before background so the fill gets rounded corners. Clickable
    // comes before padding so the 8dp inset is still tappable.
    val modifierWithContentDesc = modifier
        .fillMaxWidth()
        .testTagId(TAG)
        .clip(RoundedCornerShape(8.dp))
        .background(backgroundColor)
        .clickable(onClick = onClick)
        .padding(8.dp)
        .semantics {
            // Both icons pass null descriptions, so this joined text is the only thing
            // accessibility services read for the banner.
            this.contentDescription = contentDesc
        }

    Row(
        modifier = modifierWithContentDesc,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this group all the width the chevron does not use, which keeps the
        // chevron pinned at the end.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 4dp gap exists only with an icon, so text starts flush when there is none.
            icon?.let {
                Icon(
                    painter = painterResource(id = it.drawableRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .testTagId("$TAG.icon"),
                    tint = contentColor
                )
                Spacer(modifier = Modifier.width(4.dp))
            }

            if (tHeader.isNotBlank()) {
                // The colon is added in the UI, not in the translated string. The header is
                // measured before the weighted subtitle, so it claims its width first.
                Text(
                    text = "$tHeader:",
                    modifier = Modifier.testTagId("$TAG.header"),
                    color = contentColor,
                    fontWeight = FontWeight.Black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.bodyMRegular
                )

                // The 2dp gap appears only when both header and subtitle show.
                if (tSub.isNotBlank()) {
                    Spacer(modifier = Modifier.width(2.dp))
                }
            }

            if (tSub.isNotBlank()) {
                // Weight with fill false lets the subtitle shrink to the leftover width and
                // ellipsize, without stretching when it is short.
                Text(
                    text = tSub,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .testTagId("$TAG.subheader"),
                    color = contentColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.bodyMRegular,
                )
            }
        }

        // Fixed 8dp gap so long text never touches the chevron.
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .testTagId("$TAG.chevron"),
            tint = contentColor
        )
    }
}

/**
 * Base test tag. Child elements append ".icon", ".header", ".subheader" or ".chevron".
 */
private const val TAG = "contentBanner"
