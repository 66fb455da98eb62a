package com.weather.corgikit.media

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

/**
 * Registry of which video players currently have audible audio.
 *
 * [isAnyVideoAudible] emits `true` whenever at least one player has unmuted audio. When the set
 * becomes empty the emission is delayed by [silenceGraceMs] (default 2 000 ms), so that a quick
 * mute of one video followed by an unmute of another does not emit `false`. If any player
 * reports audible during that window the delay is cancelled.
 *
 * State is held in a single [MutableStateFlow] that [report] updates atomically.
 */
class VideoAudioRegistry(
    private val silenceGraceMs: Long = DEFAULT_SILENCE_GRACE_MS,
) {
    /**
     * A set, so repeated audible reports for one id count once, and removing an absent id does
     * nothing.
     */
    private val audiblePlayers = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Emits `true` immediately when any video becomes audible, and `false` after
     * [silenceGraceMs] when all videos go silent. A new video becoming audible before the grace
     * period expires cancels the delay without emitting `false`.
     */
    @ExperimentalCoroutinesApi
    val isAnyVideoAudible: Flow<Boolean> = audiblePlayers
        .map { it.isNotEmpty() }
        .distinctUntilChanged()
        .mapLatest { audible ->
            if (!audible) delay(silenceGraceMs)
            audible
        }
        .distinctUntilChanged()

    /** Report whether [playerId] is currently playing with audio unmuted. */
    fun report(playerId: String, audible: Boolean) {
        // update retries on contention, so concurrent reports from several players are not lost.
        audiblePlayers.update { current ->
            if (audible) current + playerId else current - playerId
        }
    }

    companion object {
        const val DEFAULT_SILENCE_GRACE_MS = 2_000L
    }
}
