/*
 * Copies each PlayingItem with the player's isPlayingAd flag as read at the moment the item
 * arrives, then forwards the copy downstream.
 */
package com.weather.videokit.media

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps emitted PlayingItems to include if an ad is being shown and emits them to the next collector.
 */
internal class MediaPlayerMapCollector<T>(private val collector: FlowCollector<MediaPlayer.PlayingItem>, private val mediaPlayer: MediaPlayer) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as MediaPlayer.PlayingItem).copy(isPlayingAd = mediaPlayer.player.isPlayingAd))
    }
}
