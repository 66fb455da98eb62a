/*
 * Lists the states the videos card can render: a Loading singleton, an Error wrapping a throwable,
 * and Results carrying the video model and a logo URL. Error and Results implement value equality
 * by hand, so two instances with equal contents compare equal.
 */
package com.weather.Weather.daybreak.cards.videos

import com.weather.Weather.video.VideoListModel

sealed class VideosViewState {
    object Loading : VideosViewState()
    class Error(val error: Throwable) : VideosViewState() {
        override fun equals(other: Any?): Boolean {
            return this === other || (other is Error && error == other.error)
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            return "Error(error=$error)"
        }
    }
    class Results(val videosData: VideoListModel, val logoUrl: String) : VideosViewState() {
        override fun equals(other: Any?): Boolean {
            return this === other || (other is Results && videosData == other.videosData && logoUrl == other.logoUrl)
        }

        override fun hashCode(): Int {
            var result = videosData.hashCode()
            // Combines the field hashes as 31 times the videosData hash plus the logoUrl hash.
            result = 31 * result + logoUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "Results(videosData=$videosData, logoUrl=$logoUrl)"
        }
    }
}
