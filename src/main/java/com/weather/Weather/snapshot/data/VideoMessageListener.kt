/*
 * Bridges callbacks from an optional video receiver into a BehaviorSubject of notifications, so a
 * new subscriber gets the latest video message result. registerDataUpdates attaches both callbacks
 * and unregisterDataUpdates removes the same lambda instances. JSON configuration is stored in
 * preferences rather than emitted.
 */
package com.weather.Weather.snapshot.data

import com.weather.Weather.snapshot.SnapshotVideoReceiverClass
import com.weather.Weather.snapshot.Util.SnapshotVideoMessagePrefs
import com.weather.Weather.video.VideoMessage

import io.reactivex.Notification
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class VideoMessageListener(private val videoReceiver: SnapshotVideoReceiverClass?) {
    /**
     * toSerialized orders onNext calls that may arrive from different threads.
     */
    internal val dataSubject: Subject<Notification<VideoMessages>> = BehaviorSubject.create<Notification<VideoMessages>>().toSerialized()
    private val videoCallback = { messages: List<VideoMessage>?  ->
        notifyObserversDataChanged(messages?.let { VideoMessages(messages) })
    }
    private val jsonCallback: (String?) -> Unit = { json: String? ->
        json?.let {
            SnapshotVideoMessagePrefs.setSnapshotVideoMessageConfiguration(json)
        }
    }

    fun registerDataUpdates() {
        videoReceiver?.addVideoCallback(videoCallback)
        videoReceiver?.addJsonDataCallback(jsonCallback)
    }

    fun unregisterDataUpdates() {
        videoReceiver?.removeVideoCallback(videoCallback)
        videoReceiver?.removeJsonDataCallback(jsonCallback)
    }

    private fun notifyObserversDataChanged(data: VideoMessages?) {
        // A null list is sent as an onError Notification value, not a terminal error, so the
        // subject keeps emitting afterwards.
        dataSubject.onNext(data?.let { Notification.createOnNext(data) } ?: Notification.createOnError(NullPointerException("data cannot be null")))
    }
}
