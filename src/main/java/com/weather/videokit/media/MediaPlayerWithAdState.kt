/*
 * Copies each playing item with the player's ad status, read fresh as each item passes through.
 */
package com.weather.videokit.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<MediaPlayer.PlayingItem>.withAdState(player: MediaPlayer): Flow<MediaPlayer.PlayingItem> {
    return this.map { playingItem ->
        playingItem.copy(isPlayingAd = player.player.isPlayingAd())
    }
}
