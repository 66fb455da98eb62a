/*
 * A background worker that reads a JSON fetch request from its input data and fetches one
 * translation file per requested namespace in parallel. It merges the results into the stored
 * translations. The service is awaited first, then the per-namespace fetches run, and their maps
 * are folded together. If anything was fetched, the result is layered over the store's current
 * snapshot and written back. A failed namespace is logged and contributes an empty map; any other
 * exception ends the run as a Failure.
 */
package com.weather.corgikit.staticassets

import android.content.Context
import androidx.work.WorkerParameters
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.serialization.Adapters
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The worker deliberately catches the broad Exception type, both per namespace and around the
 * whole run.
 */
@Suppress("TooGenericExceptionCaught")
class TranslationsFetchWorker(
    context: Context,
    params: WorkerParameters,
) : BaseCompletableWorker(context, params), KoinComponent {
    /**
     * The service is resolved lazily and must be awaited before any fetch can start.
     */
    private val translationsService: DeferredValue<TranslationsService> by inject(
        KoinNamed.Deferred.translationsService
    )
    private val adapters: Adapters by inject()
    private val logger: Logger by inject()

    override suspend fun doWorkInternal(): WorkerResult {
        return try {
            // Callers must put the request JSON under INPUT_DATA; without it the worker fails at
            // once, before touching the service or the store.
            val requestJson = inputData.getString(INPUT_DATA)
                ?: return WorkerResult.Failure("Missing request data")

            val request = adapters.translationsFetchRequest.fromJson(requestJson)
                ?: return WorkerResult.Failure("Invalid request format")

            val service = translationsService.await()

            // Each async catches its own exceptions, so one failing namespace yields an empty map
            // instead of cancelling its siblings in this scope.
            val allTranslations = coroutineScope {
                request.namespaces.map { namespace ->
                    async(Dispatchers.IO) {
                        try {
                            val translations = with(StaticAsset.TranslationsAsset) {
                                service.fetch(request.supportedLanguage, "twc-flagship-$namespace.json")
                            }
                            // Keys are namespaced and lowercased as a whole, so namespace "Home"
                            // with key "Title" becomes "home:title".
                            translations.mapKeys { "$namespace:${it.key}".lowercase() }
                        } catch (exception: Exception) {
                            val tags = LoggingMetaTags.staticAssets
                            logger.adapters.forEach {
                                if (it.filter.e(TAG, tags)) {
                                    it.e(
                                        TAG,
                                        tags.distinct(),
                                        exception,
                                        "Unable to fetch translations from Namespace: $namespace"
                                    )
                                }
                            }
                            emptyMap()
                        }
                    }
                }.awaitAll().fold(emptyMap<String, String>()) { acc, translations -> acc + translations }
            }

            // When every namespace failed or returned nothing, the store is left untouched and the
            // run still reports Success.
            if (allTranslations.isEmpty()) {
                val tags = LoggingMetaTags.staticAssets
                logger.adapters.forEach {
                    if (it.filter.d(TAG, tags)) {
                        it.d(
                            TAG,
                            tags.distinct(),
                            "No translations fetched"
                        )
                    }
                }
                return WorkerResult.Success
            }

            // The store's current contents are read as a single snapshot.
            val existingTranslations = with(StaticAsset.TranslationsAsset) { applicationContext.store }
                .data.first()

            // Fetched entries overwrite existing ones with the same key, and existing keys absent
            // from this fetch are kept; for example, {a:1,b:2} plus {b:3} gives {a:1,b:3}.
            val updatedTranslations = existingTranslations + allTranslations

            // The precomputed merged map replaces the stored data.
            with(StaticAsset.TranslationsAsset) { applicationContext.store }.updateData { updatedTranslations }

            val tags = LoggingMetaTags.staticAssets
            logger.adapters.forEach {
                if (it.filter.d(TAG, tags)) {
                    it.d(
                        TAG,
                        tags.distinct(),
                        "Successfully persisted ${allTranslations.size} translations"
                    )
                }
            }

            WorkerResult.Success
        } catch (exception: Exception) {
            val tags = LoggingMetaTags.staticAssets
            logger.adapters.forEach {
                if (it.filter.e(TAG, tags)) {
                    it.e(
                        TAG,
                        tags.distinct(),
                        exception,
                        "Failed to fetch and persist translations"
                    )
                }
            }
            // The exception message is appended so the failure reason travels with the result.
            WorkerResult.Failure("Failed to fetch and persist translations: ${exception.message}")
        }
    }

    companion object {
        const val INPUT_DATA: String = "input_data"
        private const val TAG: String = "TranslationsFetchWorker"
    }
}
