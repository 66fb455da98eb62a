/*
 * Runs as a WorkManager job that reads a JSON request from its input data, waits for the deferred
 * service, downloads and decodes each source path concurrently on the IO dispatcher, then rewrites
 * one store by overlaying the fetched features onto the existing ones by feature type. A failure
 * on one path is logged and contributes nothing, so the others still count. Only missing or
 * unparsable input, or an exception outside the per-path handlers, yields a Failure result.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.weather.util.net.bodyOrThrow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Worker for fetching source-based static assets.
 * Fetches features from every source path of the request in parallel and merges
 * them into the store of the requested asset (features or non-blocking features).
 */
class StaticAssetSourceFetchWorker(
    context: Context,
    params: WorkerParameters
) : BaseCompletableWorker(context, params), KoinComponent {
    
    companion object {
        private const val TAG = "StaticAssetSourceFetchWorker"
        /**
         * Key under which the JSON-encoded source fetch request must be placed in the worker's
         * input data.
         */
        const val INPUT_DATA = "input_data"

        // Asset names
        const val FEATURES = "features"
        const val NON_BLOCKING_FEATURES = "nonBlockingFeatures"
        const val TRANSLATIONS = "translations"
    }
    
    private val service: DeferredValue<StaticAssetsService> by inject(KoinNamed.Deferred.staticAssetsService)
    private val logger: Logger by inject()
    private val adapters: Adapters by inject()


    /**
     * Implementation of the actual work to be done
     */
    override suspend fun doWorkInternal(): WorkerResult {
        return try {
            // Without this string there is nothing to fetch, so the worker fails at once instead
            // of retrying.
            val inputData = getInputData().getString(INPUT_DATA)
                ?: return WorkerResult.Failure("Missing request data")

            val request = adapters.sourceFetchRequest.fromJson(inputData)
                ?: return WorkerResult.Failure("Invalid request format")

            // Suspends until the deferred service is available; every fetch below shares this one
            // instance.
            val staticAssetsService = service.await()
            val allFeatures = coroutineScope {
                // awaitAll keeps results in source-path order, so flatten lists features path by
                // path, and a later path overrides an earlier one in the merge.
                request.sourcePaths.map { sourcePath ->
                    async(Dispatchers.IO) {
                        try {
                            val features =
                                staticAssetsService.getFeature(sourcePath).bodyOrThrow().decodeFeatureControl()
                            features.features.map {
                                // Marks each decoded feature in place, and the same objects are
                                // what end up in the store.
                                it.apply { fetchedFromRemote = true }
                            }
                        } catch (e: Exception) {
                            logger.e(TAG, LoggingMetaTags.staticAssets, e) { "Error fetching from path: $sourcePath" }
                            // Swallowing the error here keeps one bad path from cancelling the
                            // sibling fetches in this coroutineScope.
                            emptyList()
                        }
                    }
                }.awaitAll().flatten()
            }

            // Covers no source paths and paths that all failed or were empty; the store is left
            // untouched.
            if (allFeatures.isEmpty()) {
                logger.d(TAG, LoggingMetaTags.staticAssets) { "No features fetched for ${request.assetName}" }
                return WorkerResult.Success
            }

            // Error features are dropped before merging, so they never overwrite a stored feature
            // of the same type.
            val featuresWithoutErrors = allFeatures.filter { it !is ErrorFeature }
            when (request.assetName) {
                FEATURES -> {
                    with(StaticAsset.FeaturesAsset) { applicationContext.store }.updateData { existingFeatures ->
                        val mergedFeatures = existingFeatures.features.associateBy { it.featureType }.toMutableMap()
                        featuresWithoutErrors.forEach { newFeature ->
                            mergedFeatures[newFeature.featureType] = newFeature
                        }
                        FeatureControl(mergedFeatures.values.toList())
                    }
                    logger.d(TAG, LoggingMetaTags.staticAssets) { "Successfully persisted ${allFeatures.size} features" }
                }
                NON_BLOCKING_FEATURES -> {
                    with(StaticAsset.NonBlockingAsset) { applicationContext.store }.updateData { existingFeatures ->
                        val mergedFeatures = existingFeatures.features.associateBy { it.featureType }.toMutableMap()
                        featuresWithoutErrors.forEach { newFeature ->
                            mergedFeatures[newFeature.featureType] = newFeature
                        }
                        FeatureControl(mergedFeatures.values.toList())
                    }
                    logger.d(TAG, LoggingMetaTags.staticAssets) { "Successfully persisted ${allFeatures.size} non-blocking features" }
                }
                else -> logger.w(TAG, LoggingMetaTags.staticAssets) { "Unknown asset name: ${request.assetName}" }
            }

            WorkerResult.Success
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.staticAssets, e) { "Failed to fetch and persist source-based asset" }
            // Includes the exception message so the failure reason travels with the result.
            WorkerResult.Failure("Failed to fetch and persist source-based asset: ${e.message}")
        }
    }
}
