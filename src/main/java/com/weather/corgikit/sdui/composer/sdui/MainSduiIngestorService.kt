/*
 * Fetches server-driven UI pages and view data over HTTP and returns each outcome as a Result
 * instead of throwing. Both methods follow the same path: build a request through the injected
 * SduiRequestBuilder, send it on the IO dispatcher through the retrier, and time the call under a
 * profiler label. A successful response body becomes CorgiSDUI or CorgiViewData, a non-success
 * status becomes an HttpException failure, and any thrown error is logged and returned as a
 * failure unless the coroutine was cancelled.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.profiling.Profiler
import java.util.Date
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class MainSduiIngestorService(
    private val requestBuilder: SduiRequestBuilder,
    private val httpClient: OkHttpClient,
    private val retrier: NetworkRetrier,
    private val profiler: Profiler,
    private val logger: Logger
): SduiIngestorService {

    override suspend fun getViewAndData(
        pageName: String,
        dynamicContextParam: Map<NavigationParam, String>
    ) : Result<CorgiSDUI> {
        return try {
            // The builder returns a wrapper: its request field is what gets sent, and its
            // contextParams are copied into the resulting CorgiSDUI.
            val request = requestBuilder.build(pageName, dynamicContextParam)
            logger.d("IngestorSvc", LoggingMetaTags.splashScreenIssue) { "getViewAndData: about to request data for page pageName=$pageName" }
            val response = profiler.suspendMeasure("requesting page $pageName") {
                withContext(Dispatchers.IO) {
                    with(retrier) { httpClient.newCall(request.request).enqueueWithRetry() }
                }
            }
            if (response.isSuccessful) {
                // string() consumes the body stream, so the JSON is read once and the same string
                // is both logged and stored.
                val resp = response.body!!.string()
                logger.d("IngestorSvc", LoggingMetaTags.splashScreenIssue) { "getViewAndData: pageName=$pageName, responseJson=$resp" }
                Result.success(
                    CorgiSDUI(pageName,
                              UI(pageName,
                                 Date(),
                                 Date(),
                                 resp),
                              request.contextParams))
            }
            else {
                // Reads the error body for the exception, using an empty string when there is no
                // body.
                val e = SduiIngestorService.HttpException(response.code, response.body?.string() ?: "")
                logger.e("IngestorSvc", LoggingMetaTags.splashScreenIssue, e) { "getViewAndData ERROR: pageName=$pageName, exception=$e" }
                Result.failure(e)
            }
        } catch (e: Throwable) {
            logger.e("IngestorSvc", LoggingMetaTags.splashScreenIssue, e) { "getViewAndData ERROR - Exception: pageName=$pageName, exception=$e" }
            // The catch also traps CancellationException; ensureActive rethrows if this coroutine
            // is cancelled, so a cancellation is never returned as a failed Result.
            coroutineContext.ensureActive()
            Result.failure(e)
        }
    }

    override suspend fun getViewData(
        viewDataInstanceKey : ViewDataInstanceKey,
        navigationParam : Map<ViewDataParam, Any>
    ) : Result<CorgiViewData> {
        return try {
            val request = requestBuilder.build(viewDataInstanceKey, navigationParam)
            val response = profiler.suspendMeasure("requesting viewData for $viewDataInstanceKey") {
                withContext(Dispatchers.IO) {
                    with(retrier) { httpClient.newCall(request).executeWithRetry() }
                }
            }
            if (response.isSuccessful) {
                val resp = response.body!!.string()
                logger.d("IngestorSvc", LoggingMetaTags.splashScreenIssue) { "getViewData: viewDataInstanceKey=$viewDataInstanceKey, responseJson=$resp" }
                // Only the key string of the instance key is kept as the view data's identifier.
                Result.success(CorgiViewData(viewDataInstanceKey.key, Date(), Date(), resp))
            } else {
                val e = SduiIngestorService.HttpException(response.code, response.body?.string() ?: "")
                logger.e("IngestorSvc", LoggingMetaTags.splashScreenIssue, e) { "getViewAndData ERROR: viewDataInstanceKey=$viewDataInstanceKey, exception=$e" }
                Result.failure(e)
            }
        } catch (e: Throwable) {
            logger.e("IngestorSvc", LoggingMetaTags.splashScreenIssue, e) { "getViewData ERROR - Exception: viewDataInstanceKey=$viewDataInstanceKey, exception=$e" }
            // Same cancellation guard as getViewAndData, so a cancelled caller still sees the
            // cancellation.
            coroutineContext.ensureActive()
            Result.failure(e)
        }
    }
}
