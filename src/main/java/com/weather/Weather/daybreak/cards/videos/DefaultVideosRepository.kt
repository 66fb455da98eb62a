/*
 * Wraps a callback-based video loader in a Single and keeps the first non-empty result in memory,
 * so later loads skip the loader. Empty lists fail with a ValidationException and are not cached.
 * Loader errors are logged and passed on.
 */
package com.weather.Weather.daybreak.cards.videos

import com.weather.Weather.video.VideoListModel
import com.weather.Weather.video.loaders.VideoLoader
import com.weather.baselib.util.parsing.ValidationException
import com.weather.dal2.net.Receiver
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DefaultVideosRepository @Inject constructor(val loader: VideoLoader) : VideosRepository {

    @Volatile
    private var cachedValue: VideoListModel? = null

    private fun loadImpl(): Single<VideoListModel> {
        // On a cache hit the stored list is emitted and the loader is not called.
        cachedValue?.let { return Single.fromCallable { it } }
        return Single.create { emitter ->
            loader.load(object : Receiver<VideoListModel, Void> {
                override fun onCompletion(result: VideoListModel, userData: Void?) {
                    // A result that arrives after the subscriber has gone, for example after the
                    // timeout in load, is dropped and not cached.
                    if (!emitter.isDisposed) {
                        if (result.isEmpty()) {
                            emitter.onError(ValidationException("Video List must not be empty"))
                        } else {
                            cachedValue = result
                            emitter.onSuccess(result)
                        }
                    }
                }

                override fun onError(thrown: Throwable, userData: Void?) {
                    LogUtil.e(TAG, LoggingMetaTags.TWC_VIDEOS, "Failed to load videos", thrown)
                    // tryOnError stops an error that arrives after disposal from being reported as
                    // undeliverable.
                    emitter.tryOnError(thrown)
                }
            })
        }
    }

    /**
     * Fails with a TimeoutException if the loader gives no answer within 5 seconds; a cached value
     * returns at once.
     */
    override fun load(): Single<VideoListModel> = loadImpl().timeout(5, TimeUnit.SECONDS)

    companion object {
        private const val TAG = "DefaultVideosRepo"
    }
}
