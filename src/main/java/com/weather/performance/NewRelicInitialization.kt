/*
 * Caches New Relic startup settings in a private SharedPreferences file and replays them to
 * initialize the SDK early. updateCache writes every setting, flattening the attribute map and the
 * nested logger config into strings joined by separator characters. init reads them back on the IO
 * dispatcher and calls NewRelicInstance.initialize. It then attaches a filtered NewRelicLogAdapter
 * to the application logger and flushes logs held by the buffered adapter. invalidateCache only
 * clears the enabled flag, which both hasCachedConfig and init check first. Every public method
 * catches exceptions, logs them under the startup meta tag and returns false or does nothing
 * rather than throwing.
 */
package com.weather.performance

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.weather.performance.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.logging.filters.MetaTagLogFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Initializes New Relic from configuration cached in SharedPreferences.
 */
class NewRelicInitialization(
    private val context: Context,
    private val newRelicInstance: NewRelicInstance,
    private val applicationLogger: Logger,
    private val bufferedNewRelicLogAdapter: BufferedNewRelicLogAdapter
) {
    // SharedPreferences are loaded lazily on first access
    private val prefs by lazy { context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }

    /**
     * Per-level filter rules handed positionally to MetaTagLogFilter.create. Each rule is a map
     * from a key to an optional set of values, and a null field means that level is left out of
     * the serialized string.
     */
    data class LoggerConfig(
        val v: Set<Map<String, Set<String>?>?>? = null,
        val d: Set<Map<String, Set<String>?>?>? = null,
        val i: Set<Map<String, Set<String>?>?>? = null,
        val w: Set<Map<String, Set<String>?>?>? = null,
        val e: Set<Map<String, Set<String>?>?>? = null
    )

    /**
     * Checks whether an enabled config with a non-empty API key is cached.
     */
    fun hasCachedConfig(): Boolean {
        return try {
            // Makes the same two checks init makes before initializing, but reads preferences on
            // the calling thread and does not suspend.
            prefs.getBoolean(KEY_IS_ENABLED, false) &&
                !prefs.getString(KEY_API_KEY, null).isNullOrEmpty()
        } catch (e: Exception) {
            logError("Failed to check cached config", e)
            false
        }
    }

    /**
     * Initializes New Relic from the cached configuration on the IO dispatcher.
     * Returns whether initialization succeeded.
     */
    suspend fun init(): Boolean = withContext(Dispatchers.IO) {
        return@withContext try {
            val isEnabled = prefs.getBoolean(KEY_IS_ENABLED, false)
            if (!isEnabled) {
                logDebug("Cache disabled, skipping early init")
                return@withContext false
            }

            val apiKey = prefs.getString(KEY_API_KEY, null)
            if (apiKey.isNullOrEmpty()) {
                logDebug("No API key in cache, skipping early init")
                return@withContext false
            }

            val userId = prefs.getString(KEY_USER_ID, null)
            // -1 is the sentinel updateCache stores for no log level, so any negative value
            // becomes null; a stored -1 passes null into the Config.
            val logLevel = prefs.getInt(KEY_LOG_LEVEL, -1).takeIf { it >= 0 }
            val enableLogCollection = prefs.getBoolean(KEY_ENABLE_LOG_COLLECTION, false)
            val enableMetricCollection = prefs.getBoolean(KEY_ENABLE_METRIC_COLLECTION, false)
            val additionalAttrs = getAdditionalAttributes()
            val loggerConfigStr = prefs.getString(KEY_LOGGER_CONFIG, null)
            // Logs only whether a key exists, never the key itself.
            logDebug(
                "Initializing from cache: isEnabled=$isEnabled, hasKey=${apiKey.isNotEmpty()}, userId=$userId, logLevel=$logLevel, logCollection=$enableLogCollection, metricCollection=$enableMetricCollection, attrs=$additionalAttrs, loggerConfig=$loggerConfigStr"
            )

            // Initialization comes first so the adapter set up and the buffer flushed below both
            // target an initialized instance.
            newRelicInstance.initialize(
                context,
                MainNewRelicInstance.Config(
                    apiKey,
                    userId,
                    logLevel,
                    additionalAttrs,
                    enableMetricCollection,
                    enableLogCollection
                )
            )

            // Set up log adapter from cached config
            setupLogAdapter()

            // Flush any logs that were buffered before New Relic was ready
            flushBufferedLogs()

            // Both helpers above catch their own failures, so reaching here only needs initialize
            // not to throw; a broken logger config still yields true.
            logInfo("New Relic initialized from cache")
            true
        } catch (e: Exception) {
            logError("Failed to initialize from cache", e)
            false
        }
    }

    /**
     * Flush logs buffered before New Relic initialization to New Relic
     */
    private fun flushBufferedLogs() {
        try {
            // Nothing is flushed when the buffer is empty; the count also feeds the debug message.
            val bufferedCount = bufferedNewRelicLogAdapter.bufferedCount()
            if (bufferedCount > 0) {
                logDebug("Flushing $bufferedCount buffered logs to New Relic")
                bufferedNewRelicLogAdapter.flushToNewRelic(newRelicInstance)
            }
        } catch (e: Exception) {
            logError("Failed to flush buffered logs", e)
        }
    }

    /**
     * Invalidate cache
     */
    fun invalidateCache() {
        try {
            // Only the enabled flag is cleared; the key and other settings stay stored, yet
            // hasCachedConfig and init return false until updateCache writes isEnabled true again.
            prefs.edit { putBoolean(KEY_IS_ENABLED, false) }
        } catch (e: Exception) {
            logError("Failed to invalidate cache", e)
        }
    }

    /**
     * Update cache with new configuration
     */
    fun updateCache(
        key: String,
        userId: String?,
        logLevel: Int?,
        enableLogCollection: Boolean,
        enableMetricCollection: Boolean,
        additionalAttributes: Map<String, String>,
        isEnabled: Boolean,
        loggerConfig: LoggerConfig? = null,
    ) {
        try {
            // The edit extension applies all these puts as one batch, asynchronously by default.
            prefs.edit {
                putBoolean(KEY_IS_ENABLED, isEnabled)
                putString(KEY_API_KEY, key)
                putString(KEY_USER_ID, userId)
                // Null is stored as -1 because a SharedPreferences int cannot be null; init maps
                // it back.
                putInt(KEY_LOG_LEVEL, logLevel ?: -1)
                putBoolean(KEY_ENABLE_LOG_COLLECTION, enableLogCollection)
                putBoolean(KEY_ENABLE_METRIC_COLLECTION, enableMetricCollection)
                putString(KEY_ADDITIONAL_ATTRS, serializeAttributes(additionalAttributes))
                // A null config stores an empty string, which setupLogAdapter treats as no config
                // and skips the adapter.
                putString(
                    KEY_LOGGER_CONFIG,
                    loggerConfig?.let { serializeLoggerConfig(it) } ?: ""
                )
            }
        } catch (e: Exception) {
            logError("Failed to update cache", e)
        }
    }

    private fun getAdditionalAttributes(): Map<String, String> {
        return try {
            // A missing key yields an empty map, as does the empty string written for an empty
            // attribute map.
            val serialized = prefs.getString(KEY_ADDITIONAL_ATTRS, null) ?: return emptyMap()
            deserializeAttributes(serialized)
        } catch (e: Exception) {
            logError("Failed to get additional attributes", e)
            emptyMap()
        }
    }

    private fun serializeAttributes(attrs: Map<String, String>): String {
        return try {
            // Example: {a=1, b=2} becomes a, KEY_VALUE_SEPARATOR, 1, ATTR_SEPARATOR, b,
            // KEY_VALUE_SEPARATOR, 2.
            attrs.entries.joinToString(ATTR_SEPARATOR) { "${it.key}$KEY_VALUE_SEPARATOR${it.value}" }
        } catch (e: Exception) {
            logError("Failed to serialize attributes", e)
            ""
        }
    }

    private fun deserializeAttributes(serialized: String): Map<String, String> {
        return try {
            if (serialized.isEmpty()) return emptyMap()
            // Pieces lacking a key-value separator are dropped. Limit 2 keeps any later separator
            // inside the value, and on duplicate keys toMap keeps the last.
            serialized.split(ATTR_SEPARATOR).mapNotNull {
                val parts = it.split(KEY_VALUE_SEPARATOR, limit = 2)
                if (parts.size == 2) parts[0] to parts[1] else null
            }.toMap()
        } catch (e: Exception) {
            logError("Failed to deserialize attributes", e)
            emptyMap()
        }
    }

    private fun serializeLoggerConfig(config: LoggerConfig): String {
        return try {
            val parts = mutableListOf<String>()

            // Levels are written in fixed order as name, colon, rules. A null set is omitted,
            // while an empty set gives just the name and colon, which reads back as an empty set.
            config.v?.let { parts.add("v:${serializeFilterLevel(it)}") }
            config.d?.let { parts.add("d:${serializeFilterLevel(it)}") }
            config.i?.let { parts.add("i:${serializeFilterLevel(it)}") }
            config.w?.let { parts.add("w:${serializeFilterLevel(it)}") }
            config.e?.let { parts.add("e:${serializeFilterLevel(it)}") }

            // Example: only d set to {tag -> {x, y}} gives d:tag, KEY_VALUE_SEPARATOR, x,
            // VALUE_SEPARATOR, y.
            parts.joinToString(LEVEL_SEPARATOR)
        } catch (e: Exception) {
            logError("Failed to serialize logger config", e)
            ""
        }
    }

    private fun serializeFilterLevel(rules: Set<Map<String, Set<String>?>?>): String {
        // Null rules are skipped. An empty rule map becomes an empty string, which
        // deserializeFilterLevel reads back as a null rule.
        return rules.mapNotNull { rule ->
            rule?.entries?.joinToString(RULE_SEPARATOR) { entry ->
                val values = entry.value
                // Null and empty value sets both write nothing after the key, and both read back
                // as null.
                val valueStr = values?.joinToString(VALUE_SEPARATOR) ?: ""
                "${entry.key}$KEY_VALUE_SEPARATOR$valueStr"
            }
        }.joinToString(RULES_SEPARATOR)
    }

    private fun deserializeLoggerConfig(serialized: String): LoggerConfig? {
        return try {
            if (serialized.isEmpty()) return null
            val levels = serialized.split(LEVEL_SEPARATOR)
            var v: Set<Map<String, Set<String>?>?>? = null
            var d: Set<Map<String, Set<String>?>?>? = null
            var i: Set<Map<String, Set<String>?>?>? = null
            var w: Set<Map<String, Set<String>?>?>? = null
            var e: Set<Map<String, Set<String>?>?>? = null
            for (level in levels) {
                // Splitting on the first colon leaves colons in rule text intact. Segments without
                // a colon and unknown level names are ignored, and a repeated level keeps its last
                // rules.
                val parts = level.split(":", limit = 2)
                if (parts.size == 2) {
                    val levelName = parts[0]
                    val rulesStr = parts[1]
                    val filterLevel = deserializeFilterLevel(rulesStr)
                    when (levelName) {
                        "v" -> v = filterLevel
                        "d" -> d = filterLevel
                        "i" -> i = filterLevel
                        "w" -> w = filterLevel
                        "e" -> e = filterLevel
                    }
                }
            }

            // Returns a config with all fields null, rather than null, when no segment matched.
            LoggerConfig(v, d, i, w, e)
        } catch (exception: Exception) {
            logError("Failed to deserialize logger config", exception)
            null
        }
    }

    /**
     * Has no try of its own; a throw here is caught by deserializeLoggerConfig.
     */
    private fun deserializeFilterLevel(data: String): Set<Map<String, Set<String>?>?> {
        if (data.isEmpty()) return emptySet()

        val rules = data.split(RULES_SEPARATOR)
        return rules.map { ruleStr ->
            if (ruleStr.isEmpty()) return@map null

            // An entry without a key-value separator becomes the whole text as key with null
            // values. Duplicate keys in one rule keep the last, and toSet below merges equal
            // rules, so several null rules collapse to one.
            ruleStr.split(RULE_SEPARATOR).associate { entryStr ->
                val parts = entryStr.split(KEY_VALUE_SEPARATOR, limit = 2)
                val key = parts.getOrNull(0) ?: ""
                val values = parts.getOrNull(1)?.takeIf { it.isNotEmpty() }
                val valueSet = values?.split(VALUE_SEPARATOR)?.toSet()
                key to valueSet
            }
        }.toSet()
    }

    private fun setupLogAdapter() {
        try {
            val serialized = prefs.getString(KEY_LOGGER_CONFIG, null)
            if (serialized.isNullOrEmpty()) {
                logDebug("No logger config in cache, skipping log adapter setup")
                return
            }

            val config = deserializeLoggerConfig(serialized)
            if (config == null) {
                logDebug("Failed to parse logger config, skipping log adapter setup")
                return
            }

            // Null rules are dropped here so the factory receives sets of non-null maps; a level
            // that is null stays null.
            val logFilter = MetaTagLogFilter.create(
                config.v?.filterNotNull()?.toSet(),
                config.d?.filterNotNull()?.toSet(),
                config.i?.filterNotNull()?.toSet(),
                config.w?.filterNotNull()?.toSet(),
                config.e?.filterNotNull()?.toSet()
            )

            // Registers the adapter on the application logger only after init has initialized the
            // SDK instance.
            applicationLogger += NewRelicLogAdapter(logFilter, newRelicInstance)
            logDebug("Log adapter set up from cached config")
        } catch (e: Exception) {
            logError("Failed to set up log adapter", e)
        }
    }

    private fun logDebug(message: String) {
        // All three helpers log to logcat under TAG with the startup meta tag, passing the message
        // as a lambda.
        Logger.logcat.d(TAG, LoggingMetaTags.startup, message = { message })
    }

    private fun logInfo(message: String) {
        Logger.logcat.i(TAG, LoggingMetaTags.startup, message = { message })
    }

    private fun logError(message: String, throwable: Throwable) {
        Logger.logcat.e(TAG, LoggingMetaTags.startup, throwable, message = { message })
    }

    private companion object {
        const val TAG = "NewRelicInitialization"
        const val PREFS_NAME = "newrelic_init_cache"

        /**
         * Preference keys read by init and hasCachedConfig and written by updateCache and
         * invalidateCache.
         */
        const val KEY_IS_ENABLED = "is_enabled"
        const val KEY_API_KEY = "api_key"
        const val KEY_USER_ID = "user_id"
        const val KEY_LOG_LEVEL = "log_level"
        const val KEY_ENABLE_LOG_COLLECTION = "enable_log_collection"
        const val KEY_ENABLE_METRIC_COLLECTION = "enable_metric_collection"
        const val KEY_ADDITIONAL_ATTRS = "additional_attrs"
        const val KEY_LOGGER_CONFIG = "logger_config"

        // Separators for serialization
        const val ATTR_SEPARATOR = "\u001F"
        /**
         * Each nesting level of the serialized strings has its own separator, so splitting on one
         * level never cuts the text of another.
         */
        const val KEY_VALUE_SEPARATOR = "\u001E"
        const val LEVEL_SEPARATOR = "\u001D"
        const val RULES_SEPARATOR = "\u001C"
        const val RULE_SEPARATOR = "\u001B"
        const val VALUE_SEPARATOR = "\u001A"
    }
}
