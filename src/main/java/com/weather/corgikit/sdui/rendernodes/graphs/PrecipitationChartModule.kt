/*
 * Renders a server-driven precipitation card whose intensity chart appears only when the forecast
 * holds some positive precipitation rate. The composable gets a keyed view model, starts it inside
 * a DisposableEffect and stops it on disposal, then reads its UI state to build the chart data,
 * the snowfall amounts and the real-time rain toggle. A saveable int tracks which card state is
 * shown. Layer taps navigate to a map page, and toggle clicks go back to the view model.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.designlib.dataviz.modules.PrecipRadarCard
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.graphs.render.ChartWidget
import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallData
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.sdui.rendernodes.notification.toToggleConfig
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

private const val TAG = "PrecipitationChartModule"

@Composable
public fun PrecipitationChartModule(
    nodeInfo: NodeInfo,
    _id: String,
    modifier: Modifier,
    data: SnowfallData?,
    mapConfig: MapConfig,
    notificationConfig: SduiNodeNotificationConfig?,
    pageKey: String,
    navigation: Navigation = LocalNavigation.current,
    logger: Logger = get<Logger>(),
) {
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of PrecipitationChartModule with nodeInfo=$nodeInfo\nnotificationConfig=$notificationConfig"
    }

    val genericIdData = GenericIdData(_id)
    val sduiLogger = get<Logger>()
    val staticAssetsRepository = get<StaticAssetsRepository>()

    // One view model per id, view model type and post index.
    val viewModelKey =
        "${genericIdData.id}-${PrecipitationChartViewModel::class.simpleName}-${LocalPostIndexId.current}-null"
    val viewModel = koinViewModel<PrecipitationChartViewModel>(
        key = viewModelKey,
        parameters = { parametersOf(genericIdData) },
    )

    // Translations are read here so that a change in them restarts the effect below.
    val translations = staticAssetsRepository.translations.collectAsState().value

    // When the id, translations or post index change, onDispose runs first and calls onStop, and
    // then onStart runs again with the current id.
    DisposableEffect(genericIdData, translations, LocalPostIndexId.current) {
        viewModel.onDataChanged(genericIdData)
        onDispose { viewModel.onCleanup() }
    }

    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    val chartData = ChartData.fromViewData(precipitationIntensity = uiState.precipitationData)
    // Nested rate lists are flattened before the check, so [[0.0], [0.0, 0.3]] counts as visible.
    // All-zero or empty rates render nothing at all.
    val isPrecipVisible = chartData.precipitationIntensity.precipRate.flatten().isNotEmpty() &&
        chartData.precipitationIntensity.precipRate.flatten().any { it > 0 }

    if (isPrecipVisible) {

        val snowfallData = Triple(
            uiState.snowfallAmount1,
            uiState.snowfallAmount2,
            uiState.snowfallAmount3,
        )

        // Starts at 1 and is kept across recreation by rememberSaveable. The card reads it and
        // changes it through recomposePrecipModule.
        val moduleState = rememberSaveable { mutableIntStateOf(1) }

        val recomposePrecipModule: (Int) -> Unit = { state ->
            moduleState.intValue = state
        }

        // Does nothing when pageKey is empty, as in the preview.
        val onNavigateToLayerPage = {
            if (pageKey.isNotEmpty()) {
                // Falls back to the radar layer when the map config has no layers.
                val layerName = mapConfig.layers.firstOrNull() ?: "radar"
                navigation.navigateTo(PageKey(pageKey), mapOf(LocalNavigationParam.LayerName to layerName))
            }
        }

        // Shadows the parameter. A null config stays null because of the safe call. A config
        // without a key gets the PRECIPITATIONRTR alert key, and any other config passes through
        // unchanged.
        val notificationConfig = if (notificationConfig?.notificationKey == null) {
            notificationConfig?.copy(
                notificationKey = AlertType.PRECIPITATIONRTR.key,
            ).also { logger.d(TAG, LoggingMetaTags.module) { "notifConfig=$it" } }
        } else notificationConfig

    PrecipRadarCard(
      _id,
      modifier.testTagId("precipitationChartModule"),
      mapConfig,
      uiState.isRealTimeRainToggleOn?.let {
        notificationConfig?.toToggleConfig(it, uiState.isLoading, false)
      },
      data,
      uiState.showRealTimeRainToggle,
      uiState.showSnowData,
      snowfallData,
      moduleState.intValue,
      recomposePrecipModule,
      onNavigateToLayerPage,
      { viewModel.onNotificationToggleClick(it) },
    ) {
      // Draws the PrecipIntensity chart from the same chartData that passed the visibility check,
      // so the chart never draws an all-zero series.
      ChartWidget(
        _id,
        ChartType.PrecipIntensity,
        chartData,
        null,
        logger,
      )
    }
  }
}

@ScreenClasses
@Composable
public fun PrecipitationChartModulePreview() {
    // Supplies sample translations for the chart and radar labels. It passes no data, an empty map
    // config and no notification config.
    PreviewDependencyProvider(
        PreviewResourceProvider(
            translations = mapOf(
                "Common:intensityChart" to "Intensity",
                "Common:radar" to "Radar",
            ),
        ),
    ) {
        PrecipitationChartModule(
            nodeInfo = NodeInfo(),
            _id = "precipitationChartModule",
            modifier = Modifier,
            data = null,
            mapConfig = MapConfig(overlayTitle = null),
            notificationConfig = null,
            pageKey = "",
        )
    }
}
