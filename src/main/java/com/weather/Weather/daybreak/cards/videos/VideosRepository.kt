/*
 * Source of the video list for the card, delivered as a single success or failure.
 */
package com.weather.Weather.daybreak.cards.videos

import com.weather.Weather.video.VideoListModel

import io.reactivex.Single

interface VideosRepository {
    fun load(): Single<VideoListModel>
}
