/*
 * Drives the radar map's playback timeline by passing user actions through to a RadarTimeline and
 * mirroring its state into Compose state. A TimelineDataCalculator turns the overlay legend, unit
 * preference and hourly and fifteen-minute forecast data into the timeline's forecast. attach must
 * be given the map viewport so playback can control its animator. onDataChanged starts collectors
 * for settings, subscription status, units and forecast data, and onCleanup closes the timeline
 * and cancels the collectors.
 */
package com.weather.corgikit.maps.timeline

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.corgikit.sdui.viewdata.FifteenMinuteForecastViewData
import com.weather.corgikit.sdui.viewdata.HourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.pangea.map.MapViewport
import com.weather.util.coroutines.cancelingJob
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.Instant

/**
 * Emits the current animation speed as a Compose snapshot flow and drops repeated values, so the
 * play rate is only reapplied when the setting actually changes.
 */
private fun RadarSettingsViewModel.animationSpeedChanged() =
    snapshotFlow { settings.animationSpeed }.distinctUntilChanged()

/**
 * Same pattern for the autoplay setting.
 */
private fun RadarSettingsViewModel.autoPlayChanged() =
    snapshotFlow { settings.autoplay }.distinctUntilChanged()

internal class RadarTimelineViewModel(
    private val settingsViewModel: RadarSettingsViewModel,
    private val appStateRepository: AppStateRepository,
    private val viewDataProvider: ViewDataProvider,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {

    private var selectedOverlayAnimation = OverlayAnimationConfiguration()
    // Starts at the distant past because no current time is known until an overlay is selected.
    private var now: Instant = Instant.DISTANT_PAST

    private var job by cancelingJob()
    private var animationSpeedChangeJob by cancelingJob()

    private val timelineDataCalculator = TimelineDataCalculator()

    // Built from the fields declared above, which are already initialised by this point. Starts
    // with an empty forecast until data arrives.
    private val timeline: RadarTimeline = RadarTimeline(
        overlay = selectedOverlayAnimation,
        isAutoPlayEnabled = settingsViewModel.settings.autoplay,
        now = now,
        forecast = persistentListOf(),
        coroutineScope = viewModelScope,
    )

    var state: RadarTimelineState by mutableStateOf(RadarTimelineState())
        private set

    // Gives the calculator the default overlay's legend before any forecast is calculated.
    init {
        timelineDataCalculator.layerId = selectedOverlayAnimation.legend
    }

    // Sets the viewport animator's play rate whenever the speed setting changes, then hands the
    // animator to the timeline to drive.
    fun attach(viewport: MapViewport) {
        animationSpeedChangeJob = settingsViewModel.animationSpeedChanged()
            .onEach { viewport.animator.setPlayRate(it.playRate) }
            .launchIn(viewModelScope)

        timeline.attach(viewport.animator)
    }

    // Closes the timeline and stops the collectors from attach and onDataChanged.
    override fun onCleanup() {
        timeline.close()
        job.cancel()
        animationSpeedChangeJob.cancel()
    }

    fun onPlayStateToggled() {
        timeline.onPlayStateToggled()
    }

    fun onPlayheadChanged(progress: Float) {
        timeline.onPlayheadChanged(progress)
    }

    fun onPlayheadDragEnd() {
        timeline.onPlayheadDragEnd()
    }

    fun onPlayheadDragStart() {
        timeline.onPlayheadDragStart()
    }

    fun resumePlayback() {
        timeline.resumePlayback()
    }

    // The layer id is set before recalculating so the forecast matches the new legend. The now
    // parameter goes only to the timeline, and the field of the same name is not updated.
    fun selectOverlay(overlayConfiguration: OverlayAnimationConfiguration, now: Instant) {
        selectedOverlayAnimation = overlayConfiguration
        timelineDataCalculator.layerId = selectedOverlayAnimation.legend
        timeline.setRadarForecast(timelineDataCalculator.calculateData())
        timeline.useOverlay(selectedOverlayAnimation, now)
    }

    fun updateThemeColors(
        pastColor: Color,
        futureColor: Color,
        pastTrackColor: Color,
        futureTrackColor: Color,
    ) {
        timeline.updateThemeColors(
            pastColor,
            futureColor,
            pastTrackColor,
            futureTrackColor
        )
    }

    // Stores the data, then runs every collector as a child of one job, so cancelling that job
    // stops them all together.
    override fun onDataChanged(data: GenericIdData) {
        setData(data)
        job = viewModelScope.launch {
            launch {
                // Copies each timeline state into the observable state property for the UI.
                timeline.state.collect {
                    state = it
                }
            }

            launch {
                settingsViewModel
                    .autoPlayChanged()
                    .collect {
                        timeline.setAutoPlayEnabled(it)
                    }
            }

            launch {
                appStateRepository.flow { it.hasSubscriptions() }.collect {
                    timeline.setPremiumColoring(it)
                }
            }

            launch {
                // A change of units preference rebuilds the forecast and refreshes the timeline
                // data.
                appStateRepository.flow { it.upsxUnitsPreference }.collect {
                    timelineDataCalculator.unitPreference = it
                    timeline.setRadarForecast(timelineDataCalculator.calculateData())
                    timeline.updateTimelineData()
                }
            }

            launch {
                // Observes both forecast types for this node, and a missing view data value is
                // passed on as a null response.
                viewDataProvider.observeViewDataOf<HourlyForecastViewData, FifteenMinuteForecastViewData>(
                    nodeId = data.id,
                ).collect { (hourly, fifteenMinuteForecast) ->
                    timelineDataCalculator.setViewData(
                        hourly?.response,
                        fifteenMinuteForecast?.response
                    )
                    timeline.setRadarForecast(timelineDataCalculator.calculateData())
                    timeline.updateTimelineData()
                }
            }
        }
    }
}
