/*
 * Builds the wildfire info card for the radar popup out of a RadarWildfirePopupData value, and
 * adds previews that render it with fake data. RadarWildfirePopup hands the layout inset and
 * height callback to RadarPopupFrame. Inside the frame it fills a header row, then two FieldPair
 * rows with a hairline between them, then a source line. FieldPair splits one row into two equal
 * columns of RadarPopupFieldView. Each tagged element gets the same string as both its test tag
 * and its navigator target, so tests and navigation find it by one identifier.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

// ─── Wildfire card ────────────────────────────────────────────────────────────

/**
 * Renders the wildfire card inside a [RadarPopupFrame]: a header with the
 * icon, name, coordinates and close button, two rows of fields separated by
 * a hairline, and a source line.
 *
 * Test tags:
 *   - `radarWildfirePopup`          card root
 *   - `wildfireCardHeader`          header row (icon + location texts + close button)
 *   - `wildfireCardIcon`            24dp icon
 *   - `wildfireCardHeaderText`      name + coordinates column
 *   - `wildfireCardName`            fire name
 *   - `wildfireCardCoordinates`     coordinates
 *   - `wildfireCardClose`           close button
 *   - `wildfireCardRow_0`           first body row (last updated, wildfire type)
 *   - `wildfireCardRow_1`           second body row (size, containment)
 *   - `wildfireCardDivider`         hairline between the two rows
 *   - `wildfireCardLastUpdated`     last updated field
 *   - `wildfireCardType`            wildfire type field
 *   - `wildfireCardSize`            size field
 *   - `wildfireCardContainment`     containment field
 *   - `wildfireCardSource`          source line
 */
@Composable
fun RadarWildfirePopup(
    data: RadarWildfirePopupData,
    onClose: () -> Unit,
    onCardHeightMeasured: (Int) -> Unit,
    modifier: Modifier = Modifier,
    /** Top inset of the card. See [RadarPopupDefaults]. */
    topInset: Dp = RadarPopupDefaults.phoneTopInset,
) {
    // The frame gets its own testTag argument, while the modifier adds the card-root test tag and
    // navigator target. The content lambda emits header, row 0, divider, row 1 and source, in the
    // order the KDoc lists them.
    RadarPopupFrame(
        topPadding = topInset,
        onCardHeightMeasured = onCardHeightMeasured,
        testTag = "wildfireCardPopUp",
        modifier = modifier
            .testTagId("radarWildfirePopup")
            .navigatorTarget("radarWildfirePopup"),
    ) {
        // ── Header row: icon + name + coords + close button ───────────
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColors.koala10)
                .padding(start = 16.dp, top = 4.dp, bottom = 4.dp)
                .testTagId("wildfireCardHeader"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so screen readers skip the icon, and the name text below
            // carries the meaning.
            Icon(
                painter = painterResource(data.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .testTagId("wildfireCardIcon"),
                tint = appColors.panther,
            )
            // The 8dp gap separates the 24dp icon from the text column.
            Spacer(Modifier.size(8.dp))
            // weight(1f) gives this column all the width left after the icon, spacer and close
            // button. A long name is then ellipsized on one line instead of pushing the close
            // button out of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .testTagId("wildfireCardHeaderText"),
            ) {
                // name is the only text in the card marked as a heading and live region.
                LocalizedText(
                    text = data.name,
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .semantics {
                            // Marking the name as a heading lets screen-reader users jump straight
                            // to it.
                            heading()
                            // Polite means a change to the name is announced when the screen
                            // reader is idle, without cutting off current speech.
                            liveRegion = LiveRegionMode.Polite
                        }
                        .testTagId("wildfireCardName")
                        .navigatorTarget("wildfireCardName"),
                )
                // The 2dp gap keeps the coordinates close under the name.
                Spacer(Modifier.height(2.dp))
                // Coordinates are also limited to one ellipsized line, so the header height stays
                // fixed whatever the text length.
                LocalizedText(
                    text = data.coordinates,
                    style = AppTheme.typography.captionSRegular,
                    color = appColors.koala50,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .testTagId("wildfireCardCoordinates")
                        .navigatorTarget("wildfireCardCoordinates"),
                )
            }

            // ── Close button (trailing end of the header) ─────────────
            RadarPopupCloseButton(data.closeLabel, onClose, "wildfireCardClose")
        }

        // ── Body row 0: Last updated  | Wildfire type ─────────────────
        FieldPair(
            leftField = data.lastUpdated,
            leftTag = "wildfireCardLastUpdated",
            rightField = data.type,
            rightTag = "wildfireCardType",
            modifier = Modifier.testTagId("wildfireCardRow_0"),
        )

        // ── Hairline divider between rows ─────────────────────────────
        Hairline(modifier = Modifier.padding(horizontal = 16.dp).testTagId("wildfireCardDivider"))

        // ── Body row 1: Size | Containment ────────────────────────────
        FieldPair(
            leftField = data.size,
            leftTag = "wildfireCardSize",
            rightField = data.containment,
            rightTag = "wildfireCardContainment",
            modifier = Modifier.testTagId("wildfireCardRow_1"),
        )

        // ── Source row: full-width single column ──────────────────────
        LocalizedText(
            text = data.source,
            style = AppTheme.typography.captionSRegular,
            color = appColors.koala50,
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp)
                .testTagId("wildfireCardSource")
                .navigatorTarget("wildfireCardSource"),
        )
    }
}

/**
 * Two-column row of [RadarPopupFieldView]s with equal weights.
 */
@Composable
private fun FieldPair(
    leftField: RadarPopupField,
    leftTag: String,
    rightField: RadarPopupField,
    rightTag: String,
    modifier: Modifier = Modifier,
) {
    // The 16dp horizontal padding matches the header's start padding and the hairline's inset, so
    // the columns line up along the card's edge. Alignment.Top keeps both fields top-aligned when
    // one wraps to more lines than the other.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Both children use weight(1f), so each gets half the padded width. For example, a 360dp
        // row minus 2×16dp padding leaves 328dp, giving 164dp per field.
        RadarPopupFieldView(
            field = leftField,
            modifier = Modifier
                .weight(1f)
                .testTagId(leftTag)
                .navigatorTarget(leftTag),
        )
        // The same tag string serves as the test tag and the navigator target, so callers pass one
        // name per field.
        RadarPopupFieldView(
            field = rightField,
            modifier = Modifier
                .weight(1f)
                .testTagId(rightTag)
                .navigatorTarget(rightTag),
        )
    }
}

// ─── Previews ──────────────────────────────────────────────────────────────────

@ScreenClasses
@Composable
fun RadarWildfirePopupSmallFirePreview() = WildfirePopupPreview(RadarPopupPreviewFakes.wildfireSmall)

/**
 * It shares WildfirePopupPreview with the other previews and differs only in the fake data it
 * passes.
 */
@ScreenClasses
@Composable
fun RadarWildfirePopupLargeFirePreview() = WildfirePopupPreview(RadarPopupPreviewFakes.wildfireLarge)

/**
 * It renders the card with the wildfireMissingFields fake data, so the layout can be checked when
 * that data is used.
 */
@ScreenClasses
@Composable
fun RadarWildfirePopupMissingFieldsPreview() =
    WildfirePopupPreview(RadarPopupPreviewFakes.wildfireMissingFields)

/**
 * Every preview goes through this wrapper, so scaffold, background and callbacks stay the same
 * across them.
 */
@Composable
private fun WildfirePopupPreview(data: RadarWildfirePopupData) {
    // The scaffold wraps the card so the preview renders inside StatelessPreviewScaffold, like all
    // stateless previews.
    StatelessPreviewScaffold {
        // The full-size koala30 background with TopStart alignment shows the card's top edge,
        // inset and measured height against a contrasting area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.koala30),
            contentAlignment = Alignment.TopStart,
        ) {
            // topInset is left at its default, RadarPopupDefaults.phoneTopInset, and onClose is a
            // no-op, so the close button does nothing in previews.
            RadarWildfirePopup(
                data = data,
                onClose = {},
                // Preview-only no-op.
                onCardHeightMeasured = {},
            )
        }
    }
}
