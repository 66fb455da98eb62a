/*
 * Passes on only PlayingItems that carry a MediaItem; the unchecked cast makes any other value
 * type throw a ClassCastException.
 */
package com.weather.videokit.media

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that filters out emitted PlayingItems that do not have a MediaItem.
 */
internal class MediaPlayerFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as MediaPlayer.PlayingItem).mediaItem != null) {
            collector.emit(value)
        }
    }
}
