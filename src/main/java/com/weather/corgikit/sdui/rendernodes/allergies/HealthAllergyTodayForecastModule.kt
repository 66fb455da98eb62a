package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList

/**
 * Unit appended to the day-over-day pollen count difference ("+120 grains/m³").
 */
private const val METERS_CUBED = " grains/m³"

/**
 * Today's pollen forecast for one pollen type: the section title, the risk line (the risk label
 * around the risk text), the count line, the peak and average counts, the change since
 * yesterday, the insight and a "learn more" link that runs onLearnMoreTapped. Nothing is drawn
 * while loading or when the view data gives no pollen type.
 */
@Composable
fun HealthAllergyTodayForecastModule(
    _id: String,
    modifier: Modifier,
    title: String?,
    learnMore: String?,
    peakLabel: String?,
    pollenType: String?,
    pollenRiskLabel: String?,
    pollenCountLabel: String?,
    pollenRiskPollenTypeLabel: String?,
    onLearnMoreTapped: ImmutableList<Action>?,
    v3Title: String? = null,
    vsYesterdayLabel: String? = null,
    riskLabel: String? = null,
    averageLabel: String? = null,
) {
    val viewModel = sduiViewModel<HealthAllergyTodayForecastViewModel>(
        HealthAllergyTodayForecastViewModelData(
            id = _id,
            title = title,
            learnMoreLabel = learnMore,
            peakLabel = peakLabel,
            pollenType = pollenType,
            pollenRiskLabel = pollenRiskLabel,
            pollenCountLabel = pollenCountLabel,
            metersCubedString = METERS_CUBED,
            pollenRiskPollenTypeLabel = pollenRiskPollenTypeLabel,
            v3Title = v3Title,
            vsYesterdayLabel = vsYesterdayLabel,
            riskLabel = riskLabel,
            averageLabel = averageLabel,
        ),
    )
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val item = (uiState as? HealthAllergyTodayForecastViewModel.UiState.Success)?.healthAllergyForecastItemData ?: return
    val pollen = item.pollenData

    Column(modifier = modifier.testTagId("healthAllergyTodayForecastModule")) {
        PollenSectionHeader(item.v3Title ?: item.title)
        Spacer(Modifier.height(8.dp))
        // The risk text sits between the label's prefix and suffix.
        LocalizedText(
            text = item.pollenRiskPrefix.orEmpty() + pollen.pollenRiskText + item.pollenRiskSuffix.orEmpty(),
            modifier = Modifier.testTagId("pollenRiskText"),
            style = AppTheme.typography.bodyLBold,
            color = appColors.panther,
            translate = false,
        )
        item.pollenCountLabel?.let {
            LocalizedText(text = it, style = AppTheme.typography.bodyMRegular, color = appColors.panther, translate = false)
        }
        pollen.pollenCountPeak?.let { peak ->
            LabeledLine(item.peakLabel, peak.toString())
        }
        pollen.pollenCountAvg?.let { average ->
            LabeledLine(item.averageLabel, average.toString())
        }
        pollen.pollenCountDelta?.let { delta ->
            LabeledLine(item.vsYesterdayLabel, delta.deltaText)
        }
        item.insightText?.let {
            Spacer(Modifier.height(8.dp))
            LocalizedText(text = it, style = AppTheme.typography.bodyMRegular, color = appColors.panther, translate = false)
        }
        item.learnMoreLabel?.let { label ->
            Spacer(Modifier.height(8.dp))
            LocalizedText(
                text = label,
                modifier = Modifier
                    .testTagId("pollenLearnMore")
                    .clickable { onLearnMoreTapped?.forEach { action -> action.invoke() } },
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
            )
        }
    }
}

/**
 * A translated label (when given) followed by an already formatted value.
 */
@Composable
private fun LabeledLine(label: String?, value: String) {
    Row {
        label?.let {
            LocalizedText(text = it, style = AppTheme.typography.bodySRegular, color = appColors.panther)
            Spacer(Modifier.width(4.dp))
        }
        LocalizedText(text = value, style = AppTheme.typography.bodySRegular, color = appColors.panther, translate = false)
    }
}
