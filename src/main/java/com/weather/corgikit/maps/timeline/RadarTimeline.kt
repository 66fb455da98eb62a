/*
 * Keeps a StateFlow of radar slider state in step with an attached Animator. Configuration changes
 * rebuild the time window, track colors and ticks, and reposition the animator. The animator's
 * timeChanged events then feed playhead progress, formatted time and precipitation color back into
 * the state. When playback crosses the "now" position, the animator stops for a short pulse and a
 * coroutine on the given scope resumes it. attach starts animator-driven updates and close ends
 * them, and user drags pause playback and hold progress until the drag ends.
 */
package com.weather.corgikit.maps.timeline

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.getValue
import com.weather.corgikit.setValue
import com.weather.corgikit.toText
import com.weather.corgikit.maps.RadarForecastData
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.time.Animator
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.minus
import com.weather.pangea.time.plus
import com.weather.pangea.time.timeSpanFrom
import com.weather.resources.LightColors
import com.weather.util.datetime.appendPatternWithAmPmUpdate
import com.weather.util.datetime.lowerCaseAmPmSymbols
import com.weather.util.datetime.LocalizedDateFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.time.Instant

/**
 * State holder for the radar timeline slider. Owns the animator subscription,
 * UI state, and animation configuration.
 *
 * When the animation has no frames, a fixed window (2 h past, 8 h total) is used.
 */
public class RadarTimeline(
    private var selectedOverlay: OverlayAnimationConfiguration,
    private var autoPlayEnabled: Boolean,
    now: Instant,
    radarForecast: List<RadarForecastData>,
    colorCalculator: TimeLineColorCalculator = BasicTimeLineColorCalculator,
    scope: CoroutineScope,
    pulseDurationMillis: Long = NOW_PULSE_DURATION_MILLIS
) {

    private val _state = MutableStateFlow(RadarTimelineState())
    public val state: StateFlow<RadarTimelineState> = _state
    /**
     * Delegated to _state, so every assignment publishes a new value to collectors of state.
     */
    private var currentState by _state

    public var radarForecast: List<RadarForecastData> = radarForecast
    private var colorCalculator: TimeLineColorCalculator = colorCalculator
    private val scope = scope
    private val pulseDurationMillis = pulseDurationMillis
    /**
     * Reference instant for the now marker, the forecast cutoff and the fallback window; only
     * useOverlay changes it.
     */
    private var lastNowTime: Instant = now
    private var animator: Animator? = null
    private var disposables = CompositeDisposable()
    private var playheadDragging = false
    private var pulseJob: Job? = null
    /**
     * Progress seen at the previous UI update, compared with the new one to detect crossing the
     * now marker.
     */
    private var previousProgress = 0f
    /**
     * Minutes from window start to lastNowTime; in the fallback window, which starts 2 h before
     * now, this is 120 of 480.
     */
    private var nowPositionMinutes = 0f
    private val tickCalculator = RadarTickCalculator()
    private var pastTrackColor: Color = LightColors.koala30
    private var futureTrackColor: Color = LightColors.elephant30

    private val animationTimeFormatter = LocalizedDateFormatter("EEEE h:mm a", "EEEE HH:mm") {
        appendPatternWithAmPmUpdate(it, lowerCaseAmPmSymbols())
    }

    // region Play state

    public fun onPlayStateToggled() {
        // Cancelling first clears isPulsingAtNow, so a pending pulse job cannot resume playback
        // after the user has toggled.
        cancelNowPulse()
        currentState = currentState.copy(isPlaying = !currentState.isPlaying)
        animator?.let { setAnimatorPlayStatus(it) }
    }

    // endregion

    // region Animation configuration

    public fun setAutoPlayEnabled(enabled: Boolean) {
        if (enabled != autoPlayEnabled) {
            autoPlayEnabled = enabled
            configureAnimation()
        }
    }

    public fun setPremiumColoring(isPremium: Boolean) {
        val newCalc = if (isPremium) PremiumTimeLineColorCalculator else BasicTimeLineColorCalculator
        // Calculators are compared by reference, so choosing the one already in use skips the
        // recompute.
        if (newCalc === colorCalculator) return
        colorCalculator = newCalc
        updateTimelineData()
    }

    public fun useOverlay(overlay: OverlayAnimationConfiguration, now: Instant) {
        selectedOverlay = overlay
        lastNowTime = now
        configureAnimation()
    }

    /**
     * Recomputes only track colors, the now position and ticks, leaving the animator, playhead and
     * play state as they are.
     */
    public fun updateTimelineData() {
        val configuration = calculateAnimation(lastNowTime, selectedOverlay)
        val (startTime, duration) = calculateAnimationStats(configuration)
        nowPositionMinutes = lastNowTime.timeSpanFrom(startTime).totalMinutes.toFloat()
        currentState = currentState.copy(
            trackColors = colorCalculator.calculate(startTime, lastNowTime, duration, radarForecast, pastTrackColor, futureTrackColor),
            nowPosition = nowPositionMinutes,
            ticks = tickCalculator.calculate(startTime, lastNowTime, duration, selectedOverlay.tickInterval)
        )
    }

    private fun configureAnimation() {
        // Drops the previous timeChanged subscription before listenToAnimator adds a new one, so
        // updates are not delivered twice.
        disposables.clear()
        val configuration = calculateAnimation(lastNowTime, selectedOverlay)
        val (startTime, duration, hasContent) = calculateAnimationStats(configuration)
        nowPositionMinutes = lastNowTime.timeSpanFrom(startTime).totalMinutes.toFloat()
        // Restarting from 0 lets a later pass over the now marker count as a crossing again.
        previousProgress = 0f
        cancelNowPulse()
        // Auto-play only starts when the storyboard has frames; an empty one leaves the slider
        // disabled and stopped.
        val shouldPlay = hasContent && autoPlayEnabled

        var updatedState = currentState.copy(
            enabled = hasContent,
            isPlaying = shouldPlay,
            playheadDuration = duration.totalMinutes.toFloat(),
            playheadProgress = 0f,
            nowPosition = nowPositionMinutes,
            trackColors = colorCalculator.calculate(startTime, lastNowTime, duration, radarForecast, pastTrackColor, futureTrackColor),
            ticks = tickCalculator.calculate(startTime, lastNowTime, duration, selectedOverlay.tickInterval)
        )

        // Without an animator the state still gets the window, colors and ticks, but no time text
        // or precipitation color.
        animator?.let { animator ->
            animator.startTime = configuration.startTime
            animator.storyBoard = configuration.storyBoard
            if (autoPlayEnabled) {
                // Auto-play rewinds to the first frame, while manual mode parks the playhead on
                // the frame containing now.
                animator.playhead.moveToStart()
            } else {
                animator.playhead.moveInRange(animator.findFrame(lastNowTime))
            }
            if (shouldPlay) animator.play() else animator.stop()
            listenToAnimator(animator)
            // Fills progress, time text and precipitation color from the position the playhead was
            // just moved to.
            updatedState = calculateUiState(animator, updatedState)
        }

        currentState = updatedState
    }

    /**
     * Sums frame spans to get the window; a zero total falls back to 8 h starting 2 h before now,
     * so 14:00 gives 12:00 to 20:00 with hasContent false.
     */
    private fun calculateAnimationStats(configuration: AnimationConfiguration): Triple<Instant, TimeSpan, Boolean> {
        val total = configuration.storyBoard.fold(TimeSpan.ZERO) { acc, frame -> acc.plus(frame.span) }
        val hasContent = total != TimeSpan.ZERO
        return if (hasContent) {
            Triple(configuration.startTime, total, true)
        } else {
            Triple(lastNowTime.minus(NON_ANIMATION_PAST_DURATION), NON_ANIMATION_TOTAL_DURATION, false)
        }
    }

    // endregion

    // region Playhead positioning

    public fun onPlayheadChanged(progress: Float) {
        // Progress is in minutes from the animator's start time and is truncated, so 90.7 seeks to
        // the frame at start plus 90 minutes.
        currentState = currentState.copy(playheadProgress = progress)
        val animator = animator ?: return
        val targetIndex = animator.findFrame(animator.startTime.plus(TimeSpan(minutes = progress.toLong())))
        animator.playhead.moveInRange(targetIndex)
    }

    /**
     * Clearing the flag lets calculateUiState read progress from the animator again instead of
     * keeping the dragged value.
     */
    public fun onPlayheadDragEnd() {
        playheadDragging = false
        animator?.let { updateUiState(it) }
    }

    /**
     * Setting isPlaying to false means the end of the drag does not restart playback by itself.
     */
    public fun onPlayheadDragStart() {
        playheadDragging = true
        cancelNowPulse()
        if (currentState.isPlaying) {
            currentState = currentState.copy(isPlaying = false)
            animator?.stop()
        }
    }

    // endregion

    // region Animator

    public fun attach(animator: Animator) {
        this.animator = animator
        // close disposes the composite, so a re-attach swaps in a new one before
        // configureAnimation subscribes.
        if (disposables.isDisposed) disposables = CompositeDisposable()
        animator.slidingEnabled = false
        configureAnimation()
    }

    public fun close() {
        cancelNowPulse()
        disposables.dispose()
        animator = null
    }

    /**
     * Restarts the animator only if the state says playing and neither a drag nor a now pulse is
     * holding it.
     */
    public fun resumePlayback() {
        val animator = animator ?: return
        if (currentState.isPlaying && !playheadDragging && !currentState.isPulsingAtNow) {
            animator.play()
        }
    }

    private fun listenToAnimator(animator: Animator) {
        disposables += animator.timeChanged.subscribe {
            updateUiState(animator)
        }
    }

    private fun setAnimatorPlayStatus(animator: Animator) {
        if (currentState.isPlaying) animator.play() else animator.stop()
    }

    // endregion

    // region UI state

    private fun calculateUiState(animator: Animator, currentTimeline: RadarTimelineState): RadarTimelineState {
        // Same fallback as calculateAnimationStats, but anchored on the animator's start time.
        val (startTime, totalDuration) = if (animator.duration == TimeSpan.ZERO) {
            animator.startTime.minus(NON_ANIMATION_PAST_DURATION) to NON_ANIMATION_TOTAL_DURATION
        } else {
            animator.startTime to animator.duration
        }
        // While dragging, the user's thumb position wins over animator events.
        val progress = if (playheadDragging) {
            currentTimeline.playheadProgress
        } else {
            animator.time.timeSpanFrom(startTime).totalMinutes.toFloat()
        }
        val forecast = findForecast(animator.time)

        return currentTimeline.copy(
            playheadProgress = progress,
            playheadDuration = totalDuration.totalMinutes.toFloat(),
            time = animationTimeFormatter.toText(animator.time),
            precipColor = forecast?.precipColor
        )
    }

    // endregion

    // region Forecast lookup

    private fun findForecast(time: Instant): RadarForecastData? {
        // Past frames get no forecast, so precipColor is null up to and including now. Later
        // frames take the last list entry whose validTime is not after the frame time.
        if (time <= lastNowTime) return null
        return radarForecast.lastOrNull { it.validTime <= time }
    }

    // endregion

    // region "Now" pulse

    private fun updateUiState(animator: Animator) {
        val updatedState = calculateUiState(animator, currentState)
        currentState = updatedState
        maybeTriggerNowPulse(updatedState.playheadProgress)
    }

    private fun maybeTriggerNowPulse(newProgress: Float) {
        val nowPos = nowPositionMinutes
        val prev = previousProgress
        // Stored before the checks, so each progress value is compared exactly once.
        previousProgress = newProgress

        // Only a forward pass counts: with now at 120, going from 115 to 125 triggers, while going
        // from 125 back to 115 or starting at 120 does not.
        val crossedNow = prev < nowPos && newProgress >= nowPos
        // A now marker at the very start or end of the window never pulses.
        val atValidNowPos = nowPos > 0f && nowPos < currentState.playheadDuration
        if (crossedNow && atValidNowPos &&
            currentState.isPlaying && !playheadDragging && !currentState.isPulsingAtNow
        ) {
            startNowPulse()
        }
    }

    /**
     * Marks the pulse and stops the animator; after the delay the job clears the flag and resumes
     * only if still playing and not dragging.
     */
    private fun startNowPulse() {
        currentState = currentState.copy(isPulsingAtNow = true)
        animator?.stop()
        // Cancels any earlier job so at most one delayed resume is pending.
        pulseJob?.cancel()
        pulseJob = scope.launch {
            delay(pulseDurationMillis)
            currentState = currentState.copy(isPulsingAtNow = false)
            if (currentState.isPlaying && !playheadDragging) {
                animator?.play()
            }
        }
    }

    /**
     * The state is written only when the flag is set, so calling this while idle emits nothing.
     */
    private fun cancelNowPulse() {
        pulseJob?.cancel()
        pulseJob = null
        if (currentState.isPulsingAtNow) {
            currentState = currentState.copy(isPulsingAtNow = false)
        }
    }

    // endregion

    // region Theming

    public fun updateThemeColors(pastColor: Color, futureColor: Color, pastTrack: Color, futureTrack: Color) {
        // Tick colors live on tickCalculator and track colors here; if all four are unchanged,
        // nothing is recomputed.
        val tickChanged = tickCalculator.pastTickColor != pastColor || tickCalculator.futureTickColor != futureColor
        val trackChanged = pastTrackColor != pastTrack || futureTrackColor != futureTrack
        if (!tickChanged && !trackChanged) return
        tickCalculator.pastTickColor = pastColor
        tickCalculator.futureTickColor = futureColor
        pastTrackColor = pastTrack
        futureTrackColor = futureTrack
        updateTimelineData()
    }

    // endregion

    public companion object {
        public const val NOW_PULSE_DURATION_MILLIS: Long = 300L
        public val NON_ANIMATION_PAST_DURATION: TimeSpan = TimeSpan(hours = 2L)
        public val NON_ANIMATION_TOTAL_DURATION: TimeSpan = TimeSpan(hours = 8L)
    }
}
