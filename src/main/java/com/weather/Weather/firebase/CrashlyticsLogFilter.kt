package com.weather.Weather.firebase

import android.util.Log
import com.weather.corgikit.staticassets.features.CrashlyticsFeature
import com.weather.util.logging.LogAdapter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Filter crash log if the given crash log config is enabled.
 * The logic is as follows:
 *
 * 1. log only if one of the meta tags is configured for the log level
 * 2. don't log if the message matches one of the `filterNot` patterns of its meta tags
 */
class CrashlyticsLogFilter(crashLogConfig: CrashlyticsFeature.Config) : LogAdapter.Filter {

    /**
     * Equality uses only the pattern string, so the same pattern listed twice collapses to one set
     * entry. An invalid pattern throws here, during construction.
     */
    data class FilterNotRegex(private val filterNotPattern: String) {
        val regex = filterNotPattern.toRegex()
    }

    private val isLogFilterEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Key: Int -> the log level
    // Key: String -> Meta tag
    // Value: Set<FilterNotRegex> -> patterns from filterNot arguments for the meta tag
    private val logMap: LinkedHashMap<Int, Map<String, Set<FilterNotRegex>>> = linkedMapOf()

    init {
        updateMetaTagsMap(Log.VERBOSE, crashLogConfig.v.orEmpty())
        updateMetaTagsMap(Log.DEBUG, crashLogConfig.d.orEmpty())
        updateMetaTagsMap(Log.INFO, crashLogConfig.i.orEmpty())
        updateMetaTagsMap(Log.WARN, crashLogConfig.w.orEmpty())
        updateMetaTagsMap(Log.ERROR, crashLogConfig.e.orEmpty())
    }

    override fun v(tag: String, metaTags: Iterable<String>) =
        firstLoggableTag(metaTags, Log.VERBOSE) != null

    override fun d(tag: String, metaTags: Iterable<String>) =
        firstLoggableTag(metaTags, Log.DEBUG) != null

    override fun i(tag: String, metaTags: Iterable<String>) =
        firstLoggableTag(metaTags, Log.INFO) != null

    override fun w(tag: String, metaTags: Iterable<String>) =
        firstLoggableTag(metaTags, Log.WARN) != null

    override fun e(tag: String, metaTags: Iterable<String>) =
        firstLoggableTag(metaTags, Log.ERROR) != null

    /**
     * Returns false as soon as any pattern is found anywhere in the message. An unconfigured level
     * or tag returns true.
     */
    fun filterMessage(tags: Iterable<String>, message: String, logLevel: Int): Boolean {
        tags.forEach { metaTag ->
            logMap[logLevel]?.get(metaTag)?.forEach { filterNot ->
                if (filterNot.regex.find(message) != null) return false
            }
        }

        return true
    }

    private fun firstLoggableTag(metaTags: Iterable<String>, logLevel: Int): String? {
        // Until some level has tags or patterns, every level reports no loggable tag, so v..e all
        // return false.
        if (!isLogFilterEnabled.value) return null // fast return if we're not filtering

        return logMap[logLevel]?.keys?.intersect(metaTags.toSet())?.firstOrNull()
    }

    private fun updateMetaTagsMap(logLevel: Int, logConfigs: Set<Map<String, Set<String>>>) {
        val filterNot = mutableListOf<String>()
        val metaTags = mutableListOf<String>()
        logConfigs.forEach {
            metaTags.addAll(it["metatags"].orEmpty())
            filterNot.addAll(it["filterNot"].orEmpty())
        }

        // The flag only ever goes from false to true, so a later empty level cannot switch it off.
        if (!isLogFilterEnabled.value && (filterNot.isNotEmpty() || metaTags.isNotEmpty())) {
            isLogFilterEnabled.value = true
        }

        val tagsMap = mutableMapOf<String, MutableSet<FilterNotRegex>>()
        logConfigs.forEach { config ->
            val filterNotRegExes = config["filterNot"].orEmpty().map { filterNot ->
                FilterNotRegex(filterNot)
            }
            // A config's filterNot patterns apply only to its own metatags. A tag listed in
            // several configs gets all their patterns, e.g. {a,b}/["x"] plus {b}/["y"] gives
            // a:{x}, b:{x,y}.
            config["metatags"].orEmpty().associateWith {
                filterNotRegExes
            }.forEach {
                tagsMap.getOrPut(it.key) { mutableSetOf() }.addAll(it.value)
            }
        }

        val immutableTags = tagsMap.mapValues {
            it.value.toSet()
        }

        // Every level gets an entry, even an empty map.
        logMap[logLevel] = immutableTags
    }
}
