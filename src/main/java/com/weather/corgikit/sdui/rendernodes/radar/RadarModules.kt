package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.maps.LocaleRadarScope
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.ui.impl.radar.RadarPageTimelineFactory
import com.weather.corgikit.ui.impl.radar.toAnimationSpeed
import com.weather.corgikit.ui.impl.radar.toTimelineData
import com.weather.corgikit.ui.stateless.radar.RadarScreenActions
import com.weather.corgikit.ui.stateless.radar.RadarTimeline
import com.weather.corgikit.ui.stateless.radar.RadarTimelineSpeed
import com.weather.util.ui.ResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.appColors
import com.weather.resources.localTypography
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.PersistentList
import org.koin.compose.koinInject

private const val TAG = "RadarModules"

/**
 * Rain and snow totals around the viewed location: the last 24 hours from the current
 * observations and the next 24 hours summed from the hourly forecast.
 */
@Composable
fun RadarAccumulation(
    _id: String,
    modifier: Modifier = Modifier,
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of RadarAccumulation with _id=$_id" }
    val viewModel = sduiViewModel<RadarAccumulationViewModel>(GenericIdData(_id))
    val ui = viewModel.uiState
    val past = ui.currentObservations?.response?.let {
        Accumulation(rain = it.precip24Hour ?: 0.0, snow = it.snow24Hour ?: 0.0)
    }
    val next = ui.hourlyForecast?.response?.let {
        Accumulation(
            rain = it.qpf.orEmpty().take(24).sum(),
            snow = it.qpfSnow.orEmpty().take(24).sum(),
        )
    }
    if (past == null && next == null) return

    Column(modifier = modifier.padding(horizontal = 17.dp, vertical = 24.dp)) {
        LocalizedText(
            text = "Weather:accumulation",
            style = localTypography.current.bodyLBold,
            color = appColors.panther,
        )
        past?.let { AccumulationRow("Weather:past24Hours", it) }
        next?.let { AccumulationRow("Weather:next24Hours", it) }
    }
}

@Composable
private fun AccumulationRow(title: String, accumulation: Accumulation) {
    Spacer(modifier = Modifier.height(12.dp))
    LocalizedText(text = title, style = localTypography.current.bodySBold, color = appColors.koala50)
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        LocalizedText(
            text = "%.2f".format(accumulation.rain),
            style = localTypography.current.bodyMRegular,
            color = appColors.panther,
        )
        LocalizedText(
            text = "%.1f".format(accumulation.snow),
            style = localTypography.current.bodyMRegular,
            color = appColors.panther,
        )
    }
}

/**
 * The daily forecast of the viewed location as a row of day columns: day, icon, phrase and the
 * day's rain and snow amounts.
 */
@Composable
fun RadarDailyForecast(
    _id: String,
    iconResourceProvider: WeatherIconResourceProvider = koinInject(),
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of RadarDailyForecast with _id=$_id" }
    val viewModel = sduiViewModel<RadarDailyForecastViewModel>(GenericIdData(_id))
    val response = viewModel.uiState.viewData?.response ?: return
    val days = remember(response) {
        val dayPart = response.daypart?.firstOrNull()
        response.dayOfWeek.orEmpty().mapIndexed { index, day ->
            // Day parts alternate day and night; the day part of day N is at 2N, or the night at
            // 2N + 1 once the day part has passed.
            val part = listOf(index * 2, index * 2 + 1).firstOrNull { dayPart?.iconCode?.getOrNull(it) != null }
            DailyForecast(
                day = day,
                icon = iconResourceProvider.drawable(part?.let { dayPart?.iconCode?.getOrNull(it) }),
                phrase = part?.let { dayPart?.wxPhraseShort?.getOrNull(it) } ?: "",
                precip = response.qpf?.getOrNull(index)?.toString() ?: "--",
                precipSnow = response.qpfSnow?.getOrNull(index)?.toString() ?: "--",
                precipType = part?.let { dayPart?.precipType?.getOrNull(it) } ?: "",
            )
        }
    }
    LazyRow(
        modifier = Modifier.padding(start = 17.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        items(days) { forecast ->
            Column(
                modifier = Modifier.width(72.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LocalizedText(text = forecast.day, style = localTypography.current.bodySBold, color = appColors.koala50)
                Image(
                    painter = painterResource(forecast.icon),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                )
                LocalizedText(text = forecast.phrase, style = localTypography.current.bodyMRegular, color = appColors.panther)
                LocalizedText(
                    text = if (forecast.precipType == "snow") forecast.precipSnow else forecast.precip,
                    style = localTypography.current.bodyMRegular,
                    color = appColors.panther,
                )
            }
        }
    }
}

/**
 * The radar page's timeline bar: the timeline of the page's animation (its frames from the
 * selected overlay, played on the map viewport's animator), then [contents] scrolling in a row
 * between the page's spacers and [contentsRight] at its end. On each resume the node's view data
 * keys are recorded again.
 */
@Composable
fun RadarTimelineModule(
    nodeInfo: NodeInfo,
    _id: String,
    modifier: Modifier = Modifier,
    contents: PersistentList<SduiNodeDefinition>,
    contentsRight: PersistentList<SduiNodeDefinition>,
    viewDataProvider: ViewDataProvider = koinInject(),
    logger: Logger = koinInject(),
    timelineFactory: RadarPageTimelineFactory = koinInject(),
    settingsViewModel: RadarSettingsViewModel = koinInject(),
    resources: ResourceProvider = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of RadarTimelineModule with _id=$_id" }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, nodeInfo) {
        val observer = RadarTimelineLifecycleObserver(logger, TAG, LoggingMetaTags.module) {
            viewDataProvider.onViewDataKeysForModule(nodeInfo)
        }
        lifecycle.addObserver(observer)
        RadarTimelineLifecycleDisposable(lifecycle, observer)
    }
    val radar = LocaleRadarScope.current
    val scope = rememberCoroutineScope()
    val timeline = remember { timelineFactory.create(scope, settingsViewModel.settings.autoplay) }
    val viewport = radar.viewport
    DisposableEffect(timeline, viewport) {
        viewport?.let { timeline.attach(it.animator) }
        onDispose { timeline.detach() }
    }
    LaunchedEffect(timeline, radar.overlayAnimation, radar.now) {
        timeline.useOverlay(radar.overlayAnimation.id, radar.overlayAnimation, radar.now)
    }
    val state by timeline.state.collectAsState()
    RadarTimeline(
        state.toTimelineData(resources, settingsViewModel.settings.animationSpeed),
        radar.isFullScreen,
        object : RadarScreenActions {
            override fun onPlayPauseToggle() = timeline.onPlayStateToggled()
            override fun onScrub(position: Float) = timeline.onPlayheadChanged(position)
            override fun onScrubStart() = timeline.onPlayheadDragStart()
            override fun onScrubEnd() = timeline.onPlayheadDragEnd()
            override fun onSpeedSelected(speed: RadarTimelineSpeed) =
                settingsViewModel.onAnimationSpeedSelected(speed.toAnimationSpeed())
        },
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    )
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        LazyRow(modifier = Modifier.weight(1f)) {
            item { leadingSpacerItem() }
            items(contents) { node -> Render(node) }
            item { trailingSpacerItem() }
        }
        contentsRight.forEach { node -> Render(node) }
    }
}
