/*
 * Renders a radar popup card for a tropical storm: a tinted header with an icon, a one-line title,
 * an optional one-line subtitle and a close button, followed by a grid of data fields placed two
 * per row. RadarTropicalPopup passes its content to RadarPopupFrame along with the top inset and
 * the height callback, and RadarPopupDataBox lays out data.fields under the header. Test tags and
 * navigator targets are built from fixed strings or from a prefix plus a row or field index, so
 * renaming them changes what tests and navigation look up. The preview functions feed fixture data
 * through one shared scaffold.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import kotlinx.collections.immutable.ImmutableList

@Composable
fun RadarTropicalPopup(
    data: RadarTropicalPopupData,
    onClose: () -> Unit,
    onCardHeightMeasured: (Int) -> Unit,
    modifier: Modifier = Modifier,
    topInset: Dp = RadarPopupDefaults.phoneTopInset,
) {
    // topInset and onCardHeightMeasured go to the frame unchanged, and this function does no
    // measuring of its own.
    RadarPopupFrame(topInset, onCardHeightMeasured, "tropicalStormPopUp", modifier.testTagId("radarTropicalPopup").navigatorTarget("radarTropicalPopup")) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(appColors.panther10)
                    .padding(start = 12.dp, top = 4.dp, bottom = 4.dp)
                    .testTagId("tropicalStormPopUpHeader"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is null, so accessibility services skip the icon and the
            // title carries the meaning.
            Icon(painterResource(data.headerIcon), null, Modifier.size(24.dp).testTagId("tropicalStormPopUpIcon"), appColors.panther)
            Spacer(Modifier.size(8.dp))
            // weight(1f) gives the text column all leftover width, which keeps the close button at
            // the end of the row. Together with maxLines = 1 and the ellipsis, a long storm name
            // is cut short instead of pushing the button out.
            Column(
                modifier = Modifier.weight(1f).padding(vertical = 12.dp).testTagId("tropicalStormPopUpHeaderText"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LocalizedText(
                    text = data.title,
                    modifier =
                        Modifier
                            .semantics {
                                // Marking the title as a heading lets screen readers jump to it.
                                // The polite live region announces a changed title without
                                // interrupting current speech.
                                heading()
                                liveRegion = LiveRegionMode.Polite
                            }.testTagId("tropicalStormPopUpTitle")
                            .navigatorTarget("tropicalStormPopUpTitle"),
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // When subtitle is null, the column holds only the title. The NoTime preview shows
                // this case.
                if (data.subtitle != null) {
                    LocalizedText(
                        text = data.subtitle,
                        modifier = Modifier.testTagId("tropicalStormPopUpTime").navigatorTarget("tropicalStormPopUpTime"),
                        style = AppTheme.typography.captionSRegular,
                        color = appColors.panther,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            RadarPopupCloseButton(
                label = data.closeLabel,
                onClose = onClose,
                testTag = "tropicalStormPopUpClose",
            )
        }

        RadarPopupDataBox(data.fields, "tropicalStormPopUpField")
    }
}

/**
 * Lays out fields in rows of two with a hairline between rows, and tags every element with
 * testTagPrefix.
 */
@Composable
fun RadarPopupDataBox(
    fields: ImmutableList<RadarPopupField>,
    testTagPrefix: String,
    modifier: Modifier = Modifier,
) {
    // An empty list emits nothing at all, not even the "Box" test tag.
    if (fields.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth().testTagId(testTagPrefix + "Box"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // For example, five fields chunk into [0,1], [2,3] and [4]. Rows 1 and 2 get dividers
        // tagged Divider_1 and Divider_2, and the lone last field gets index 2*2+0 = 4, so each
        // field tag matches its position in the original list.
        fields.chunked(2).forEachIndexed { rowIndex, rowFields ->
            if (rowIndex > 0) {
                Hairline(
                    Modifier.padding(horizontal = 8.dp).testTagId(testTagPrefix + "Divider_" + rowIndex),
                )
            }
            Row(
                modifier = Modifier.padding(12.dp).testTagId(testTagPrefix + "Row_" + rowIndex),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                rowFields.forEachIndexed { fieldIndex, field ->
                    RadarPopupFieldView(
                        field = field,
                        modifier =
                            Modifier
                                .weight(1f)
                                .testTagId(testTagPrefix + "_" + (rowIndex * 2 + fieldIndex))
                                .navigatorTarget(testTagPrefix + "_" + (rowIndex * 2 + fieldIndex)),
                        color = appColors.veryLikely,
                    )
                }
                // The spacer takes the other weighted half of the row, so a lone last field stays
                // half width instead of stretching across.
                if (rowFields.size == 1) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

@ScreenClasses
@Composable
fun RadarTropicalPopupPreview() {
    TropicalPopupPreview(RadarPopupPreviewFakes.tropical)
}

@ScreenClasses
@Composable
fun RadarTropicalPopupNoTimePreview() {
    TropicalPopupPreview(RadarPopupPreviewFakes.tropical.copy(subtitle = null))
}

@ScreenClasses
@Composable
fun RadarTropicalPopupLongNamePreview() {
    TropicalPopupPreview(RadarPopupPreviewFakes.tropicalLongName)
}

/**
 * Places the popup at the top-start of a full-screen koala30 background, with no-op close and
 * height callbacks.
 */
@Composable
private fun TropicalPopupPreview(data: RadarTropicalPopupData) {
    StatelessPreviewScaffold {
        Box(Modifier.fillMaxSize().background(appColors.koala30), contentAlignment = Alignment.TopStart) {
            RadarTropicalPopup(data, onClose = {}, onCardHeightMeasured = {})
        }
    }
}
