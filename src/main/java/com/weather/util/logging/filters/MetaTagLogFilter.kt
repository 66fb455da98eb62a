/*
 * Decides, per log level, whether a message may be logged by matching its meta tags and tag string
 * against rule sets built from a nested string map. The constructor turns the raw map, keyed "v",
 * "d", "i", "w" and "e", into a FilterConfig once. Each level method routes through the public
 * isLoggable, which picks that level's rule set and hands it to the private isLoggable. A message
 * passes if any rule in the set accepts it, and with no config or no rules for a level nothing is
 * logged.
 */
package com.weather.util.logging.filters

import com.weather.util.enums.EnumConverter
import com.weather.util.logging.LogAdapter

/**
 * Logging Filter that uses Meta Tags and Settings to enable/disable logging
 */
class MetaTagLogFilter
constructor(
    config: Map<String, Set<Map<String, Set<String>?>>>? = null
) : LogAdapter.Filter {
    // Each constant's key equals its own name.
    enum class Level(override val key: String) : EnumConverter<Level> {
        VERBOSE("VERBOSE"), DEBUG("DEBUG"), INFO("INFO"), WARN("WARN"), ERROR("ERROR");

        override val default: Level
            get() = Level.DEBUG

    }

    // One rule. metatags must share at least one element with the message's meta tags, so an empty
    // metatags set never matches. The simple filters are substring checks on the tag, while the
    // regex filters use find and so match anywhere in the tag unless anchored.
    data class FilterConfigLevel
        constructor(
            val metatags: Set<String>,              //required
            val simpleFilterNot: Set<String>,         //optional
            val simpleFilter: Set<String>,            //optional
            val filterNot: Set<Regex>,              //optional
            val filter: Set<Regex>                  //optional
        )

    data class FilterConfig
        constructor(
            val v: Set<FilterConfigLevel>? = null,
            val d: Set<FilterConfigLevel>? = null,
            val i: Set<FilterConfigLevel>? = null,
            val w: Set<FilterConfigLevel>? = null,
            val e: Set<FilterConfigLevel>? = null
        )

    // Built once at construction. Keys other than the five level letters are ignored, and a
    // missing key leaves that level null, which rejects every message at that level.
    private val config: FilterConfig? = config?.let {
        FilterConfig(
            v = it["v"]?.let { toFilterConfigLevelSet(it) },
            d =  it["d"]?.let { toFilterConfigLevelSet(it) },
            i =  it["i"]?.let { toFilterConfigLevelSet(it) },
            w =  it["w"]?.let { toFilterConfigLevelSet(it) },
            e =  it["e"]?.let { toFilterConfigLevelSet(it) }
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun toFilterConfigLevelSet(maps: Set<Map<String, Set<String>?>?>): Set<FilterConfigLevel> {
        // Missing keys become empty sets. Strings under filterNot and filter are compiled to Regex
        // here, so an invalid pattern throws from the constructor. Equal rules collapse in toSet
        // because FilterConfigLevel is a data class.
        return maps.map { entry ->
            // a missing settings map counts as an empty one
            val map = entry ?: emptyMap()
            FilterConfigLevel(
                metatags = map["metatags"] ?: emptySet(),
                simpleFilterNot = map["simpleFilterNot"] ?: emptySet(),
                simpleFilter = map["simpleFilter"] ?: emptySet(),
                filterNot = map["filterNot"]?.map { it.toRegex() }?.toSet() ?: emptySet(),
                filter = map["filter"]?.map { it.toRegex() }?.toSet() ?: emptySet()
            )
        }.toSet()
    }

    override fun d(tag: String, metaTags: Iterable<String>): Boolean {
        return isLoggable(tag, metaTags, Level.DEBUG)
    }

    override fun e(tag: String, metaTags: Iterable<String>): Boolean {
        return isLoggable(tag, metaTags, Level.ERROR)
    }

    override fun i(tag: String, metaTags: Iterable<String>): Boolean {
        return isLoggable(tag, metaTags, Level.INFO)
    }

    override fun v(tag: String, metaTags: Iterable<String>): Boolean {
        return isLoggable(tag, metaTags, Level.VERBOSE)
    }

    override fun w(tag: String, metaTags: Iterable<String>): Boolean {
        return isLoggable(tag, metaTags, Level.WARN)
    }

    // Returns false when no config was given.
    fun isLoggable(tag: String, metaTags: Iterable<String>, level: Level): Boolean {
        return config?.let {
            when (level) {
                Level.VERBOSE -> isLoggable(it.v, tag, metaTags)
                Level.DEBUG -> isLoggable(it.d, tag, metaTags)
                Level.INFO -> isLoggable(it.i, tag, metaTags)
                Level.WARN -> isLoggable(it.w, tag, metaTags)
                Level.ERROR -> isLoggable(it.e, tag, metaTags)
            }
        } ?: false
    }

    // Example: a rule with metatags {"net"}, simpleFilterNot {"Test"} and filter {"^Http"} accepts
    // tag "HttpClient" with meta tags ["net","io"], but rejects "HttpTest" through
    // simpleFilterNot. An empty simpleFilter or filter means no restriction, and an empty
    // simpleFilterNot or filterNot excludes nothing.
    private fun isLoggable(levels: Set<FilterConfigLevel>?, tag: String, metaTags: Iterable<String>): Boolean {
        val metaTagSet = metaTags.toSet()
        return levels?.any { level ->
            level.metatags.intersect(metaTagSet).isNotEmpty() &&
                    level.simpleFilterNot.none { tag.contains(it) } &&
                    (level.simpleFilter.isEmpty() || level.simpleFilter.any { tag.contains(it) }) &&
                    level.filterNot.none { it.find(tag) != null } &&
                    (level.filter.isEmpty() || level.filter.any { it.find(tag) != null })
        } ?: false
    }


    companion object {
        /**
         * Only non-null arguments go into the map, so an omitted level has no rules and logs
         * nothing.
         */
        fun create(
            v: Set<Map<String, Set<String>?>>? = null,
            d: Set<Map<String, Set<String>?>>? = null,
            i: Set<Map<String, Set<String>?>>? = null,
            w: Set<Map<String, Set<String>?>>? = null,
            e: Set<Map<String, Set<String>?>>? = null
        ): MetaTagLogFilter {
            return MetaTagLogFilter(mutableMapOf<String, Set<Map<String, Set<String>?>>>().apply {
                if (v != null) this["v"] = v
                if (d != null) this["d"] = d
                if (i != null) this["i"] = i
                if (w != null) this["w"] = w
                if (e != null) this["e"] = e
            })
        }
    }
}
