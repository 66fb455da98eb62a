/*
 * Supplies video message notifications from the snapshot video receiver to a DataManager.
 */
package com.weather.Weather.snapshot.data

import com.weather.Weather.snapshot.SnapshotVideoReceiverClass
import io.reactivex.Notification
import io.reactivex.Observable
import javax.inject.Inject

class VideoMessagesDataManager @Inject constructor(videoReceiver: SnapshotVideoReceiverClass) :
        DataManager<VideoMessages> (
                Observable.defer<Notification<VideoMessages>> {
                    /**
                     * Deferred, so each subscription builds and registers its own listener.
                     */
                    val listener = VideoMessageListener(videoReceiver)
                    listener.registerDataUpdates()
                    /**
                     * Disposing the subscription unregisters that same listener.
                     */
                    return@defer listener.dataSubject.doOnDispose { listener.unregisterDataUpdates() }
                }
        )
