/*
 * Turns a page name or a view-data key into a JSON POST request for OkHttp. For a page, it
 * resolves the page key, takes an app-state snapshot and lets the page config repository extend
 * the context params. It serializes them inside profiler sections, logs the JSON, and returns the
 * request together with both the param object and its JSON. For view data, it posts the instance
 * key plus the caller's parameters to a separate URL.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.context.toContextParams
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.model.UrlProvider
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.serialization.Adapters
import com.weather.util.logging.Logger
import com.weather.util.profiling.Profiler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds the POST requests for fetching SDUI pages and view data.
 */
class RemoteSduiRequestBuilder(
    private val urlProvider: UrlProvider,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    private val profiler: Profiler,
    internal val adapters: Adapters,
    private val pageCalculatorRepository: PageConfigRepository,
) : SduiRequestBuilder {
    companion object {
        private const val TAG = "RemoteSduiRequestBuilder"
    }

    override suspend fun build(pageName: String, dynamicContextParam: Map<NavigationParam, String>): SduiRequest {
        val url = urlProvider.getSduiUrl()

        // find page key
        val pageKey = pageCalculatorRepository.calculatePage(pageName)

        // serialize params
        val (paramsJson, params) =
            profiler.suspendMeasure("build context data") {
                val state = appStateRepository.snapshot()
                // Only an empty pageKey in the snapshot is replaced by the calculated one, so a
                // non-empty key already in app state is kept even when it differs from the key
                // passed as sduiId.
                val fullAppState = if (state.pageKey.isEmpty()) state.copy(pageKey = pageKey) else state
                val contextParams =
                    pageCalculatorRepository.calculateContextParams(
                        sduiId = pageKey,
                        existingContextParams = fullAppState.toContextParams(dynamicContextParam),
                    )
                // Returning a pair lets the param object and its JSON string leave the profiled
                // block together, to be destructured into paramsJson and params.
                suspendMeasure("context params to json") {
                    adapters.contextParams.toJson(contextParams as Map<String, Any>) to contextParams
                }
            }

        // log params
        logger.d(
            tag = TAG,
            metaTags = LoggingMetaTags.sduiComposer,
        ) {
            "requesting new page with context params=$paramsJson"
        }

        // build request
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val pageRequest =
            Request.Builder()
                .url(url)
                .post(paramsJson.toRequestBody(mediaType))
                .build()
        // The returned JSON is the exact string posted as the body, so callers can reuse it
        // without serializing the params again.
        return SduiRequest(
            pageRequest,
            PageContextParams(
                contextParams = params,
                contextParamsJson = paramsJson,
            ),
        )
    }

    /**
     * Unlike the page overload, this calculates no page key, reads no app state and returns a bare
     * Request with no context params attached.
     */
    override suspend fun build(
        viewDataInstanceKey: ViewDataInstanceKey,
        navigationParam: Map<ViewDataParam, Any>,
    ): Request {
        val url = urlProvider.getViewDataUrl()
        val navigationParamsJson =
            profiler.measure("build navigation params") {
                adapters.viewDataParams.toJson(
                    ViewDataParamsBody(
                        name = viewDataInstanceKey.key,
                        params =
                            navigationParam.entries.associateTo(mutableMapOf()) {
                                // Param keys are flattened to their key strings, so if two entries
                                // share a key string, the one iterated later overwrites the
                                // earlier.
                                it.key.key to it.value
                            },
                    ),
                )
            }

        // log params
        logger.d(
            tag = TAG,
            metaTags = LoggingMetaTags.sduiComposer,
        ) {
            "requesting new viewData with params=$navigationParamsJson"
        }

        // build request
        val mediaType = "application/json; charset=utf-8".toMediaType()
        return Request.Builder()
            .url(url)
            .post(navigationParamsJson.toRequestBody(mediaType))
            .build()
    }
}
