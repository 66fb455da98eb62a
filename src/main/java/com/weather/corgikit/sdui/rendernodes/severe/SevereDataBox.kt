/*
 * Draws a severe-weather summary card: an optional title, up to four label and value pairs laid
 * out two per row with icons, and an optional footer line. SevereDataBox reads three parallel
 * lists by index and resolves each icon key through the ResourceProvider. It passes each slot to
 * SevereFieldInfo, which draws the icon with the label above a bold value. Everything above the
 * footer is skipped when the value list is empty. The preview supplies one PreviewResourceProvider
 * both as a composition local and as the explicit argument.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Labels, values and icon keys are matched by position, so index i of each list forms one cell,
 * and the list sizes choose the layout. With two labels and two values, the card shows a top
 * divider and a single row of two cells. With four of each, the first row shows indices 0 and 1,
 * then a divider, then a second row with indices 2 and 3. With three of each, the layout matches
 * the two-entry case and index 2 is not drawn.
 */
@Composable
fun SevereDataBox(
    title: String?,
    dataBoxLabels: ImmutableList<String>,
    dataBoxValues: ImmutableList<String>,
    dataBoxIcons: ImmutableList<String>,
    footer: String?,
    resourceProvider: ResourceProvider,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the value list gates this block, so a non-empty label list with no values still
        // renders just the footer.
        if (dataBoxValues.any()) {
            // Title
            if (title != null && title.isNotBlank()) {
                LocalizedText(
                    title,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    style = AppTheme.typography.bodyMBold,
                    color = appColors.panther,
                    maxLines = 1,
                )
            }

            // The top divider appears only for the one-row layout; once both lists exceed three
            // entries, the divider between the rows takes its place.
            if (dataBoxLabels.size <= 3 && dataBoxValues.size <= 3) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
                    thickness = 1.dp,
                    color = appColors.panther10,
                )
            }

            // Field Info Row 1
            Row(
                modifier = Modifier
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This first cell is drawn whenever any value exists, even if the label list is
                // empty, because getOrElse substitutes an empty string for a missing index.
                SevereFieldInfo(
                    icon = resourceProvider.drawable(dataBoxIcons.getOrNull(0)),
                    label = dataBoxLabels.getOrElse(0) { "" } ?: "--",
                    value = dataBoxValues.getOrElse(0) { "" } ?: "--",
                    modifier = Modifier.weight(1f)
                )

                // The second cell needs at least two labels and two values. Every cell carries
                // weight 1f, so two cells split the row evenly and a lone cell takes the whole
                // width.
                if (dataBoxLabels.size > 1 && dataBoxValues.size > 1) {
                    SevereFieldInfo(
                        icon = resourceProvider.drawable(dataBoxIcons.getOrNull(1)),
                        label = dataBoxLabels.getOrElse(1) { "" } ?: "--",
                        value = dataBoxValues.getOrElse(1) { "" } ?: "--",
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            // Field Info Row 2
            if (dataBoxLabels.size > 3 && dataBoxValues.size > 3) {
                // This separator sits between the rows and has no top padding, so the 12dp padding
                // of the first row supplies the gap above it.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 0.dp),
                    thickness = 1.dp,
                    color = appColors.panther10,
                )

                Row(
                    modifier = Modifier.padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    SevereFieldInfo(
                        icon = resourceProvider.drawable(dataBoxIcons.getOrNull(2)),
                        label = dataBoxLabels.getOrElse(2) { "" } ?: "--",
                        value = dataBoxValues.getOrElse(2) { "" } ?: "--",
                        modifier = Modifier.weight(1f)
                    )
                    SevereFieldInfo(
                        icon = resourceProvider.drawable(dataBoxIcons.getOrNull(3)),
                        label = dataBoxLabels.getOrElse(3) { "" } ?: "--",
                        value = dataBoxValues.getOrElse(3) { "" } ?: "--",
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }

        // When the body is skipped, the footer gets 7dp of top padding of its own. Otherwise it
        // uses 0dp, because the row padding above already provides spacing.
        val top = if (dataBoxValues.any()) 0.dp else 7.dp

        // Unlike the title, the footer has no blank check, so an empty non-null string still adds
        // an empty, padded text line.
        footer?.let {
            LocalizedText(
                it,
                modifier = Modifier.padding(start = 16.dp, top = top, end = 16.dp, bottom = 8.dp),
                style = AppTheme.typography.captionSRegular,
                color = appColors.koala60,
                maxLines = 1,
            )
        }
    }
}

/**
 * The caller's modifier carries the row weight. The icon is an already-resolved drawable resource
 * id, drawn at a fixed 18dp square.
 */
@Composable
private fun SevereFieldInfo(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    label: String,
    value: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon has no content description, so the label text carries its meaning for
        // accessibility.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .width(18.dp)
                .height(18.dp),
            tint = appColors.koala50,
        )

        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                text = label,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala50,
            )

            // A fixed 4dp gap separates the regular-weight label from the bold value beneath it.
            Spacer(modifier = Modifier.height(4.dp))

            LocalizedText(
                text = value,
                style = AppTheme.typography.bodyMBold,
                color = appColors.veryLikely,
            )
        }
    }
}

@ScreenClasses
@Composable
fun SevereDataBoxPreview() {
    // Icon keys map to real drawables, and the string map holds the key that is passed below as
    // the footer.
    val resourceProvider = PreviewResourceProvider(
        drawables = mapOf(
            "ic_tornado" to R.drawable.ic_tornado,
            "ic_hail" to R.drawable.ic_hail,
            "thunderstormDamageThreat" to R.drawable.ic_power_disruption,
            "ic_wind" to R.drawable.ic_wind,
        ),
        strings = mapOf(
            "Severe:activeAreaMsg" to "Your current location is in an active alert area",
        ),
    )
    PreviewDependencyProvider {
        // The same provider is supplied as LocalResourceProvider for LocalizedText lookups and as
        // the parameter used for icon resolution.
        CompositionLocalProvider(LocalResourceProvider provides resourceProvider) {
            // Four entries in each list exercise the two-row layout with the middle divider.
            SevereDataBox(
                title = "Over the next 24 hrs",
                dataBoxLabels = persistentListOf("Tornado", "Damage Threat", "Max Hail Size", "Wind Gusts"),
                dataBoxValues = persistentListOf("Observed", "Considerable", "< 0.75 in", "65 mph"),
                dataBoxIcons = persistentListOf("ic_tornado", "thunderstormDamageThreat", "ic_hail", "ic_wind"),
                footer = "Severe:activeAreaMsg",
                resourceProvider = resourceProvider,
            )
        }
    }
}
