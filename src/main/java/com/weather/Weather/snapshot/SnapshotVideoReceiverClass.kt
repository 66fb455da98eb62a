/*
 * Shares the result of one snapshot video request with any registered subscribers. requestVideos
 * hands the single inner receiver to the video manager. On completion, each video callback gets
 * the list and then each JSON callback gets the raw data. On error, both groups get null. The add
 * and remove methods replace the callback lists rather than changing them in place.
 */
package com.weather.Weather.snapshot

import com.weather.Weather.video.VideoMessage
import com.weather.Weather.video.playlist.VideoManager
import com.weather.dal2.net.Receiver
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class manages the receiver and any subscribers to that receiver.
 */
@Singleton
class SnapshotVideoReceiverClass
@Inject constructor(private val videoManager: VideoManager) {

    // Each add or remove assigns a new list, so a forEach already running keeps iterating the list
    // it started with, even if a callback unsubscribes itself.
    private var videoAvailableCallbacks: List<(List<VideoMessage>?) -> Unit> = emptyList()
    private var jsonDataCallbacks: List<(String?) -> Unit> = emptyList()
    private val snapshotVideoReceiver = SnapshotVideoReceiver()

    fun requestVideos() {
        videoManager.requestSnapshotVideos(snapshotVideoReceiver)
    }

    inner class SnapshotVideoReceiver : Receiver<List<VideoMessage>, String> {
        override fun onCompletion(result: List<VideoMessage>?, jsonData: String?) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "snapshot feed: %s", result?.size)

            // Empty subscriber lists are only logged; the notify loops below still run and simply
            // do nothing.
            if (videoAvailableCallbacks.isEmpty()) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "videoAvailableCallbacks is empty and we have completion data")
            }
            if (jsonDataCallbacks.isEmpty()) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "jsonDataCallbacks is empty and we have completion data")
            }
            // notify subscribers to this receiver that we got videos
            videoAvailableCallbacks.forEach { function -> function.invoke(result) }
            jsonDataCallbacks.forEach { function -> function.invoke(jsonData) }
        }

        override fun onError(thrown: Throwable?, jsonData: String?) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "error fetching snapshot feed: %s : %s", thrown, jsonData)
            // notify subscribers to this receiver that we got an error
            videoAvailableCallbacks.forEach { function -> function.invoke(null) }
            jsonDataCallbacks.forEach { function -> function.invoke(null) }
        }
    }

    fun addVideoCallback(callback: (List<VideoMessage>?) -> Unit) {
        videoAvailableCallbacks += callback
    }
    // Only one matching entry is removed, found by equality, so callers must pass the same
    // function object they added. A callback added twice stays registered once.
    fun removeVideoCallback(callback: (List<VideoMessage>?) -> Unit) {
        videoAvailableCallbacks -= callback
    }

    fun addJsonDataCallback(callback: (String?) -> Unit) {
        jsonDataCallbacks += callback
    }
    fun removeJsonDataCallback(callback: (String?) -> Unit) {
        jsonDataCallbacks -= callback
    }

    companion object {
        private const val TAG = "SnapshotVideoReceiver"
    }
}
