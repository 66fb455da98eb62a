/*
 * Shows a daily pollen forecast list once its view model reports success; loading and error states
 * draw nothing. The entry composable turns its id and maxVisibleDays into view-model input and
 * collects the UI state with lifecycle awareness. The success path draws a header and then one row
 * per day, each with a date, a pollen count with a unit, and a risk badge. Every row's count text
 * is measured first so that all count boxes share one width and line up. getSpannedPollenCount
 * builds the text for both that measurement and the drawing, so the two stay consistent.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadge
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadgeStyle
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.views.featureState
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.withFallbackContentDescription

@Composable
fun HealthAllergyDailyModule(
    _id: String,
    comingSoonMetadata: String?,
    title: String?,
    maxVisibleDays: String?,
    modifier: Modifier = Modifier,
) {
    // A new input object is built on every recomposition; both values are passed on as the raw
    // strings received.
    val viewModelData = HealthAllergyDailyViewModelData(_id, maxVisibleDays)
    val viewModel = sduiViewModel<HealthAllergyDailyViewModel>(viewModelData)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // uiState is a delegated property, so it cannot be smart-cast; binding it to state lets the
    // Success branch read healthAllergyDailyItemData.
    when (val state = uiState) {
        is HealthAllergyDailyViewModel.UiState.Loading -> {
            // Nothing is shown while loading
        }
        is HealthAllergyDailyViewModel.UiState.Error -> {
            // Nothing is shown on error
        }
        is HealthAllergyDailyViewModel.UiState.Success -> {
            HealthAllergyDailyForecastList(
                modifier,
                title,
                state.healthAllergyDailyItemData
            )
        }
    }
}

/**
 * Wraps the header and rows in a column and puts the caller's modifier and the module test tag on
 * that column.
 */
@Composable
private fun HealthAllergyDailyForecastList(
    modifier: Modifier = Modifier,
    title: String?,
    data: HealthAllergyDailyItemData,
) {
    Column(
        modifier = modifier.testTagId("dailyPollenModule"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PollenSectionHeader(title)
        Spacer(modifier = Modifier.height(4.dp))
        // Only the data-only overload matches this call, because the other overload needs title,
        // which has no default.
        HealthAllergyDailyForecastList(data = data)
    }
}

@Composable
private fun HealthAllergyDailyForecastList(
    data: HealthAllergyDailyItemData
) {
    // Measured once for the whole list, so every row gets the same count width instead of each
    // sizing to its own text.
    val maxPollenCountTextWidth = getMaxPollenCountTextWidth(data)

    data.dailyPollenData.forEachIndexed { index, it ->
        HealthAllergyDailyForecastRow(
            data = it,
            width = maxPollenCountTextWidth,
            index = index
        )
        // A divider follows every row, the last one included.
        Divider()
    }
}

@Composable
private fun HealthAllergyDailyForecastRow(
    data: DailyPollenData,
    width: Dp,
    index: Int,
) {
    // The date and the risk slot each take weight 1f, so they split the space left by the
    // fixed-width count box equally, which keeps that box in the same horizontal spot on every
    // row.
    Row(
        modifier = Modifier
            .testTagId("dailyPollenRow_$index")
            .padding(vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalizedText(
            text = data.date,
            modifier = Modifier
                .weight(1f)
                .testTagId("forecastDate"),
            style = AppTheme.typography.bodyMRegular,
            color = getAppColors().panther,
        )
        Box(contentAlignment = Alignment.Center) {
            // The width comes from getMaxPollenCountTextWidth. Because the text is end-aligned,
            // shorter counts sit flush right within it.
            PollenCountText(
                modifier = Modifier
                    .width(width)
                    .testTagId("forecastPollenCount"),
                pollenCount = data.pollenCount,
            )
        }
        PollenRiskContainer(
            risk = data.pollenRisk,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun PollenCountText(
    pollenCount: Int?,
    modifier: Modifier = Modifier,
) {
    // The extra description is applied only when the count is null, because the visible text then
    // shows the data-missing string instead of a number.
    val style = AllergiesContentDescriptionHelper
    Text(
        text = getSpannedPollenCount(pollenCount),
        modifier = modifier.withFallbackContentDescription(
            fallback = style.pollenValueDataMissingContentDescription,
            useFallback = pollenCount == null
        ),
        color = getAppColors().panther,
        textAlign = TextAlign.End
    )
}

@Composable
private fun PollenRiskContainer(
    risk: Risk?,
    modifier: Modifier = Modifier,
) {
    // The badge style follows this feature flag: Counter when it is on, Pill when it is off.
    val riskBadgeV2Enabled by featureState { isRiskBadgeV2Enabled }

    // A null risk emits nothing, so the weighted slot is absent from the row and the date takes
    // the remaining space.
    if (risk != null) {
        Box(
            modifier,
            contentAlignment = Alignment.CenterEnd
        ) {
            RiskBadge(
                risk = risk,
                style = if (riskBadgeV2Enabled) RiskBadgeStyle.Counter else RiskBadgeStyle.Pill,
                testTag = "riskBadge"
            )
        }
    }
}

/**
 * Measures each day's full text, number and unit together, adds 2.dp to each, and keeps the
 * largest. For example, with counts 57 and 490 the "490" text is normally the widest and sets the
 * width. An empty list yields 0.dp.
 */
@Composable
private fun getMaxPollenCountTextWidth(data: HealthAllergyDailyItemData): Dp {
    val textMeasurer = rememberTextMeasurer()
    return data.dailyPollenData.map {
        val spannedText = getSpannedPollenCount(it.pollenCount)
        val width = with(LocalDensity.current) {
            // Measured pixels are converted to dp with the current density so the result matches
            // the Modifier.width used in each row.
            textMeasurer.measure(spannedText).size.width.toDp()
        }
        width + 2.dp
    }.maxOrNull() ?: 0.dp
}

@Composable
private fun getSpannedPollenCount(pollenCount: Int?): AnnotatedString {
    return buildAnnotatedString {
        if (pollenCount != null) {
            withStyle(style = AppTheme.typography.bodyLBold.toSpanStyle()) {
                append(pollenCount.toString())
            }
        } else {
            withStyle(style = AppTheme.typography.bodyLBold.toSpanStyle()) {
                append(stringResource(R.string.data_missing))
            }
        }
        withStyle(style = AppTheme.typography.captionMRegular.toSpanStyle()) {
            append(stringResource(R.string.meters_cubed))
        }
    }
}

@Composable
@ScreenClasses
private fun HealthAllergyDailyForecastListPreview() = PreviewDependencyProvider {
    HealthAllergyDailyForecastList(
        title = "Today",
        data = previewItemData
    )
}

@Composable
@ScreenClasses
private fun HealthAllergyDailyForecastListNullCountsPreview() = PreviewDependencyProvider {
    HealthAllergyDailyForecastList(
        title = "Today",
        data = previewItemData.copy(
            dailyPollenData = listOf(
                previewItemData.dailyPollenData[0],
                DailyPollenData(
                    date = "Common:today",
                    pollenCount = null,
                    pollenRisk = Risk.Moderate
                ),
                DailyPollenData(
                    date = "Sat",
                    pollenCount = 370,
                    pollenRisk = Risk.High
                ),
                DailyPollenData(
                    date = "Sun",
                    pollenCount = null,
                    pollenRisk = Risk.Low
                ),
                previewItemData.dailyPollenData[4]
            )
        )
    )
}

@Composable
@ScreenClasses
private fun HealthAllergyDailyForecastListNoTitlePreview() = PreviewDependencyProvider {
    HealthAllergyDailyForecastList(
        title = null,
        data = previewItemData
    )
}

/**
 * Five days of sample data with counts from 18 to 490, covering the Low, Moderate, High and
 * VeryHigh risks. Some dates are resource-style keys that are handed to LocalizedText.
 */
private val previewItemData = HealthAllergyDailyItemData(
    dailyPollenData = listOf(
        DailyPollenData(
            date = "Common:yesterday",
            pollenCount = 122,
            pollenRisk = Risk.Moderate
        ),
        DailyPollenData(
            date = "Common:today",
            pollenCount = 57,
            pollenRisk = Risk.Moderate
        ),
        DailyPollenData(
            date = "Sat",
            pollenCount = 370,
            pollenRisk = Risk.High
        ),
        DailyPollenData(
            date = "Sun",
            pollenCount = 18,
            pollenRisk = Risk.Low
        ),
        DailyPollenData(
            date = "Mon",
            pollenCount = 490,
            pollenRisk = Risk.VeryHigh
        )
    )
)
