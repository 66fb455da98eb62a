/*
 * Builds parts of the well-being forecast card: an optional spotlight ad, a hero click that logs
 * analytics and opens the detail page, and two five-hour bar-graph models for dry skin and
 * sunburn. The graph builders read hourly forecast arrays from the view model's UI data and take
 * the first five values. Each value is paired with the entries at the same index in sibling
 * arrays, and its level colour is converted to a hex string. getAnalyticsTitle turns free-form
 * card titles into the short labels used by the click logging.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.rendernodes.graphs.HourlyDrySkinDataModel
import com.weather.corgikit.sdui.rendernodes.graphs.HourlySunburnModel
import com.weather.corgikit.sdui.rendernodes.graphs.OneBarViewGraphModel
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.ui.AdViewCompose
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.datetime.MainTimeFormatProvider
import com.weather.util.logging.Logger
import java.time.ZoneId

/**
 * The ad appears only when the card carries a non-blank ad unit and the caller marks it visible.
 * Its on-screen callback reads isExpanded.value each time it is called, so it follows the card's
 * current expansion state rather than the value at composition.
 */
@Composable
private fun spotlightAdContent(
    data: WellBeingCardData,
    isExpanded: State<Boolean>,
    isSpotLightAdVisible: Boolean
) {
    if (!data.spotlightAd.isNullOrBlank() && isSpotLightAdVisible) {
        // The ad parameters list LOCATION_UPDATE as a refresh restriction event.
        AdViewCompose(
            modifier = androidx.compose.ui.Modifier.padding(top = 16.dp),
            contentAlignment = Alignment.CenterEnd,
            adParameters = AdParameters(
                adUnit = AdUnit(data.spotlightAd),
                skipRefreshForEvents = listOf("LOCATION_UPDATE")
            ),
            showAdsProvider = { true },
            isInForegroundProvider = { true },
            isVisibleProvider = { isExpanded.value },
        )
    }
}

// Logs the hero click and opens the card's detail page.
internal fun navigateToDetail(
    data: WellBeingCardData,
    analyticsLogger: AnalyticsLogger,
    moduleName: String,
    navigation: Navigation,
    logger: Logger
) {
    // A null title falls back to "Unknown Hero", which getAnalyticsTitle lowercases. The label
    // then becomes "hero unknown hero", and the element description is the same text with a
    // leading space.
    val label = "hero ${getAnalyticsTitle(data.title ?: "Unknown Hero")}"
    analyticsLogger.logClickEvent(
        moduleName,
        label,
        moduleIdWithSuffix = true,
        moduleIdSuffix = " $label"
    )
    customOnClickAction(navigation, logger, data.pageKey, data.navigationArguments)
}

// Formats the colour as #AARRGGBB.
fun colorToHexString(color: Color): String {
    // toArgb puts alpha in the top byte. %08X pads to eight uppercase digits and prints a negative
    // Int as unsigned, so opaque red gives #FFFF0000.
    return String.format("#%08X", color.toArgb())
}

@Composable
internal fun createDrySkinGraphModel(
    ui: WellBeingViewModel.UI,
    context: Context,
    id: ZoneId
): OneBarViewGraphModel {
    val drySkinChart = ui.data.drySkinChart
    val drySkinIndex1hour = drySkinChart?.drySkinIndex1hour
    val hourlyDrySkinDataModel = ArrayList<HourlyDrySkinDataModel>()
    // Only the first five dry-skin categories are used. Every sibling array is read at the same
    // index, so each must have at least that many entries or indexing throws. If the chart or its
    // hourly block is null, the list stays empty and the graph gets no data points.
    drySkinIndex1hour?.drySkinIndex?.take(5)?.mapIndexed { index, category ->
        hourlyDrySkinDataModel.add(
            HourlyDrySkinDataModel(
                fcstValid = drySkinIndex1hour.fcstValid[index],
                fcstValidLocal = drySkinIndex1hour.fcstValidLocal[index],
                dayInd = drySkinIndex1hour.dayInd[index],
                num = drySkinIndex1hour.num[index],
                category,
                drySkinIndex1hour.drySkinCategory[index],
                colorToHexString(getBarColorBasedOnLevelForSkinHealth(category,true)),
                    getAppColors().black10,
                    id,
                MainTimeFormatProvider(context)
            )
        )
    }

    // Title and data-point titles are passed as key strings. Background, leading and trailing
    // colours follow the current app colours, but the default bar colour is always the light
    // palette's elephant30.
    return OneBarViewGraphModel(
        insightText = "WellBeing:keyFactorsDrySkin",
        insightTextColor = getAppColors().panther,
        yLabels = listOf("Weather:high", "Weather:med", "Weather:low"),
        data = hourlyDrySkinDataModel,
        insightTextStyle = AppTheme.typography.bodyMRegular,
        hasCurrentCircularBackground = true,
        selectedOptionLabelColor = getAppColors().elephant70,
        selectedOptionBackgroundColor = colorToHexString(LightColors.elephant30),
        xAxisDividerColor = getAppColors().black10,
        labelsColor = getAppColors().elephant60
    )
}

@Composable
internal fun createSunburnGraphModel(
    ui: WellBeingViewModel.UI,
    context: Context,
    id: ZoneId
): OneBarViewGraphModel {
    val sunBurnChart = ui.data.sunBurnChart
    val uvIndex1hour = sunBurnChart?.uvIndex1hour
    val hourlySunburnModel = ArrayList<HourlySunburnModel>()
    // The sunburn steps mirror the dry-skin ones and carry the same length requirement on the
    // sibling arrays. The only difference is that false, rather than true, is passed to the
    // level-colour lookup.
    uvIndex1hour?.uvIndex?.take(5)?.mapIndexed { index, uvIndexValue ->
        hourlySunburnModel.add(
            HourlySunburnModel(
                fcstValid = uvIndex1hour.fcstValid[index],
                fcstValidLocal = uvIndex1hour.fcstValidLocal[index],
                num = uvIndex1hour.num[index],
                dow = uvIndex1hour.dow[index],
                dayInd = uvIndex1hour.dayInd[index],
                uvIndex = uvIndexValue,
                uvDesc = uvIndex1hour.uvDesc[index],
                uvWarning = uvIndex1hour.uvWarning[index],
                uvIndexRaw = uvIndex1hour.uvIndexRaw[index],
                colorHex = colorToHexString(getBarColorBasedOnLevelForSkinHealth(uvIndexValue, false)),
                barBackgroundColor = getAppColors().black10,
                id,
                MainTimeFormatProvider(context)
            )
        )
    }

    return OneBarViewGraphModel(
        insightText = "WellBeing:keyFactorsSunburn",
        insightTextColor = getAppColors().panther,
        yLabels = listOf("Weather:high", "Weather:med", "Weather:low"),
        data = hourlySunburnModel,
        insightTextStyle = AppTheme.typography.bodyMRegular,
        hasCurrentCircularBackground = true,
        selectedOptionLabelColor = getAppColors().elephant70,
        selectedOptionBackgroundColor = colorToHexString(LightColors.elephant30),
        xAxisDividerColor = getAppColors().black10,
        labelsColor = getAppColors().elephant60
    )
}

/**
 * Keywords are checked in order and the first match wins. "Skin Allergy" yields "allergy" because
 * allergy is tested before skin. An unmatched title such as "Migraine" comes back lowercased as
 * "migraine".
 */
fun getAnalyticsTitle(
    cardTitle: String
): String {
    return if (cardTitle.lowercase().contains("allergy") ||
        cardTitle.lowercase().contains("allergies")) "allergy"
    else if (cardTitle.lowercase().contains("flu")) "flu"
    else if (cardTitle.lowercase().contains("skin")) "skin"
    else if (cardTitle.lowercase().contains("breathing")) "breathing"
    else cardTitle.lowercase()
}

// Maps an allergy risk level (0..4) to its bar colour; anything else falls back to jungle.
fun getBarColorBasedOnLevelForAllergies(riskLevel: Int): Color {
    return when (riskLevel) {
        0 -> LightColors.jungle
        1 -> LightColors.plains
        2 -> LightColors.desert
        3 -> LightColors.volcano
        4 -> LightColors.canyon
        else -> LightColors.jungle
    }
}
