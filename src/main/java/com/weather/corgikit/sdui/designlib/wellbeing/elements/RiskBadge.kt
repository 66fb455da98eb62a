/*
 * Turns a Risk level into a color, a text key and a bar count, then hands them to one of five
 * private layouts picked by RiskBadgeStyle. Every layout pairs a LocalizedText label with
 * RiskBars, a row of small rounded boxes. Each label carries a semantics content description built
 * from the same risk and key. RiskBars is the only place bars are drawn, and it draws nothing when
 * the count is zero or less. Previews render four of the styles, and previewStrings holds English
 * text for the WellBeing keys used here.
 */
package com.weather.corgikit.sdui.designlib.wellbeing.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.allergies.AllergiesContentDescriptionHelper
import com.weather.corgikit.sdui.rendernodes.allergies.riskColorScheme
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.views.featureState
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.getColorToken
import com.weather.util.ui.testTagId

/**
 * Keys for Low through VeryHigh match what riskString produces in RiskBadge; the four pollen
 * description keys are also listed.
 */
private val previewStrings = mapOf(
    "WellBeing:Low" to "Low",
    "WellBeing:moderate" to "Moderate",
    "WellBeing:high" to "High",
    "WellBeing:veryHigh" to "Very high",
    "WellBeing:pollenRiskLowDesc" to
        "Unlikely to be associated with symptoms for most people, except those with severe allergies or respiratory conditions.",
    "WellBeing:pollenRiskModerateDesc" to
        "May be associated with symptoms for some people, especially those with allergies or respiratory conditions.",
    "WellBeing:pollenRiskHighDesc" to
        "Likely to be associated with symptoms for people with allergies or respiratory sensitivities.",
    "WellBeing:pollenRiskVeryHighDesc" to
        "Very likely to be associated with symptoms for many people, including those with mild allergies."
)

private val previewResourceProvider = PreviewResourceProvider(strings = previewStrings)

/**
 * A badge component that displays a risk level visualized with a bar-chart-like set of vertical
 * bars. The visual representation changes color and number of bars based on the risk level and
 * is rendered in different [RiskBadgeStyle]s.
 *
 * @param risk The [Risk] level to display, which determines the color and number of bars shown.
 * @param style The [RiskBadgeStyle] that defines the visual layout.
 * @param modifier [Modifier] to be applied to the badge's layout.
 * @param description An optional description, used only by the [RiskBadgeStyle.Description] style.
 * @param testTag An optional test tag for UI testing.
 * @param labelStyle The [TextStyle] for the main text label.
 * @param descriptionStyle The [TextStyle] for the secondary description text.
 */
@Composable
fun RiskBadge(
    risk: Risk,
    style: RiskBadgeStyle,
    modifier: Modifier = Modifier,
    description: String? = null,
    testTag: String? = null,
    labelStyle: TextStyle = AppTheme.typography.bodyMBold,
    descriptionStyle: TextStyle = AppTheme.typography.bodyMRegular,
) {
    // riskColorScheme is a composable call, so the colors are read on every composition of the
    // badge.
    val colorScheme = riskColorScheme()
    // Neutral maps to Transparent, so any bars drawn for it keep their width but show no color.
    val riskColor = when (risk) {
        Risk.Unknown -> colorScheme.unknownRiskColor
        Risk.Neutral -> Color.Transparent
        Risk.Low -> colorScheme.lowRiskColor
        Risk.Moderate -> colorScheme.moderateRiskColor
        Risk.High -> colorScheme.highRiskColor
        Risk.VeryHigh -> colorScheme.veryHighRiskColor
    }
    // Only Unknown is resolved to display text here through stringResource; every other branch
    // yields a WellBeing key that is passed on as the text of LocalizedText.
    val riskString = when (risk) {
        Risk.Unknown -> stringResource(R.string.data_missing)
        Risk.Neutral -> "WellBeing:neutral"
        Risk.Low -> "WellBeing:Low"
        Risk.Moderate -> "WellBeing:moderate"
        Risk.High -> "WellBeing:high"
        Risk.VeryHigh -> "WellBeing:veryHigh"
    }
    // The flag is handed to Risk.getBarCount, which decides how many bars each level fills.
    val shouldUseRisk7Levels = featureState { isRiskBadgeV2Enabled }.value
    // Unknown is forced to 0 bars so RiskBars returns early, and nothing is drawn even in Counter
    // style where showAllBars is set.
    val riskBars = if (risk != Risk.Unknown) {
        risk.getBarCount(shouldUseRisk7Levels)
    } else {
        // Hide risk bars as the risk is unknown.
        0
    }
    // Built from riskString, so for Unknown it receives the resolved missing-data text rather than
    // a key.
    val riskLevelDescription =
        AllergiesContentDescriptionHelper.getRiskBadgeContentDescription(risk, riskString)
    // The tag gets the lowercased enum name as a suffix: testTag "pollen" with Risk.VeryHigh
    // becomes "pollen_veryhigh".
    val finalModifier = if (testTag != null) {
        modifier.testTagId("${testTag}_${risk.name.lowercase()}")
    } else {
        modifier
    }

    // Only Description receives description, with null turned into an empty string; labelStyle and
    // descriptionStyle are also used only by that branch.
    when (style) {
        RiskBadgeStyle.Pill -> PillRiskBadge(
            riskString,
            riskLevelDescription,
            riskColor,
            riskBars,
            finalModifier
        )

        RiskBadgeStyle.Counter -> CounterRiskBadge(
            riskString,
            riskLevelDescription,
            riskColor,
            riskBars,
            finalModifier
        )

        RiskBadgeStyle.Inline -> InlineRiskBadge(
            riskString,
            riskLevelDescription,
            riskColor,
            riskBars,
            finalModifier
        )

        RiskBadgeStyle.Label -> LabelRiskBadge(
            riskString,
            riskLevelDescription,
            riskColor,
            riskBars,
            finalModifier
        )

        RiskBadgeStyle.Description -> DescriptionRiskBadge(
            riskString,
            riskLevelDescription,
            riskColor,
            riskBars,
            description.orEmpty(),
            labelStyle,
            descriptionStyle,
            finalModifier
        )
    }
}

/**
 * Draws a rounded grey pill with small bars ahead of the label; the modifier goes on the outer
 * Box, so any size or tag the caller sets applies to the whole pill.
 */
@Composable
private fun PillRiskBadge(
    riskString: String,
    riskLevelDescription: String,
    riskColor: Color,
    riskBars: Int,
    modifier: Modifier = Modifier
) {
    // getColorToken receives separate light and dark shades for the pill background.
    val mediumLightGrey = appColors.getColorToken(
        lightColor = appColors.koala10,
        darkColor = appColors.koala70
    )
    // Box 1: Creates the visual pill (clip, background, padding)
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(mediumLightGrey)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The Row sizes to fit the Box, respecting its padding.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 10.dp corner radius on a 3.dp-wide bar is larger than half the width, so each bar
            // ends are fully rounded.
            RiskBars(
                riskBars,
                riskColor,
                barWidth = 3.dp,
                barHeight = 10.dp,
                cornerRadius = 10.dp
            )
            // Screen readers are given riskLevelDescription instead of only the short label.
            LocalizedText(
                text = riskString,
                Modifier.semantics {
                    contentDescription = riskLevelDescription
                },
                style = AppTheme.typography.captionMBold,
                color = appColors.panther
            )
        }
    }
}

/**
 * Puts the label first and the bars last. showAllBars pads the bar track to a fixed number of
 * slots, so badges for different levels have the same bar width.
 */
@Composable
private fun CounterRiskBadge(
    riskString: String,
    riskLevelDescription: String,
    riskColor: Color,
    riskBars: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = false) lets a long label shrink to leave room for the bars, but it
        // never stretches to fill the row.
        LocalizedText(
            text = riskString,
            Modifier
                .semantics {
                    contentDescription = riskLevelDescription
                }
                .weight(1f, fill = false),
            style = AppTheme.typography.bodySRegular.copy(fontWeight = FontWeight.Normal),
            color = appColors.panther
        )
        RiskBars(
            barCount = riskBars,
            color = riskColor,
            barWidth = 4.dp,
            barHeight = 12.dp,
            cornerRadius = 10.dp,
            showAllBars = true
        )
    }
}

/**
 * Lays out bars, a thin divider and the label in one row with 12.dp gaps.
 */
@Composable
private fun InlineRiskBadge(
    riskString: String,
    riskLevelDescription: String,
    riskColor: Color,
    riskBars: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (riskBars > 0) {
            RiskBars(
                barCount = riskBars,
                barHeight = 10.dp,
                barWidth = 3.dp,
                color = riskColor,
                cornerRadius = 10.dp
            )
        }

        // A 0.5.dp by 24.dp vertical divider. It is drawn even with no bars, so for Unknown it
        // leads the row.
        Box(
            modifier = Modifier
                .width(0.5.dp)
                .height(24.dp)
                .background(
                    appColors.getColorToken(
                        lightColor = appColors.koala30,
                        darkColor = appColors.koala70
                    )
                )
        )
        LocalizedText(
            text = riskString,
            Modifier
                .semantics {
                contentDescription = riskLevelDescription
            },
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther,
            letterSpacing = (-0.28).sp
        )
    }
}

/**
 * Uses RiskBars defaults: 5.dp by 14.dp bars with a 2.dp corner radius.
 */
@Composable
private fun LabelRiskBadge(
    riskString: String,
    riskLevelDescription: String,
    riskColor: Color,
    riskBars: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RiskBars(riskBars, riskColor)
        LocalizedText(
            text = riskString,
            Modifier.semantics {
                contentDescription = riskLevelDescription
            },
            style = AppTheme.typography.bodyMBold,
            color = appColors.panther
        )
    }
}

/**
 * Stacks a bars-and-label row above a free-text description, with 8.dp between them and 16.dp of
 * vertical padding around the whole column.
 */
@Composable
private fun DescriptionRiskBadge(
    riskString: String,
    riskLevelDescription: String,
    riskColor: Color,
    riskBars: Int,
    description: String,
    labelStyle: TextStyle,
    descriptionStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RiskBars(riskBars, riskColor)
            // The caller's labelStyle is combined with a Bold weight and tighter letter spacing.
            LocalizedText(
                text = riskString,
                Modifier.semantics {
                    contentDescription = riskLevelDescription
                },
                style = labelStyle,
                color = appColors.panther,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.32).sp
            )
        }
        Spacer(Modifier.height(8.dp))
        // The description has no semantics override, and it renders empty text when the caller
        // passed none.
        LocalizedText(
            text = description,
            style = descriptionStyle,
            color = appColors.getColorToken(
                lightColor = appColors.koala50,
                darkColor = appColors.koala60
            ),
            letterSpacing = (-0.32).sp
        )
    }
}

/**
 * Draws barCount colored bars, spaced 2.dp apart. With showAllBars it draws totalBars slots
 * instead, filling only the first barCount. For example, barCount 3 with showAllBars gives 5
 * slots: indexes 0–2 are colored and 3–4 are transparent.
 */
@Composable
private fun RiskBars(
    barCount: Int,
    color: Color,
    modifier: Modifier = Modifier,
    barWidth: Dp = 5.dp,
    barHeight: Dp = 14.dp,
    cornerRadius: Dp = 2.dp,
    showAllBars: Boolean = false
) {
    // A zero or negative count returns before the Row, so not even transparent slots take up
    // space.
    if (barCount <= 0) return
    // Risk is an enum with exactly the six entries matched in RiskBadge, so this is 5. The value
    // is fixed and computed once per composition.
    val totalBars =
        remember { (Risk.entries - Risk.Unknown).size }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(if (showAllBars) totalBars else barCount) { index ->
            val barColor = if (index < barCount) color else Color.Transparent
            Box(
                modifier = Modifier
                    .width(barWidth)
                    .height(barHeight)
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(barColor)
            )
        }
    }
}

/**
 * Each preview renders a different level in a different style; Counter has no preview.
 * PreviewDependencyProvider wraps the badge so its composable dependencies can resolve.
 */
@ScreenClasses
@Composable
private fun RiskBadgePillPreview() {
    PreviewDependencyProvider {
        RiskBadge(
            risk = Risk.Low,
            style = RiskBadgeStyle.Pill,
        )
    }
}

/**
 * The description is passed as literal text, which LocalizedText receives unchanged as its text.
 */
@ScreenClasses
@Composable
private fun RiskBadgeDescriptionPreview() {
    PreviewDependencyProvider {
        RiskBadge(
            risk = Risk.Moderate,
            style = RiskBadgeStyle.Description,
            description = "Detailed description of the risk level and recommendations",
        )
    }
}

@ScreenClasses
@Composable
private fun RiskBadgeInlinePreview() {
    PreviewDependencyProvider {
        RiskBadge(
            risk = Risk.High,
            style = RiskBadgeStyle.Inline,
        )
    }
}

@ScreenClasses
@Composable
private fun RiskBadgeLabelPreview() {
    PreviewDependencyProvider {
        RiskBadge(
            risk = Risk.VeryHigh,
            style = RiskBadgeStyle.Label,
        )
    }
}
