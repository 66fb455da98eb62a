/*
 * Maps requested page keys to their redirect targets and strips context parameters per page before
 * the parameters are used. At construction, the include and exclude lists from a
 * ContextParamsFilter are folded into one ContextFilter that holds global exclusions, a per-page
 * exclusion set and wildcard prefixes. calculateContextParams reads only that precomputed filter.
 * calculatePage is a redirect lookup with optional debug logging.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

class MainPageConfigRepository(private val redirects: Map<String, String> = PAGE_REDIRECTS, contextParamsFilter: ContextParamsFilter = CONTEXT_PARAMS_FILTER, val logger: Logger) :
    PageConfigRepository {
    private val contextFilter =
        with(contextParamsFilter) {
            // Collects every page key named in any include or exclude list, passed through
            // redirects so that the per-page sets are keyed by redirect targets.
            val flattenPageKeys =
                (localInclude + localExclude).values
                    .flatten()
                    .toSet()
                    .map { redirects.getOrDefault(it, it) }

            // For each page key, the context parameter names whose include list mentions that page
            // key.
            val defaultInclude =
                flattenPageKeys.associateWith { pageKey ->
                    localInclude.filterValues { it.contains(pageKey) }.keys
                }
            val defaultExclude =
                flattenPageKeys.associateWith { pageKey ->
                    localExclude.filterValues { it.contains(pageKey) }.keys
                }

            // Global exclusions plus the page's local exclusions, minus anything the page explicitly includes
            val defaultException =
                flattenPageKeys.associateWith { pageKey ->
                    (globalExclude + defaultExclude[pageKey].orEmpty()) -
                        (defaultInclude[pageKey].orEmpty())
                }
            // Keys ending in "*" match any page key starting with the part before the "*"
            val notFullMatch =
                flattenPageKeys
                    .filter { it.endsWith("*") }
                    .map { it to it.dropLast(1) }
                    .toSet()

            // default is applied to any page key with no entry of its own.
            ContextFilter(
                default = globalExclude,
                customContextForPageKeys = defaultException,
                customContextForPageKeysNotFullMatch = notFullMatch,
            )
        }

    override suspend fun calculatePage(pageKey: String): String {
        val finalPageKey = redirects[pageKey] ?: pageKey
        val features = LoggingMetaTags.features
        // The message is built only when at least one adapter accepts debug output for TAG.
        if (logger.adapters.any { it.filter.d(TAG, features) }) {
            val message = "calculatePage; original  pageKey= $pageKey, recalculated finalPageKey=$finalPageKey"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, features)) {
                    adapter.d(TAG, features.distinct(), message)
                }
            }
        }
        return finalPageKey
    }

    override suspend fun calculateContextParams(pageKey: String, contextParams: Map<String, Any?>): Map<String, Any?> {
        val filter = contextFilter
        // Example: with the entry "weather*", page key "weather-today" matches prefix "weather",
        // so the lookup key becomes "weather*".
        val nonFullMatchKeys =
            filter.customContextForPageKeysNotFullMatch.firstOrNull { (_, startWith) -> pageKey.startsWith(startWith) }
        val pageKeyAfterFiltered = nonFullMatchKeys?.first ?: pageKey
        val finalFilter =
            if (filter.customContextForPageKeys.containsKey(pageKeyAfterFiltered)) {
                filter.customContextForPageKeys
            } else {
                null
            }
        val excludeFinal = finalFilter?.get(pageKeyAfterFiltered)
        // Map minus a set drops those keys. A page without its own entry loses only the global
        // exclusions.
        return excludeFinal?.let { contextParams - it } ?: (contextParams - filter.default)
    }

    data class ContextFilter(
        val default: Set<String> = emptySet(),
        val customContextForPageKeys: Map<String, Set<String>> = emptyMap(),
        val customContextForPageKeysNotFullMatch: Set<Pair<String, String>> = emptySet(),
    )

    companion object {
        private const val TAG = "PageCalculatorRepository"
    }
}
