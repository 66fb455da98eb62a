/*
 * Models a video player as a finite-state machine whose constants decide, per PlayerEvent, which
 * state comes next and which presenter action goes with it. processEvent picks the target state,
 * hands the current state, target, event, presenter and parameters to stateEntryExitMethodsCall,
 * and returns the target. Events a state does not accept are logged as invalid and return the same
 * state unchanged. The forward path runs UNINITIALIZED, INITIALIZED, PREPARING_MEDIA, CALCULATING,
 * then PLAYING, PAUSE or ENDED. ERROR leads back only to CALCULATING.
 */
package com.weather.corgikit.media

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * stateName is the readable label that toString wraps, so it shows up in both transition log
 * messages.
 */
enum class VideoPlayerState(internal val stateName: String) {
    UNINITIALIZED("Uninitialized") {
        // Entering or leaving the uninitialized state triggers no presenter call.
        override fun beginState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) { }
        override fun exitState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {}

        // Only two events are accepted here: GO_INITIALIZE moves forward, and UNINITIALIZE is a
        // self-transition.
        override fun processEvent(playerEvent: PlayerEvent, stateParameterVideo: VideoPlayerStateParameters, presenter: VideoPlayerPresenter): VideoPlayerState {
            return when (playerEvent) {
                PlayerEvent.GO_INITIALIZE -> {
                    val nextState = INITIALIZED
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                // The current state is passed as both source and target, so the entry/exit helper
                // still runs even though the state does not change.
                PlayerEvent.UNINITIALIZE -> {
                    stateEntryExitMethodsCall(this, this, playerEvent, presenter, stateParameterVideo)
                    return this
                }
                else -> {
                    // For a rejected event, this is passed twice as from and to, so the log line
                    // names the same state twice, followed by the event.
                    logInvalidStateTransition(this, this, playerEvent)
                    return this
                }
            }
        }
    },
    INITIALIZED("Initialized") {
        override fun beginState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {
            // Entering INITIALIZED is the point where the presenter receives the state parameters
            // for initialization.
            presenter.initialize(stateParameterVideo)
        }

        override fun exitState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {}

        override fun processEvent(playerEvent: PlayerEvent, stateParameterVideo: VideoPlayerStateParameters, presenter: VideoPlayerPresenter): VideoPlayerState {
            return when (playerEvent) {
                // GO_PREPARING is the only way out of INITIALIZED, and every other event is
                // rejected.
                PlayerEvent.GO_PREPARING -> {
                    val nextState = PREPARING_MEDIA
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                else -> {
                    logInvalidStateTransition(this, this, playerEvent)
                    return this
                }
            }
        }
    },
    PREPARING_MEDIA("PreparingMedia") {
        override fun beginState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {
            // Preparation receives the same parameters object that initialization was given.
            presenter.prepare(stateParameterVideo)
        }

        override fun exitState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {}

        override fun processEvent(playerEvent: PlayerEvent, stateParameterVideo: VideoPlayerStateParameters, presenter: VideoPlayerPresenter): VideoPlayerState {
            return when (playerEvent) {
                PlayerEvent.GO_CALCULATE -> {
                    val nextState = CALCULATING
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }

                // GO_PLAY is not routed straight to PLAYING here: like GO_CALCULATE it leads to
                // CALCULATING, so preparation is always followed by a calculation pass.
                PlayerEvent.GO_PLAY -> {
                    val nextState = CALCULATING
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                else -> {
                    logInvalidStateTransition(this, this, playerEvent)
                    return this
                }
            }
        }
    },
    CALCULATING("CALCULATING") {
        override fun beginState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {
            // calculate takes no parameters, unlike initialize and prepare.
            presenter.calculate()
        }

        override fun exitState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {}

        // From CALCULATING the player can start playing, pause, end, or go back to
        // PREPARING_MEDIA. GO_ERROR and GO_CALCULATE are rejected here.
        override fun processEvent(playerEvent: PlayerEvent, stateParameterVideo: VideoPlayerStateParameters, presenter: VideoPlayerPresenter): VideoPlayerState {
            return when (playerEvent) {
                PlayerEvent.GO_PLAY -> {
                    val nextState = PLAYING
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                PlayerEvent.GO_PAUSE -> {
                    val nextState = PAUSE
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                PlayerEvent.GO_END -> {
                    val nextState = ENDED
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                // Returning to PREPARING_MEDIA makes its entry step call presenter.prepare again.
                PlayerEvent.GO_PREPARING -> {
                    val nextState = PREPARING_MEDIA
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                else -> {
                    logInvalidStateTransition(this, this, playerEvent)
                    return this
                }
            }
        }
    },
    ERROR("Error") {
        override fun beginState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {
            // Entering ERROR immediately asks the presenter to retry rather than waiting for
            // another event.
            presenter.retry()
        }

        override fun exitState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {}

        // The only accepted way out of ERROR is GO_CALCULATE, which re-enters CALCULATING. Every
        // other event, including GO_PLAY, is rejected and the player stays in ERROR.
        override fun processEvent(playerEvent: PlayerEvent, stateParameterVideo: VideoPlayerStateParameters, presenter: VideoPlayerPresenter): VideoPlayerState {
            return when (playerEvent) {
                PlayerEvent.GO_CALCULATE -> {
                    val nextState = CALCULATING
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                else -> {
                    logInvalidStateTransition(this, this, playerEvent)
                    return this
                }
            }
        }
    },
    PLAYING("Playing") {
        override fun beginState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {
            presenter.playVideo()
        }

        // PLAYING is the only state with a non-empty exit step: leaving it asks the presenter to
        // refresh its latest state parameters.
        override fun exitState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {
            presenter.updateLatestStateParameters()
        }

        // PLAYING accepts the widest set of events: pause, replay, end, error, recalculate and
        // re-prepare.
        override fun processEvent(playerEvent: PlayerEvent, stateParameterVideo: VideoPlayerStateParameters, presenter: VideoPlayerPresenter): VideoPlayerState {
            return when (playerEvent) {
                PlayerEvent.GO_PAUSE -> {
                    val nextState = PAUSE
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                // GO_PLAY while already playing is a self-transition. Source and target are both
                // PLAYING and go through the entry/exit helper.
                PlayerEvent.GO_PLAY -> {
                    stateEntryExitMethodsCall(this, this, playerEvent, presenter, stateParameterVideo)
                    return this
                }
                PlayerEvent.GO_END -> {
                    val nextState = ENDED
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                PlayerEvent.GO_ERROR -> {
                    val nextState = ERROR
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }

                // GO_CALCULATE and GO_PREPARING send a playing video back to earlier stages, for
                // example to recalculate or reload media.
                PlayerEvent.GO_CALCULATE -> {
                    val nextState = CALCULATING
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                PlayerEvent.GO_PREPARING -> {
                    val nextState = PREPARING_MEDIA
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                else -> {
                    logInvalidStateTransition(this, this, playerEvent)
                    return this
                }
            }
        }
    },
    /**
     * The constant is named PAUSE, but its label is "Pausing", and that label is what log messages
     * show.
     */
    PAUSE("Pausing") {

        override fun beginState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {
            presenter.pauseVideo()
        }

        override fun exitState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {}

        // From a pause the player can resume, fail, or re-prepare. GO_END and GO_CALCULATE are
        // rejected, so a paused video cannot end without playing first.
        override fun processEvent(playerEvent: PlayerEvent, stateParameterVideo: VideoPlayerStateParameters, presenter: VideoPlayerPresenter): VideoPlayerState {
            return when (playerEvent) {
                PlayerEvent.GO_PLAY -> {
                    val nextState = PLAYING
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter,stateParameterVideo)
                    return nextState
                }
                // Like the other transitions, this branch runs stateEntryExitMethodsCall, so
                // ERROR's entry step runs before it is returned.
                PlayerEvent.GO_ERROR -> {
                    val nextState = ERROR
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                PlayerEvent.GO_PREPARING -> {
                    val nextState = PREPARING_MEDIA
                    stateEntryExitMethodsCall(this, nextState, playerEvent, presenter, stateParameterVideo)
                    return nextState
                }
                else -> {
                    logInvalidStateTransition(this, this, playerEvent)
                    return this
                }
            }
        }
    },
    /**
     * ENDED is terminal within this enum: its entry step notifies the presenter, and no event
     * leads out of it.
     */
    ENDED("Ended") {
        override fun beginState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {
            presenter.handleWhenVideoEnds()
        }

        override fun exitState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters) {}

        override fun processEvent(playerEvent: PlayerEvent, stateParameterVideo: VideoPlayerStateParameters, presenter: VideoPlayerPresenter): VideoPlayerState {
            // Every event is treated as invalid here, so the machine stays in ENDED.
            logInvalidStateTransition(this, this, playerEvent)
            return this
        }
    };

    /**
     * Entry action for a state. Constants that need no presenter work leave it empty.
     */
    abstract fun beginState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters)
    /**
     * Exit action for a state. Only PLAYING gives it a body.
     */
    abstract fun exitState(presenter: VideoPlayerPresenter, stateParameterVideo: VideoPlayerStateParameters)
    /**
     * Returns the state to use after playerEvent. It returns the receiver itself when the event is
     * rejected or is a self-transition.
     */
    abstract fun processEvent(playerEvent: PlayerEvent, stateParameterVideo: VideoPlayerStateParameters, presenter: VideoPlayerPresenter): VideoPlayerState
    /**
     * Gives log lines such as VideoPlayerState('Playing') instead of the bare constant name.
     */
    override fun toString(): String {
        return "VideoPlayerState('$stateName')"
    }

    companion object {
        private const val TAG = "VideoPlayerState"
        /**
         * Takes varargs so callers can pass source state, target state and event in one call
         * without formatting them first.
         */
        private fun logInvalidStateTransition(vararg args: Any?) {
            val logcat = Logger.logcat
            val video = LoggingMetaTags.video
            // Only build the message when at least one adapter accepts it
            if (logcat.adapters.any { it.filter.d(TAG, video) }) {
                // Arguments are joined with single spaces after the prefix. For example, PAUSE
                // rejecting GO_END gives "Invalid State change: VideoPlayerState('Pausing')
                // VideoPlayerState('Pausing')" followed by the event's string form.
                val message = args.joinToString(separator = " ", prefix = "Invalid State change: ")
                for (adapter in logcat.adapters) {
                    // The filter is checked again for each adapter, so only the adapters that
                    // accept the tag and video meta tags receive the message.
                    if (adapter.filter.d(TAG, video)) {
                        adapter.d(TAG, video.distinct(), message)
                    }
                }
            }
        }

        /**
         * This is the internal counterpart for accepted transitions. It uses the same tag, filter
         * and per-adapter dispatch, with a "State change: " prefix.
         */
        internal fun logStateTransition(vararg args: Any?) {
            val logcat = Logger.logcat
            val video = LoggingMetaTags.video
            if (logcat.adapters.any { it.filter.d(TAG, video) }) {
                val message = args.joinToString(separator = " ", prefix = "State change: ")
                for (adapter in logcat.adapters) {
                    if (adapter.filter.d(TAG, video)) {
                        adapter.d(TAG, video.distinct(), message)
                    }
                }
            }
        }
    }
}
