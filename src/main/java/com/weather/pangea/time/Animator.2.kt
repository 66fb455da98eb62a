/*
 * Animates a frame index over a storyboard of frame spans that is anchored at a start time, and
 * that start time can slide forward on a timer. The playhead holds the current frame. Any change
 * to the frame, the start time or the storyboard recomputes the FrameTime and publishes
 * timeChanged. Playback goes through an AnimatorMode. A SimulatedAnimatorMode runs when not
 * playing. play swaps in an AnimationAnimatorMode and stops sliding. stop aborts that mode,
 * returns to a simulated one and restarts sliding. Delays are held in a pauser, which the modes
 * wait on through awaitDelay. All coroutines run in mainScope, and cancelling that scope in
 * dispose is what makes isDisposed true.
 */
package com.weather.pangea.time

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.Round
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.lerp
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.core.startWith
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * The frame parameter is used only as the default for frameTween. The playhead's starting position
 * comes from frameTween.
 */
class Animator(
  dwellRate: TimeSpan? = null,
  frame: Int = 1,
  loopingEnabled: Boolean = true,
  playRate: TimeSpan? = null,
  slidingEnabled: Boolean = true,
  slidingRate: TimeSpan? = null,
  startTime: Instant? = null,
  storyBoard: List<FrameSpan>? = null,
  coroutineContext: CoroutineContext = Dispatchers.Main,
  systemRefreshFlow: Flow<*> = systemRefreshRateTimer(),
  tweeningEnabled: Boolean = false,
  tweeningRate: TimeSpan? = DEFAULT_TWEENING_RATE,
  frameTween: Double = frame.toDouble()
) : Activatable {
  /**
   * Passes null as dwellRate by position and leaves every other parameter at its default.
   */
  constructor(coroutineContext: CoroutineContext) : this(null, coroutineContext = coroutineContext)

  /**
   * Keeps tweening disabled and uses the default refresh flow and tweening rate.
   */
  constructor(
    dwellRate: TimeSpan?,
    frame: Int,
    loopingEnabled: Boolean,
    playRate: TimeSpan?,
    slidingEnabled: Boolean,
    slidingRate: TimeSpan?,
    startTime: Instant?,
    storyBoard: List<FrameSpan>?,
    coroutineContext: CoroutineContext
  ) : this(
    dwellRate,
    frame,
    loopingEnabled,
    playRate,
    slidingEnabled,
    slidingRate,
    startTime,
    storyBoard,
    coroutineContext,
    tweeningEnabled = false
  )

  constructor() : this(null, coroutineContext = Dispatchers.Main)

  /**
   * A null coroutine context or refresh flow in the options falls back to the same defaults as the
   * primary constructor.
   */
  constructor(options: AnimatorOptions) : this(
    options.dwellRate,
    options.frame,
    options.loopingEnabled,
    options.playRate,
    options.slidingEnabled,
    options.slidingRate,
    options.startTime,
    options.storyBoard,
    options.coroutineContext ?: Dispatchers.Main,
    options.systemRefreshFlow ?: systemRefreshRateTimer(),
    options.tweeningEnabled,
    options.tweeningRate,
    options.frameTween
  )

  /**
   * Holds the current delay; a non-null value means isDelayed. Change it only through setPauser so
   * that the delayed and resumed events stay consistent.
   */
  private var pauser: TimeoutCompletable? = null

  /**
   * Each call to startSliding cancels the previous job before launching a new one, so startSliding
   * keeps at most one sliding loop running.
   */
  private var slidingJob: Job? = null
  internal val systemRefreshFlow: Flow<*> = systemRefreshFlow

  private val disposables = CompositeDisposable()
  /**
   * isDisposed reads this scope's isActive, so cancelling the scope is what marks the animator as
   * disposed.
   */
  internal val mainScope = CoroutineScope(SupervisorJob() + coroutineContext)

  private val _storyBoard = StoryBoard(storyBoard ?: DEFAULT_STORYBOARD)

  /**
   * Records whether the start time was defaulted, so that export with excludeDefaults can leave it
   * out.
   */
  private val isDefaultStartTime = startTime == null
  internal val slidingStartTime = SlidingTime(startTime ?: currentTime, slidingEnabled)

  /**
   * The playhead length starts at the storyboard's frame count. The framesChanged subscription in
   * init keeps it in sync after that.
   */
  val playhead = Playhead(_storyBoard.frameCount, frameTween)

  private val playRateSource = createEventSource<TimeSpan>()
  /**
   * Rejects zero, negative and infinite spans before the value is stored and published on
   * playRateSource.
   */
  var playRate by event(
    playRateSource,
    playRate ?: DEFAULT_PLAY_RATE
  ) {
    require(it.isPositive && it.isFinite) {
      "playRate, $it, must be finite and positive"
    }
  }

  private val dwellRateSource = createEventSource<Maybe<TimeSpan>>()
  val dwellRateChanged: EventSource<Maybe<TimeSpan>> = dwellRateSource
  /**
   * Null clears the dwell rate; any non-null value must be finite and positive.
   */
  var dwellRate by optionalEvent(
    dwellRateSource,
    dwellRate
  ) { newRate ->
    if (newRate != null) {
      require(newRate.isPositive && newRate.isFinite) {
        "dwellRate, $newRate, must be finite and positive"
      }
    }
  }

  private val slidingSource = createEventSource<Boolean>()

  private val slidingRateSource = createEventSource<TimeSpan>()
  var slidingRate by event(
    slidingRateSource,
    slidingRate ?: DEFAULT_SLIDING_RATE
  ) {
    require(it.isPositive && it.isFinite) {
      "slidingRate, $it, must be finite and positive"
    }
  }

  private val tweeningRateSource = createEventSource<Maybe<TimeSpan>>()
  var tweeningRate by optionalEvent(
    tweeningRateSource,
    tweeningRate
  ) { newRate ->
    if (newRate != null) {
      require(newRate.isPositive && newRate.isFinite) {
        "tweeningRate, $newRate, must be finite and positive"
      }
    }
  }
  private val tweeningEnabledSource = createEventSource<Boolean>()
  var tweeningEnabled by event(tweeningEnabledSource, tweeningEnabled)

  private val frameRangeSource = createEventSource<Maybe<IntRange>>()
  /**
   * Accepts null, or a non-empty range inside 1..playhead.length. For example, with a length of
   * 10, the range 3..12 fails the upper bound. The range 5..4 passes both bounds and then fails
   * the emptiness check. While a delay is pending, the mode also gets a chance to abort the change
   * through abortChangeIfOutOfLoopRange.
   */
  var frameRange by optionalEvent(
    frameRangeSource,
    null
  ) { value ->
    if (value != null) {
      require(value.first >= 1) {
        "frameRange.first (${value.first}) must be at least 1"
      }
      require(value.last <= playhead.length) {
        "frameRange.last (${value.last}) cannot exceed playhead.length (${playhead.length})"
      }
      require(!value.isEmpty()) {
        "frameRange cannot be empty"
      }
    }

    if (isDelayed) {
      animationMode.abortChangeIfOutOfLoopRange(value)
    }
  }

  private val startedSource = createEventSource<Unit>()
  private val stoppedSource = createEventSource<Unit>()

  private val delayedSource = createEventSource<TimeSpan>()
  private val resumedSource = createEventSource<Unit>()

  /**
   * This source is internal so that the animator modes can publish frame-changing events.
   */
  internal val frameChangingSource = createEventSource<FrameChangingEvent>()

  internal val frameChangeAbortedSource = createEventSource<Unit>()

  private val timeChangedSource = createEventSource<TimeChangedEvent>()

  /**
   * Placeholder value that init replaces straight away with the frame time computed for the
   * starting frame.
   */
  private var frameTime: FrameTime = FrameTime(Instant.fromEpochSeconds(0), null)

  private val loopingChangedSource = createEventSource<Boolean>()
  var loopingEnabled by event(loopingChangedSource, loopingEnabled)

  private var animationMode: AnimatorMode = SimulatedAnimatorMode(this)
  /**
   * Reports false once the animator is disposed, even if the field is still true.
   */
  override var isActive: Boolean = true
    get() = field && !isDisposed
    private set

  init {
    // Computes the initial frame time before any subscription exists, so no recompute handler runs
    // during construction.
    setFrameTime(calculateFrameTime())

    // Falls back to stopping once the current mode no longer animates
    val stopIfInactive = { _: Any ->
      if (!animationMode.isAnimationActive) {
        stop()
      }
    }

    disposables += _storyBoard.framesChanged.subscribe {
      playhead.length = _storyBoard.frameCount
    }
    // Each frame change hands the frame-time recompute to the current mode's abort, so any
    // in-progress transition is interrupted first.
    disposables += playhead.frameChanged.subscribe {
      animationMode.abort {
        setFrameTime(calculateFrameTime())
      }
    }

    // A loop toggle, frame change or length change can leave the current mode with nothing to
    // animate, and in that case playback stops.
    disposables += loopingChanged.subscribe(stopIfInactive)
    disposables += playhead.frameChanged.subscribe(stopIfInactive)
    disposables += playhead.lengthChanged.subscribe(stopIfInactive)

    // A slide of the start time or a storyboard edit moves the times of every frame, so the frame
    // time must be recomputed.
    disposables += slidingStartTime.changeEvent.mergeWith(_storyBoard.framesChanged).subscribe {
      setFrameTime(calculateFrameTime())
    }

    disposables += tweeningEnabledChanged.subscribe {
      animationMode.enableTweening(it)
    }

    // Starts the simulated mode first, and then sliding if it is enabled.
    animationMode.start()
    if (slidingEnabled) startSliding()
  }

  /**
   * The start is startTime plus the current frame's offset, and the end is the next frame's
   * offset. For example, frame 3 of 5 ends where frame 4 begins, while frame 5, the last frame,
   * gets a null end.
   */
  private fun calculateFrameTime(): FrameTime {
    return FrameTime(
      startTime.plus(_storyBoard.calculateTimeForFrame(playhead.frame)),
      when (playhead.frame) {
        length -> null
        else -> startTime.plus(_storyBoard.calculateTimeForFrame(playhead.frame + 1))
      }
    )
  }

  private fun setFrameTime(value: FrameTime) {
    // Skips the event only when both the frame time is unchanged and no slide amount is pending. A
    // pending slide always gets reported.
    if (frameTime == value && slidingStartTime.lastSlideAmount == TimeSpan.ZERO) return

    frameTime = value

    timeChangedSource.trigger(
      TimeChangedEvent(
        value.start,
        slidingStartTime.consumeSlideAmount(),
        ComparableRange(value.start, value.end ?: value.start)
      )
    )
  }

  /**
   * Setting any non-null pauser, including one that replaces another, fires delayed with its
   * duration. Clearing fires resumed only if a pauser existed, so clearing twice is silent.
   */
  private fun setPauser(value: TimeoutCompletable?) {
    val hadPauser = pauser != null
    pauser = value

    if (value != null) {
      delayedSource.trigger(value.duration)
    } else if (hadPauser) {
      resumedSource.trigger(Unit)
    }
  }

  private fun startSliding() {
    slidingJob?.cancel()
    slidingJob = mainScope.launch {
      // Wait out the rest of the interval since the last slide before sliding on regular intervals.
      val timeToAwait: Duration = slidingRate.duration - slidingStartTime.timeSinceSlide
      if (timeToAwait > Duration.ZERO) delay(timeToAwait)

      while (true) {
        // The start time slides only while no animation is active. Ticks that happen during
        // playback do nothing.
        if (!animationMode.isAnimationActive) {
          slidingStartTime.slide()
        }
        delay(slidingRate.inWholeMilliseconds)
      }
    }
  }

  private fun stopSliding() {
    slidingJob?.cancel()
  }

  override fun activate() {
    // Does nothing if the animator is already active, so repeated calls don't restart the sliding
    // timer.
    if (!isActive) {
      isActive = true
      if (slidingEnabled) startSliding()
    }
  }

  /**
   * Suspends until the current delay, if any, has finished.
   * Returns `false` immediately when there is no delay, otherwise `true`.
   */
  internal suspend fun awaitDelay(): Boolean {
    if (pauser == null) {
      return false
    }
    while (pauser?.await() == false);
    // Clearing the pauser here fires resumed for any listener.
    setPauser(null)
    return true
  }

  /**
   * Wraps the [StoryBoard]'s implementation.
   */
  internal fun calculateTimeForFrame(frame: Int) = _storyBoard.calculateTimeForFrame(frame)

  /**
   * Completes the current delay, if any.
   */
  internal fun cancelDelay() {
    // Completes the pauser before clearing it, so that anything still awaiting it finishes.
    pauser?.complete()
    setPauser(null)
  }

  fun cancelSimulation() {
    animationMode.cancelSimulation()
  }

  override fun deactivate() {
    // Clears isActive before stopping, so the stop path sees the animator as inactive and does not
    // restart sliding.
    isActive = false
    stop()
    stopSliding()
  }

  fun delay(duration: TimeSpan) {
    // A zero duration is allowed; only negative durations are rejected. The call is ignored while
    // no animation is active.
    require(!duration.isNegative) { "cannot delay for a negative duration, $duration." }
    // A delay only applies while an animation is active
    if (animationMode.isAnimationActive) {
      val previous = pauser
      // The new pauser is stored before the old one is cancelled, so pauser is never null in
      // between and the awaitDelay loop continues with the new delay.
      setPauser(TimeoutCompletable(duration))
      previous?.cancel()
    }
  }

  override fun dispose() {
    // Cancels the scope first, which ends the sliding loop and any mode coroutines launched in it.
    // After that, no handler can trigger the sources that are completed below.
    mainScope.cancel()
    disposables.dispose()
    // Runs before resumedSource is completed, so a pending delay still publishes resumed.
    setPauser(null)

    playhead.complete()
    frameChangingSource.complete()
    loopingChangedSource.complete()
    slidingRateSource.complete()
    slidingStartTime.complete()
    slidingSource.complete()
    startedSource.complete()
    stoppedSource.complete()
    playRateSource.complete()
    dwellRateSource.complete()
    timeChangedSource.complete()
    tweeningRateSource.complete()
    tweeningEnabledSource.complete()
    frameRangeSource.complete()
    delayedSource.complete()
    resumedSource.complete()
    _storyBoard.dispose()
  }

  @InternalPangeaApi
  fun export(excludeDefaults: Boolean): AnimatorOptions? {
    return AnimatorOptions().apply {
      dwellRate = this@Animator.dwellRate
      loopingEnabled = this@Animator.loopingEnabled

      frameTween = this@Animator.playhead.frameTween
      playRate = this@Animator.playRate.takeIf { !excludeDefaults || it != DEFAULT_PLAY_RATE }
      slidingEnabled = this@Animator.slidingEnabled
      slidingRate = this@Animator.slidingRate.takeIf { !excludeDefaults || it != DEFAULT_SLIDING_RATE }
      startTime = this@Animator.startTime.takeIf { !excludeDefaults || !isDefaultStartTime }
      storyBoard = this@Animator.storyBoard.takeIf { !excludeDefaults || it != DEFAULT_STORYBOARD }
      tweeningRate = this@Animator.tweeningRate
      tweeningEnabled = this@Animator.tweeningEnabled
    }.takeIf { !excludeDefaults || it != AnimatorOptions() }
  }

  fun findFrame(time: Instant): Int {
    return findFrame(time, Round.DOWN)
  }

  fun findFrame(time: Instant, round: Round): Int {
    // Converts the time to a millisecond offset from startTime before asking the storyboard for
    // the frame.
    return _storyBoard.findFrame(time.toEpochMilliseconds() - startTime.toEpochMilliseconds(), round)
  }

  fun findNextFrame(): FramePreview? {
    return animationMode.findNextFrame()
  }

  /**
   * Returns the time of [frame], clamped to the frames of the storyboard.
   */
  fun findTime(frame: Int): Instant {
    // Out-of-range frames are clamped to 1..length, so asking for the frame after the last one
    // returns the last frame's time.
    return startTime.plus(
      _storyBoard.calculateTimeForFrame(frame.coerceIn(1, length))
    )
  }

  fun findFrame(progress: Double) = findFrame(progress, Round.DOWN)

  /**
   * Returns the frame at [progress]
   */
  fun findFrame(progress: Double, round: Round): Int = 1 + when (round) {
    Round.DOWN -> (progress.coerceIn(0.0, 1.0) * (_storyBoard.frameCount - 1)).toInt()
    Round.UP -> ceil((progress.coerceIn(0.0, 1.0) * (_storyBoard.frameCount - 1))).toInt()
    Round.NEAREST -> (progress.coerceIn(0.0, 1.0) * (_storyBoard.frameCount - 1)).roundToInt()
  }

  val currentFrameRange: ComparableRange<Instant>
    get() = ComparableRange(frameTime.start, frameTime.end ?: frameTime.start)

  val delayed: EventSource<TimeSpan>
    get() = delayedSource

  val duration: TimeSpan
    get() = _storyBoard.duration
  /**
   * startWith seeds the current spans so that uniqueUntilChanged has a baseline. drop(1) then
   * removes that seed, so only real duration changes are emitted.
   */
  val durationChanged: EventSource<TimeSpan>
    get() = _storyBoard.framesChanged.startWith(_storyBoard.frameSpans)
      .map { duration }.uniqueUntilChanged().drop(1)

  val endTime: Instant
    get() = startTime.plus(_storyBoard.duration)
  /**
   * The end time moves when either the start time or the duration changes. Repeated values are
   * filtered out.
   */
  val endTimeChanged: EventSource<Instant>
    get() = startTimeChanged.mergeWith(durationChanged).map { endTime }.uniqueUntilChanged()

  val frameChangeAborted: EventSource<Unit>
    get() = frameChangeAbortedSource

  val frameChanged: EventSource<Int>
    get() = playhead.frameChanged
  val frameChanging: EventSource<FrameChangingEvent>
    get() = frameChangingSource

  val frameRangeChanged: EventSource<Maybe<IntRange>>
    get() = frameRangeSource

  /**
   * For example, a play rate of 0.5 seconds gives 2.0 frames per second.
   */
  val framesPerSecond: Double
    get() = playRate.totalSeconds
      .let { 1.0 / it }
  val framesPerSecondChanged: EventSource<Double>
    get() = playRateChanged.map { framesPerSecond }

  val length: Int
    get() = playhead.length

  val loopingChanged: EventSource<Boolean>
    get() = loopingChangedSource.uniqueUntilChanged()

  val playRateChanged: EventSource<TimeSpan>
    get() = playRateSource

  val isDelayed: Boolean get() = pauser != null
  val resumed: EventSource<Unit>
    get() = resumedSource

  val slidingChanged: EventSource<Boolean>
    get() = slidingSource

  /**
   * The setter acts only on a real change. Sliding restarts only when the animator is active and
   * not playing, but the event fires either way.
   */
  var slidingEnabled: Boolean
    get() = slidingStartTime.enabled
    set(value) {
      if (slidingStartTime.enabled != value) {
        slidingStartTime.enabled = value
        if (value) {
          if (!isPlaying && isActive) {
            startSliding()
          }
        } else {
          stopSliding()
        }
        slidingSource.trigger(value)
      }
    }

  val slidingRateChanged: EventSource<TimeSpan>
    get() = slidingRateSource

  var startTime: Instant
    get() = slidingStartTime.time
    set(value) {
      // The change goes through the mode's abort, so a running transition is interrupted before
      // the anchor moves.
      animationMode.abort {
        slidingStartTime.time = value
      }
    }
  val startTimeChanged: EventSource<Instant>
    get() = slidingStartTime.timeChangedEvent

  val started: EventSource<Unit>
    get() = startedSource
  val stopped: EventSource<Unit>
    get() = stoppedSource
  var storyBoard: List<FrameSpan>
    get() = _storyBoard.frameSpans
    set(value) {
      // An equal list is ignored. A new storyboard clears frameRange, because the old range may
      // exceed the new frame count.
      if (value != _storyBoard.frameSpans) {
        animationMode.abort {
          _storyBoard.frameSpans = value
          frameRange = null
        }
      }
    }
  val storyBoardChanged: EventSource<StoryBoardChangedEvent>
    get() = _storyBoard.framesChanged.map { StoryBoardChangedEvent(storyBoard, duration) }

  val time: Instant
    get() = frameTime.start

  val timeChanged: EventSource<TimeChangedEvent>
    get() = timeChangedSource

    /**
     * Interpolates linearly between the current frame and the next frame by the tween percentage.
     * For example, with frames at 0 ms and 1000 ms and a tween percentage of 0.25, the result is
     * 250 ms. findTime clamps frames, so on the last frame both ends are equal.
     */
    val tweenTime: Instant
    get() {
      val currentFrameTime = findTime(playhead.frame).toEpochMilliseconds()
      val nextFrameTime = findTime(playhead.frame + 1).toEpochMilliseconds()
      return Instant.fromEpochMilliseconds(lerp(currentFrameTime, nextFrameTime, playhead.tweenPercentage))
    }

    val tweeningEnabledChanged: EventSource<Boolean>
    get() = tweeningEnabledSource
    val tweeningRateChanged: EventSource<Maybe<TimeSpan>>
    get() = tweeningRateSource

    override val isDisposed: Boolean
    get() = !mainScope.isActive

    val isPlaying: Boolean
    get() = animationMode.isAnimatingMode && !isDisposed

  fun play() {
    // The new mode is switched in only if it reports an active animation. started fires before the
    // old mode is disposed.
    if (!isPlaying && isActive) {
      val mode = AnimationAnimatorMode(this)
      if (mode.isAnimationActive) {
        (startedSource).trigger(Unit)
        stopSliding()
        animationMode.dispose()
        animationMode = mode
        mode.start()
      }
    }
  }

  fun resume() {
    pauser?.complete()
    setPauser(null)
  }

  fun simulate(newFrame: Int) {
    // Uses a queue of 1.
    animationMode.simulate(newFrame, 1)
  }

  fun simulate(newFrame: Int, queue: Int) {
    animationMode.simulate(newFrame, queue)
  }

  @InternalPangeaApi
  fun slideBy(start: Instant?, lastSlide: Instant) {
    // Restarts the sliding loop so its timer lines up with the new last-slide time.
    slidingStartTime.slideBy(start, lastSlide)
    startSliding()
  }

  fun stop() {
    // Does nothing when not playing. When stopping, it disposes the running mode and clears any
    // delay before the abort block switches back to a simulated mode.
    if (!isPlaying) return
    animationMode.dispose()
    setPauser(null)
    // Once the running mode is aborted, fall back to a simulated mode and resume sliding
    animationMode.abort {
      stoppedSource.trigger(Unit)
      animationMode = SimulatedAnimatorMode(this)
      animationMode.start()
      if (isActive && slidingEnabled) {
        // Slides once right away, and then restarts the periodic loop.
        slidingStartTime.slide()
        startSliding()
      }
    }
  }

  @ExperimentalPangeaApi
  fun toOptions(): AnimatorOptions = export(excludeDefaults = false)!!
}
