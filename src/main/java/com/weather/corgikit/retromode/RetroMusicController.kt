package com.weather.corgikit.retromode

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Decides when Retro Mode's background music track should be playing and drives
 * [RetroMusicPlayer] accordingly.
 *
 * Depends only on the [RetroMusicPlayer] and [RetroAudioFocusManager] interfaces and on the
 * incoming signals ([effectiveMusic], [isVideoAudible], [onForeground]/[onBackground]).
 *
 * Policy: play whenever foregrounded && music is effectively enabled && video audio is NOT
 * audible.
 */
class RetroMusicController(
	effectiveMusic: Flow<Boolean>,
	isVideoAudible: Flow<Boolean>,
	private val player: RetroMusicPlayer,
	private val audioFocus: RetroAudioFocusManager,
	dispatchers: AppDispatchers,
	private val logger: Logger,
) {
	/**
	 * SupervisorJob keeps one failing collector from cancelling the others.
	 */
	private val scope = CoroutineScope(SupervisorJob() + dispatchers.main)
	// Serializes every read-modify-write of the external-state booleans + the reconcile side effect
	// so the three flow collectors / onForeground / onBackground can't interleave.
	private val mutex = Mutex()

	// External state reconciled against. Written only under [mutex].
	private var foreground: Boolean = false
	/**
	 * All three start false, so nothing plays until onForeground runs and effectiveMusic emits
	 * true.
	 */
	private var musicEffective: Boolean = false
	private var videoAudible: Boolean = false

	// True only while the player holds focus + has the volume/play applied. Drives play-vs-stop and
	// the focus handling; kept distinct from the desired-play predicate so we can tell "should be
	// playing" from "is currently playing".
	private var playing: Boolean = false

	init {
		effectiveMusic.onEach { value ->
			mutex.withLock {
				musicEffective = value
				reconcile()
			}
		}.launchIn(scope)

		isVideoAudible.onEach { value ->
			mutex.withLock {
				videoAudible = value
				reconcile()
			}
		}.launchIn(scope)

		// Audio-focus policy: pause on transient loss, duck on duck-able loss, stop + release on
		// permanent loss (clearing our local play flag).
		audioFocus.focusEvents.onEach { focus ->
			mutex.withLock { onFocusChange(focus) }
		}.launchIn(scope)
	}

	/** Targeted drive off an audio-focus change; only meaningful while we hold playback. */
	private fun onFocusChange(focus: RetroAudioFocus) {
		// Focus events are ignored unless this controller started playback. A transient pause
		// leaves playing true, so a later Gained resumes it while reconcile does nothing.
		if (!playing) return
		when (focus) {
			RetroAudioFocus.Gained -> {
				// Restores full volume in case an earlier duck lowered it to DUCK_VOLUME.
				player.setVolume(FULL_VOLUME)
				player.play()
			}
			RetroAudioFocus.LostTransient -> player.pause()
			RetroAudioFocus.LostTransientCanDuck -> player.setVolume(DUCK_VOLUME)
			RetroAudioFocus.Lost -> {
				player.stop()
				audioFocus.abandonFocus()
				// After a permanent loss, music stays stopped until a later signal change makes
				// reconcile request focus again.
				playing = false
			}
		}
	}

	/** Idempotent: starts/stops the player + (re)holds focus based on the current external state. */
	private fun reconcile() {
		// For example, foregrounded with music on but video audible gives false, so any current
		// playback stops.
		val shouldPlay = foreground && musicEffective && !videoAudible
		when {
			shouldPlay && !playing -> {
				// If focus is refused, playing stays false, so the next signal change retries the
				// request.
				if (audioFocus.requestFocus()) {
					player.setVolume(FULL_VOLUME)
					player.play()
					playing = true
					logger.logDebug(
						TAG,
						LoggingMetaTags.module,
						"retro music: play",
					)
				}
			}
			!shouldPlay && playing -> {
				player.stop()
				audioFocus.abandonFocus()
				playing = false
				logger.logDebug(
					TAG,
					LoggingMetaTags.module,
					"retro music: stop",
				)
			}
		}
	}

	/** Called when the app backgrounds — stops audio and releases focus. */
	fun onBackground() {
		scope.launch {
			mutex.withLock {
				foreground = false
				reconcile()
			}
		}
	}

	/** Called when the app foregrounds — starts playback if policy allows. */
	fun onForeground() {
		scope.launch {
			mutex.withLock {
				foreground = true
				reconcile()
			}
		}
	}

	private companion object {
		const val TAG = "RetroMusicController"
		const val FULL_VOLUME = 1.0f
		const val DUCK_VOLUME = 0.2f
	}
}
