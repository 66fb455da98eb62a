/*
 * Holds a key-to-text map that is read lazily through the supplied loader and looks up strings by
 * lowercased key. A found text goes through correctEncodedCharacters. It is rendered with the
 * StringTemplate only when arguments are given and the text contains "{{".
 */
package com.weather.corgikit.resources

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.utils.template.StringTemplate
import com.weather.util.logging.Logger
import java.util.Locale

class BundledTranslations(
    private val stringTemplate: StringTemplate,
    private val logger: Logger,
    load: () -> Map<String, String>,
) {
    // Loaded once on first access; a failing load is logged and yields no translations.
    private val translations: Map<String, String> by lazy {
        runCatching(load)
            .onFailure { throwable ->
                logger.e(tag = TAG, metaTags = LoggingMetaTags.translations, t = throwable) {
                    "failed to load the bundled translations"
                }
            }
            .getOrDefault(emptyMap())
    }

    /**
     * Forces the lazy load now, so the first string call doesn't pay for reading and parsing.
     */
    fun preload() {
        translations
    }

    fun string(key: String, args: Map<String, Any?>?): String? {
        // Lowercasing with Locale.ROOT makes lookups ignore key case and the device locale; a
        // missing key returns null.
        return translations[key.lowercase(Locale.ROOT)]
            ?.correctEncodedCharacters()
            ?.let { translation ->
                when {
                    !args.isNullOrEmpty() && translation.contains("{{") ->
                        stringTemplate.execute(stringTemplate.create(translation), args)
                    else -> translation
                }
            }
    }

    companion object {
        private const val TAG = "BundledTranslations"
    }
}
