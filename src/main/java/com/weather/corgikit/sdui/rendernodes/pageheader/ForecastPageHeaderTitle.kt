/*
 * Renders a forecast page header title as localized, full-width text capped at two lines with an
 * ellipsis, in a fixed heavy header style. The text color comes from pageHeaderTitleColor, which
 * returns panther only when imDisplayed is true and the text mode is DARK, and pure white in every
 * other case. The previews cover both the white and panther results. The title padding and a
 * bottom-sheet corner radius are exposed as top-level values.
 */
package com.weather.corgikit.sdui.rendernodes.pageheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.helios.utils.DayNightTextMode
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.testTagId

// 16dp horizontal and 24dp vertical padding around the header title.
val ForecastPageHeaderTitlePadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 24.dp)

/**
 * A 24dp corner radius, the same value as the title's vertical padding.
 */
val ForecastBottomSheetCornerRadius: Dp = 24.dp

/**
 * Forecast page header title: full width, at most two lines, ellipsized.
 */
@Composable
fun ForecastPageHeaderTitle(
    titleKey: String,
    modifier: Modifier = Modifier,
    color: Color = LightColors.pureWhite,
    values: PaddingValues = ForecastPageHeaderTitlePadding,
    testTag: String? = null
) {
    // The caller's modifier comes first in the chain, so a background passed in (as the previews
    // do) fills the full width including the padding. The test tag is added only when testTag is
    // non-null; otherwise an empty Modifier leaves the chain unchanged.
    LocalizedText(
        text = titleKey,
        modifier = modifier
            .fillMaxWidth()
            .then(testTag?.let { Modifier.testTagId(it) } ?: Modifier)
            .padding(values),
        style = forecastPageHeaderTitleStyle(),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

@ScreenClasses
@Composable
private fun ForecastPageHeaderTitleLongTruncatedPreview() {
    PreviewDependencyProvider {
        // A long title on a whale4 background in white text, to show truncation with an ellipsis
        // after two lines.
        ForecastPageHeaderTitle(
            titleKey = "A very long forecast page header title that should ellipsize",
            modifier = Modifier.background(LightColors.whale4),
            color = pageHeaderTitleColor(imDisplayed = false, mode = DayNightTextMode.TextMode.LIGHT)
        )
    }
}

@ScreenClasses
@Composable
private fun ForecastPageHeaderTitleNavyPreview() {
    PreviewDependencyProvider {
        ForecastPageHeaderTitle(
            titleKey = "Hourly",
            modifier = Modifier.background(LightColors.whale4),
            color = pageHeaderTitleColor(imDisplayed = false, mode = DayNightTextMode.TextMode.LIGHT),
            testTag = "hourlyTabHeaderTitle"
        )
    }
}

@ScreenClasses
@Composable
private fun ForecastPageHeaderTitleOnLightCreativePreview() {
    PreviewDependencyProvider {
        // imDisplayed set to true with DARK mode gives panther text, which stays readable on the
        // pure white background.
        ForecastPageHeaderTitle(
            titleKey = "Daily",
            modifier = Modifier.background(LightColors.pureWhite),
            color = pageHeaderTitleColor(imDisplayed = true, mode = DayNightTextMode.TextMode.DARK),
            testTag = "dailyTabHeaderTitle"
        )
    }
}

/** Header typography at 28sp, black weight, 29.12sp line height. */
@Composable
fun forecastPageHeaderTitleStyle(): TextStyle =
    AppTheme.typography.header.copy(
        fontSize = 28.sp,
        fontWeight = FontWeight.Black,
        lineHeight = 29.12.sp
    )

/** Panther when displayed in dark text mode, otherwise pure white. */
fun pageHeaderTitleColor(
    imDisplayed: Boolean,
    mode: DayNightTextMode.TextMode
): Color = if (imDisplayed && mode == DayNightTextMode.TextMode.DARK) {
    // Both conditions are needed: for example, imDisplayed true with LIGHT mode, or false with
    // DARK mode, both fall through to pure white.
    LightColors.panther
} else {
    LightColors.pureWhite
}
