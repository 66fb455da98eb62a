/*
 * Renders the top of a severe storm insight card in one of two layouts, chosen by useModuleHeader.
 * With the flag off, a looping red-dot animation sits beside a large headline, followed by the
 * description and an "as of" caption built from asOfDate. With the flag on, a module section
 * header keyed by the headline replaces that row, and the description uses smaller, muted text
 * with no caption. Both if blocks test the same flag, so the header style and the body style
 * always switch together.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.designlib.header.elements.ModuleSectionHeader
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

/**
 * Top header of the severe storm insight card
 *
 * @param headline The headline status text
 * @param text The main description text
 * @param asOfDate The formatted date/time string
 * @param modifier Modifier for this composable
 * @param useModuleHeader Shows a module section header instead of the pulsing indicator row
 * @param onClick Click handler passed to the module section header
 */
@Composable
fun SevereInsightHeader(
    headline: String,
    text: String,
    asOfDate: String,
    modifier: Modifier = Modifier,
    useModuleHeader: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Here the headline is passed as the header's key instead of being drawn as text. onClick
        // is used only in this branch, so in the indicator layout a click handler has no effect.
        if (useModuleHeader) {
            ModuleSectionHeader(
                modifier = Modifier.padding(bottom = 8.dp),
                key = headline,
                onClick = onClick,
            )
        } else {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The animation has no intrinsic size of its own here, so this fixed 18dp square
                // is what keeps it level with the 18sp headline in the vertically centred row.
                SevereWarningIndicator(
                    modifier =
                        Modifier
                            .width(18.dp)
                            .height(18.dp),
                )
                Spacer(modifier = Modifier.width(6.dp))

                LocalizedText(
                    text = headline,
                    style =
                        AppTheme.typography.bodyLBold.copy(
                            fontSize = 18.sp,
                            lineHeight = 27.sp,
                        ),
                    color = getAppColors().veryLikely,
                    modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                )
            }
        }

        // This tests the same flag as the header above. The module-header layout shows only the
        // description, so asOfDate is not read on this path.
        if (useModuleHeader) {
            LocalizedText(
                text = text,
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().koala50,
            )
        } else {
            LocalizedText(
                text = text,
                style = AppTheme.typography.bodyLRegular,
                color = getAppColors().panther,
                modifier = Modifier.padding(bottom = 8.dp),
            )
            // The caption text comes from SduiUtils.getLocalizedString, which receives asOfDate
            // under the name "time", the "LandingExperience:asOf" key and the current
            // LocalResourceProvider. The preview below, for example, passes "5:00 PM" as asOfDate.
            LocalizedText(
                text =
                    SduiUtils.getLocalizedString(
                        "time",
                        asOfDate,
                        LocalResourceProvider.current,
                        "LandingExperience:asOf",
                    ),
                style =
                    AppTheme.typography.captionSRegular.copy(
                        letterSpacing = 1.sp,
                    ),
                color = getAppColors().panther,
            )
        }
    }
}

/**
 * Shows only the default indicator layout, because useModuleHeader keeps its false default and no
 * onClick is given.
 */
@Preview
@Composable
fun SeverePulsingInsightHeaderPreview() {
    PreviewDependencyProvider {
        SevereInsightHeader(
            headline = "Severe storms possible",
            text = "Damaging winds and hail are possible this evening.",
            asOfDate = "5:00 PM",
        )
    }
}
