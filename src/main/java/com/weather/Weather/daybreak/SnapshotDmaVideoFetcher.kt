/*
 * Wraps a one-shot callback from the snapshot video receiver in an RxJava Single that yields the
 * first unexpired video whose DMA matches the current location, or an absent Optional. fetchVideos
 * registers a self-removing callback and then requests videos. removeCallback unregisters the
 * callback stored by the latest fetchVideos subscription.
 */
package com.weather.Weather.daybreak

import com.google.common.base.Optional
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.snapshot.SnapshotVideoReceiverClass
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.videoExpired
import com.weather.Weather.video.VideoMessage
import com.weather.dal2.locations.SavedLocation

import io.reactivex.Single

import javax.inject.Inject

class SnapshotDmaVideoFetcher @Inject constructor(internal val snapshotVideoReceiver: SnapshotVideoReceiverClass) {
    internal var videoCallback: (List<VideoMessage>) -> Unit = {}

    /**
     * tries to fetch the dma video one time
     */

    fun fetchVideos() : Single<Optional<VideoMessage>> {
        return Single.create<Optional<VideoMessage>> {
            // lateinit lets the lambda refer to itself, so it can unregister on its first delivery
            // and each subscription handles only one batch.
            lateinit var callback: (List<VideoMessage>) -> Unit
            callback = { videos ->
                snapshotVideoReceiver.removeVideoCallback(callback)
                val selectedVideo = findDMAVideo(videos, LocationManager.locationManager.currentLocation)

                if (!it.isDisposed) {
                    it.onSuccess(Optional.fromNullable(selectedVideo))
                }
            }

            // Overwritten on each subscription, so removeCallback reaches only the newest
            // callback.
            videoCallback = callback

            // Registering before the request means a reply delivered during requestVideos is not
            // missed.
            snapshotVideoReceiver.addVideoCallback(callback)
            snapshotVideoReceiver.requestVideos()
        }
    }

    fun removeCallback() {
        snapshotVideoReceiver.removeVideoCallback(videoCallback)
    }

    /**
     * Finds the DMA video.
     *
     * @param result a list of videos
     * @return the first non-expired video whose DMA matches the location, or null
     */
     fun findDMAVideo(result: List<VideoMessage>?, savedLocation: SavedLocation?): VideoMessage? {
        var localVideo: VideoMessage? = null
        result?.let {
            val nonExpiredVideos = it.filter { video ->
                val config = video.snapshotConfig
                // Videos with no snapshot config pass this filter, but their DMA below is null, so
                // they are never chosen.
                config == null || !videoExpired(config)
            }

            for (video in nonExpiredVideos) {
                val dma = video.snapshotConfig?.dma

                // A null or empty DMA never matches, and when several videos match, list order
                // decides which one is returned.
                if (!dma.isNullOrEmpty() && SnapshotUtils.isDmaLocation(dma, savedLocation)) {
                    localVideo = video
                    break
                }
            }
        }

        return localVideo
    }
}
