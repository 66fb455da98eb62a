/*
 * Helpers for EndCard: videoUri parses backgroundVideo as a Uri, and getLocationDataSource defers
 * a one-item stream holding onNext for a location or onComplete for null.
 */
@file:JvmName("EndCardKt")

package com.weather.Weather.snapshot

import android.net.Uri

import com.weather.dal2.locations.SavedLocation

import io.reactivex.Notification
import io.reactivex.Observable

import java.util.concurrent.Callable

internal fun EndCardConfig.videoUri(): Uri = Uri.parse(backgroundVideo)
internal fun SavedLocation?.getLocationDataSource(): Observable<Notification<SavedLocation>> = Observable.defer(Callable {
    return@Callable Observable.just(if (this != null) Notification.createOnNext(this) else Notification.createOnComplete<SavedLocation>())
})
