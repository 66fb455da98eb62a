package com.weather.dal2.video

import io.reactivex.Observable
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET

/**
 * Retrofit interface; its Result wrapper emits network failures as items, not stream errors.
 */
internal interface VideoDataProvider {
    /**
     * Retrieves a stream of video snapshot results
     */
    @GET("cms/v4/list/en_US/video/snapshot")
    fun getVideoSnapshotResult(): Observable<Result<VideoDataSnapshot>>
}
