/*
 * Runs as a background work job that reads a JSON fetch request from its input data and decodes
 * it. It then awaits the static-assets service, fetches sources through the SourcesAsset retrier
 * and merges the result into the persisted sources store. Only the "SourcesAsset" asset type is
 * handled. Missing input, input that decodes to null, any other type, or an Exception thrown along
 * the way each end in a Failure result with a message instead of propagating.
 */
package com.weather.corgikit.staticassets

import android.content.Context
import androidx.work.WorkerParameters
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.features.ErrorFeature
import com.weather.corgikit.staticassets.features.FeatureControl
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import com.weather.util.logging.e
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class StaticAssetFetchWorker(
    context: Context,
    params: WorkerParameters,
) : BaseCompletableWorker(context, params), KoinComponent {
    /**
     * The service comes as a DeferredValue under a named qualifier, so it must be awaited before
     * first use.
     */
    private val service by inject<DeferredValue<StaticAssetsService>>(KoinNamed.Deferred.staticAssetsService)
    private val adapters: Adapters by inject()
    private val logger: Logger by inject()

    override suspend fun doWorkInternal(): WorkerResult = try {
        val requestJson = inputData.getString(INPUT_DATA)
            ?: return WorkerResult.Failure("Missing request data")

        val request = adapters.assetFetchRequest.fromJson(requestJson)
            ?: return WorkerResult.Failure("Invalid request format")

        val assetService = service.await()

        when (request.assetType) {
            SOURCE_ASSETS -> {
                // The getSources call runs inside the SourcesAsset retrier's withRetry, and only
                // its final response is decoded into a FeatureControl.
                val data = StaticAsset.SourcesAsset.retrier.withRetry { assetService.getSources(request.path) }.decodeFeatureControl()
                // The store is resolved within the scope of StaticAsset.SourcesAsset, so it is
                // read off the application context through that object.
                val sourcesStore = with(StaticAsset.SourcesAsset) { applicationContext.store }
                // Merge fetched features over the cached ones, skipping error features
                sourcesStore.updateData { currentData ->
                    val cachedProvidersMap =
                        currentData.features.associateBy { it.featureType }.toMutableMap()

                    // Features are keyed by featureType, so a fetched feature replaces the cached
                    // one of the same type in its existing position. Example: cached [A, B] with
                    // fetched [B2, error C] gives [A, B2].
                    data.features
                        .filter { it !is ErrorFeature }
                        .forEach { cachedProvidersMap[it.featureType] = it }
                    FeatureControl(cachedProvidersMap.values.toList())
                }
                logger.d(
                    TAG,
                    LoggingMetaTags.staticAssets,
                    { "Successfully persisted $SOURCE_ASSETS" }
                )
                // Success is returned only after updateData has completed.
                WorkerResult.Success
            }

            else -> WorkerResult.Failure("Unsupported asset type: ${request.assetType}")
        }
    } catch (e: Exception) {
        logger.e(
            TAG,
            LoggingMetaTags.staticAssets,
            e,
            "Failed to fetch and persist asset",
        )
        WorkerResult.Failure("Failed to fetch and persist asset: ${e.message}")
    }

    internal companion object {
        private const val TAG = "StaticAssetsWorkers"
        /**
         * Callers must put the request JSON under this key, or the job fails with "Missing request
         * data".
         */
        const val INPUT_DATA: String = "input_data"
        /**
         * Must equal the request's assetType string for the fetch branch to run.
         */
        const val SOURCE_ASSETS: String = "SourcesAsset"
    }
}
