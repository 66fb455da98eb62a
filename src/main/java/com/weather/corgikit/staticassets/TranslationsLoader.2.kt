/*
 * Loads translations for all namespaces concurrently in the caller's scope and merges them into
 * one list of namespaced, lowercased key-value pairs. Each namespace runs in its own async block
 * that calls the service through the repository's retrier and logs its progress. When a
 * namespace's fetch throws, the error is logged and that namespace adds no entries, so the other
 * namespaces still load.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.logging.LoggingMetaTags
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private const val TAG = "MainStaticAssetsRepository"

internal class TranslationsLoader(
    private val repository: MainStaticAssetsRepository,
    private val namespaces: List<String>,
    private val service: TranslationsService,
    private val language: String
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Pair<String, String>> {
        val deferreds: List<Deferred<List<Pair<String, String>>>> =
            namespaces.map { namespace ->
                scope.async {
                    try {
                        logDebug("Fetching translations for namespace: $namespace")
                        val translations = repository.retrier.withRetry {
                            // The file name is built from the namespace, for example "home"
                            // requests "twc-flagship-home.json".
                            service.getTranslations(
                                language,
                                "twc-flagship-${namespace}.json"
                            )
                        }
                        // Only the key part is lowercased, using Locale.ROOT: namespace "Home"
                        // with key "Title" becomes "home:title", and the value keeps its case.
                        // Keys that differ only by case end up as duplicate entries.
                        val translationEntries = translations.map { (key, value) ->
                            "$namespace:$key".lowercase(Locale.ROOT) to value
                        }
                        logDebug("Fetched translations for namespace: $namespace, keys=${translationEntries.size}")
                        translationEntries
                    } catch (exception: Exception) {
                        logError(exception, "Failed to fetch translations for namespace: $namespace")
                        emptyList()
                    }
                }
            }
        // awaitAll returns results in the order of the namespaces list, so entries stay grouped by
        // namespace in that order.
        return deferreds.awaitAll().flatten()
    }

    private fun logDebug(message: String) {
        val logger = repository.logger
        val staticAssets = LoggingMetaTags.staticAssets
        // Returns early when no adapter's filter accepts debug output for this tag, and each
        // filter is checked again before that adapter writes.
        if (logger.adapters.none { it.filter.d(TAG, staticAssets) }) return
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, staticAssets)) {
                adapter.d(TAG, staticAssets.distinct(), message)
            }
        }
    }

    private fun logError(exception: Exception, message: String) {
        val logger = repository.logger
        val staticAssets = LoggingMetaTags.staticAssets
        // Same filtering as logDebug, using the error level and passing the exception along.
        if (logger.adapters.none { it.filter.e(TAG, staticAssets) }) return
        for (adapter in logger.adapters) {
            if (adapter.filter.e(TAG, staticAssets)) {
                adapter.e(TAG, staticAssets.distinct(), exception, message)
            }
        }
    }
}
