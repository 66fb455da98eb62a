package com.weather.Weather.daybreak.cards.snapshot

import com.weather.Weather.snapshot.videoExpired
import com.weather.Weather.snapshot.SnapshotVideoReceiverClass
import com.weather.Weather.video.VideoMessage

import io.reactivex.Observable

import javax.inject.Inject

/**
 * A utility class to fetch video messages from the Snapshot video player and parse it down to the number of videos.
 */
class SnapshotVideoFetcher @Inject constructor(private val snapshotVideoReceiver: SnapshotVideoReceiverClass) {
    /**
     * Holds the most recently registered callback so removeCallback unregisters that same
     * instance. A second fetchVideos call overwrites it, so only the latest subscription's
     * callback can be removed.
     */
    private var videoCallback: ((List<VideoMessage>?) -> Unit) = { }

    fun fetchVideos(): Observable<Int> {
        // Emits at most one count and then completes, because the callback unregisters itself on
        // first delivery. Nothing is emitted if the receiver never calls back.
        return Observable.create<Int> { emitter ->
            this.videoCallback = {
                removeCallback()
                val videoSize = findNationalVideosSize(it)
                if (!emitter.isDisposed) {
                    emitter.onNext(videoSize)
                    emitter.onComplete()
                }
            }
            // Registered before requestVideos so that a reply delivered during the request is not
            // missed.
            snapshotVideoReceiver.addVideoCallback(videoCallback)
            snapshotVideoReceiver.requestVideos()
        }
    }

    fun removeCallback() {
        snapshotVideoReceiver.removeVideoCallback(videoCallback)
    }

    /**
     * Counts only messages that have an unexpired snapshotConfig whose dma is null or empty. A null or empty
     * list gives 0.
     */
    private fun findNationalVideosSize(listOfVideoMessages: List<VideoMessage>?): Int {
        val nationalVideos = mutableListOf<VideoMessage>()

        listOfVideoMessages?.forEach { message ->
            message.snapshotConfig
                ?.let { snapshotConfig ->
                    if (!snapshotConfig.videoExpired() && message.snapshotConfig?.dma.isNullOrEmpty()) {
                        nationalVideos.add(message)
                    }
                }
        }
        return nationalVideos.size
    }
}
