/*
 * Renders the breathing breakdown module as server-driven UI by turning nullable string props into
 * one look object and handing five view models' UI states to AirQualityPage. The composable logs
 * its composition, builds the look, then creates a breakdown model from that look and id. Air
 * quality, pollen, weather and flu models share the same id, and the flu model also takes the two
 * strain values from subTabs. A preview feeds AirQualityPage fixed sample states directly, with no
 * view models involved.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.AirQualityViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModelData
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.FluBreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.FluBreakdownViewModelData
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.PollenViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.WeatherViewModel
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get

/**
 * Serves as both the debug log tag and the key passed to each adapter filter.
 */
private const val TAG = "DonutChartModule"

/**
 * The provider and logger default to Koin lookups, so callers normally pass only the node's props,
 * loading flag and sub-tabs.
 */
@Composable
fun BreathingDonutChartModule(
    _id: String,
    modifier: Modifier,
    nodeInfo: NodeInfo,
    propOne: String?,
    propTwo: String?,
    propThree: String?,
    propFour: String?,
    propFive: String?,
    propSix: String?,
    propSeven: String?,
    propEight: String?,
    propNine: String?,
    propTen: String?,
    propEleven: String?,
    isLoading: Boolean,
    subTabs: SubTabs,
    provider: ResourceProvider = get(),
    logger: Logger = get(),
) {
    val module = LoggingMetaTags.module
    // The any check runs first so the interpolated message, including nodeInfo, is built only when
    // at least one adapter accepts debug output for this tag and module.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of DonutChartModule with nodeInfo=$nodeInfo"
        // Each adapter is checked again because a single accepting adapter must not cause the rest
        // to log.
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }
    // Each null prop becomes an empty string through orEmpty, so UILook always gets eleven
    // non-null strings in a fixed positional order.
    val look =
        UILook(
            propOne.orEmpty(),
            propTwo.orEmpty(),
            propThree.orEmpty(),
            propFour.orEmpty(),
            propFive.orEmpty(),
            propSix.orEmpty(),
            propSeven.orEmpty(),
            propEight.orEmpty(),
            propNine.orEmpty(),
            propTen.orEmpty(),
            propEleven.orEmpty(),
            isLoading,
            subTabs,
        )
    // The fixed 614 dp height keeps the module's size the same whatever AirQualityPage draws
    // inside it, and the preview uses the same height.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(614.dp)
                .testTagId("breathingDonutChartModule"),
        contentAlignment = Alignment.Center,
    ) {
        // Only the breakdown model receives the look, so the props reach AirQualityPage only
        // through model.uiState.
        val model: BreakdownViewModel =
            sduiViewModel(
                BreakdownViewModelData(
                    look,
                    _id,
                ),
            )
        // These three models are keyed only by the shared id, so they take nothing from the props.
        val airQualityModel: AirQualityViewModel = sduiViewModel(GenericIdData(_id))
        val pollenModel: PollenViewModel = sduiViewModel(GenericIdData(_id))
        val weatherModel: WeatherViewModel = sduiViewModel(GenericIdData(_id))
        // The flu model gets the strain selections from subTabs alongside the id.
        val fluModel: FluBreakdownViewModel =
            sduiViewModel(
                FluBreakdownViewModelData(
                    _id,
                    subTabs.fluStrainA,
                    subTabs.fluStrainB,
                ),
            )
        // The arguments are positional, so the states must keep this order: air quality, pollen,
        // weather, breakdown, then flu.
        AirQualityPage(
            _id,
            provider,
            airQualityModel.uiState,
            pollenModel.uiState,
            weatherModel.uiState,
            model.uiState,
            fluModel.uiState,
        )
    }
}

@Preview
@Composable
fun NavigationTabPreview() {
    // Only these two keys map to drawables, so other resources requested by the page are not
    // covered by this map.
    val provider =
        PreviewResourceProvider(
            mapOf(
                "dew_point" to R.drawable.ic_expand,
                "humidity" to R.drawable.ic_collapse,
            ),
        )

    // Sample values stand in for a loaded air quality state with source text, scale, pollutant
    // labels and two numbers.
    val airQuality =
        AirQualityViewModel.UI(
            "Source: Contains Copernicus Atmosphere Monitoring \n" +
                "Service information 2023 and/or modified \n" +
                "Copernicus Atmosphere Monitoring Service information 2023",
            "EPA",
            "Micro Dust/PM2.5",
            "PRIMARY POLLUTANT",
            "Good 3.79ug/m3",
            14f,
            500,
        )

    val pollen =
        PollenViewModel.UI(
            "Highest",
            true,
            125,
            "Contributors text",
        )

    val weather =
        WeatherViewModel.UI(
            "40",
            "40",
            "12",
            "23",
            "52",
        )
    // An empty map gives the flu state no entries.
    val fluData = FluBreakdownViewModel.UI(emptyMap())

    // The tab list includes Air Quality, Pollen and Weather only, so no flu tab appears in the
    // preview.
    val look =
        BreakdownViewModel.UI(
            persistentListOf(
                BreakdownViewModel.Tab.AirQuality,
                BreakdownViewModel.Tab.Pollen,
                BreakdownViewModel.Tab.Weather,
            ),
            "WellBeing:todaysBiggestImpacts",
            "Primary pollutant",
            getAppColors().panther,
            getAppColors().koala20,
            getAppColors().jellyFish,
            getAppColors().flamingo30,
            LightColors.pureWhite,
            LightColors.pureWhite,
            LightColors.pureWhite,
            getAppColors().urchinViolet30,
        )

    // The fixed 375 dp width and white background frame the page like a phone screen.
    Box(
        modifier =
            Modifier
                .background(LightColors.pureWhite)
                .width(375.dp)
                .height(614.dp),
        contentAlignment = Alignment.Center,
    ) {
        // An empty id is passed because no view model is looked up here.
        AirQualityPage(
            "",
            provider,
            airQuality,
            pollen,
            weather,
            look,
            fluData,
        )
    }
}
