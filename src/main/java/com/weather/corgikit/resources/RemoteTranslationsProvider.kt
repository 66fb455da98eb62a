/*
 * Serves localized strings from translations collected from the static assets repository,
 * compiling each into a mustache template keyed by its lowercased key. updateAndObserve launches
 * collection in the given scope; each non-empty batch is merged into the translations map and
 * bumps a counter flow exposed by awaitTranslations and reloadFlow. Lookups render the template
 * when args are given, otherwise return the stored text, and return the key itself when nothing is
 * found. Plural lookups chain through several keys, using that key-echo as the miss signal.
 */
package com.weather.corgikit.resources

import android.content.Context
import com.github.mustachejava.Mustache
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.util.logging.Logger
import com.weather.util.ui.Plural
import com.weather.util.ui.StringProvider
import java.io.StringReader
import java.io.StringWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A String provider backed by the downloaded translations
 */
class RemoteTranslationsProvider(
    private val staticAssetsRepository: StaticAssetsRepository,
    private val context: Context,
    private val scope: CoroutineScope,
    internal val logger: Logger,
) : StringProvider {

    private val mustacheFactory = TranslationMustacheFactory()
    /**
     * Replaced wholesale on each update rather than mutated, so readers see either the old or the
     * merged map.
     */
    internal var translations: Map<String, Template> = mapOf()

    /**
     * Counts received batches: 0 means none yet, so a value above 0 means at least one batch has
     * been merged.
     */
    internal var _updateFlow: MutableStateFlow<Int> = MutableStateFlow(0)
     /**
      * Suspends until the first translation has been set
      */
    suspend fun awaitTranslations(): Int =_updateFlow.first { it > 0 }

    override fun reloadFlow(): Flow<Int> = _updateFlow

    override fun string(key: String, args: Map<String, Any>?): String {
        // Keys are stored lowercased (calculateTranslations), so the lookup lowercases too.
        val template = translations[key.lowercase()]
        
        return if (template != null) {
            // With no args the stored text is returned without running mustache, so placeholders
            // stay as written.
            val output = if (args.isNullOrEmpty()) {
                template.value
            } else {
                template.mustache.execute(StringWriter(), args).toString()
            }
            logger.d(TAG, LoggingMetaTags.translations) { "Translation for key=$key found. Translation=$output" }
            output
        } else {
            logger.e(TAG, LoggingMetaTags.translations, null) { "Missing translation for key=$key" }
            // Returning the key lets callers detect a miss by comparing the result with the key
            // they passed.
            key
        }
    }

    /**
     * Explicitly start the provider as soon as you can
     */
    fun updateAndObserve() {
       logger.d(TAG, LoggingMetaTags.translations) { "update" }
        scope.launch {
            // Empty emissions are skipped so they neither count as a load nor release
            // awaitTranslations.
            staticAssetsRepository.translations.filterNot { it.isEmpty() }.collect { rawTranslations ->
                logger.d(TAG, LoggingMetaTags.translations) { "new translations size=${rawTranslations.count { !it.value.isBlank() }}" }
                // Map plus keeps keys absent from the new batch and lets new values overwrite
                // same-named ones.
                translations = translations + calculateTranslations(rawTranslations)
                _updateFlow.value = _updateFlow.value + 1
            }
        }
    }

    override fun string(plural: Plural, args: Map<String, Any>?): String {
        return plural.translationKey(context).let {
            val pluralStr = string(it.dynamic, args)
            // For example, if the dynamic key is missing, the default key is tried, then
            // plural.translationKey.
            if (pluralStr == it.dynamic) {
                val defaultStr = string(it.default, args)
                if (defaultStr == it.default) string(plural.translationKey, args) else defaultStr
            } else {
                pluralStr
            }
        }
    }

    // Entries whose template fails to compile are kept with a null value, so lookups treat them as missing
    @Suppress("UNCHECKED_CAST")
    internal fun calculateTranslations(rawTranslations: Map<String, String>): Map<String, Template> {
        // Lowercasing can merge keys differing only in case; the later entry in iteration order
        // wins.
        return rawTranslations.mapKeys { it.key.lowercase() }.mapValues { (translationKey, template) ->
            try {
                val clean = template.correctEncodedCharacters()
                val mustache = mustacheFactory.compile(StringReader(clean), translationKey)
                Template(clean, mustache)
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.translations, e) { "Failed to compile template: ${e.message}" }
                null
            }
        } as Map<String, Template>
    }
    

    /**
     * A mustache template with the raw string preserved
     */
    data class Template(val value: String, val mustache: Mustache)

    companion object {
        private const val TAG = "RemoteTranslationsProvider"
    }
}
