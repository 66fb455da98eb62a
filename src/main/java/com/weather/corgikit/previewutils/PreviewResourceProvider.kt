/*
 * Serves resources from in-memory maps. Strings are looked up by key and rendered as Mustache
 * templates when arguments are given, drawables and drawable names come from two maps with fixed
 * fallbacks, and colors are parsed from their names. Raw, asset and byte-array reads return null.
 * previewRichText exposes a fixed map from rich-text keys to RichTextFormatter entries that either
 * open an in-app web view or push a page.
 */
package com.weather.corgikit.previewutils

import androidx.compose.ui.graphics.Color
import com.github.mustachejava.DefaultMustacheFactory
import com.weather.corgikit.R
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.resources.correctEncodedCharacters
import com.weather.corgikit.sdui.actions.InAppWebView
import com.weather.corgikit.sdui.actions.Push
import com.weather.corgikit.staticassets.features.RichTextFormatter
import com.weather.util.ui.Plural
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.colorParser
import java.io.StringReader
import java.io.StringWriter
import java.io.Writer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PreviewResourceProvider(
    private val drawables: Map<String, Int> = mapOf(),
    private val drawablesReversed: Map<Int, String> = mapOf(),
    private val strings: Map<String, String> = mapOf(),
    private val colors: Map<String, Color> = mapOf()
) : ResourceProvider {
    // A factory rather than a second constructor: both would erase to the same JVM signature.
    companion object {
        /**
         * Allows PreviewResourceProvider(translations = ...) with translations as the first
         * argument; they become the strings map.
         */
        operator fun invoke(
            translations: Map<String, String>,
            drawables: Map<String, Int> = mapOf(),
            drawablesReversed: Map<Int, String> = mapOf(),
            colors: Map<String, Color> = mapOf()
        ) = PreviewResourceProvider(drawables, drawablesReversed, translations, colors)
    }

    /**
     * Raw resources, assets and byte arrays are not available here, so each of these reads returns
     * null.
     */
    override fun rawString(resId: Int): String? = null

    override fun assetString(fileName: String): String? = null

    // Writes values verbatim instead of HTML-escaping them.
    private val mustacheFactory = object : DefaultMustacheFactory() {
        override fun encode(value: String?, writer: Writer?) {
            writer?.write(value?.toCharArray())
        }
    }

    /**
     * Example: with strings = {"greet" to "Hi {{name}}"}, string("greet", mapOf("name" to "Ann"))
     * renders "Hi Ann", and string("greet", null) returns "Hi {{name}}". A key missing from
     * strings returns the key itself.
     */
    override fun string(key: String, args: Map<String, Any>?): String {
        // A new template is compiled on every call, even when no args will be rendered.
        // correctEncodedCharacters runs separately for the stored value and for the compiled text.
        val template = strings[key]?.let {
            RemoteTranslationsProvider.Template(
                value = it.correctEncodedCharacters(),
                mustache = mustacheFactory.compile(StringReader(it.correctEncodedCharacters()), key)
            )
        }
        // With args, the template compiled from the corrected text is rendered. Without args, or
        // with an empty map, the value after correctEncodedCharacters is returned.
        return template?.let { t ->
            if (!args.isNullOrEmpty()) {
                t.mustache.execute(StringWriter(), args).toString()
            } else {
                template.value
            }
        } ?: key
    }

    /**
     * Plurals resolve only through translationKey. No count-based form is chosen here.
     */
    override fun string(plural: Plural, args: Map<String, Any>?): String {
        return string(key = plural.translationKey, args)
    }

    /**
     * Emits a single 0 and completes, so a collector sees exactly one reload signal.
     */
    override fun reloadFlow(): Flow<Int> = flowOf(0)

    /**
     * A name missing from drawables, including null, yields R.drawable.broken_image.
     */
    override fun drawable(name: String?): Int {
        return drawables[name] ?: R.drawable.broken_image
    }

    /**
     * Reverse lookup by resource id; an id that is absent from drawablesReversed, or null, gives
     * "default_string".
     */
    override fun drawableName(resId: Int?): String {
        return drawablesReversed[resId] ?: "default_string"
    }

    override fun byteArray(resId: Int): ByteArray? = null

    /**
     * The name is parsed by colorParser. When the parser returns null, the caller's fallback is
     * used.
     */
    override fun color(name: String?, fallback: Color): Color {
        return colorParser(name) ?: fallback
    }

    /**
     * The default privacy URL keeps a literal {{locale}} placeholder, while the en_US and de_DE
     * URLs are fixed paths.
     */
    private val privacyPolicyUrl = "https://forecast.example/{{locale}}/intl-privacy"
    private val deUrl = "https://forecast.example/de-DE/datenschutz"
    private val enUsUrl = "https://forecast.example/en-US/privacy-policy"
    private val legalUrl = "https://forecast.example/legal"

    /**
     * The keys are "default", "en_US" and "de_DE". All three share the same style and underline
     * setting and differ only in the web-view URL.
     */
    private val privacyPolicy = mapOf(
        "default" to RichTextFormatter(
            styleId = "bodyMRegularFont",
            action = InAppWebView(
                url = privacyPolicyUrl,
                _actionType = "inAppWebView"
            ),
            underline = "false"
        ),
        "en_US" to RichTextFormatter(
            styleId = "bodyMRegularFont",
            action = InAppWebView(
                url = enUsUrl,
                _actionType = "inAppWebView"
            ),
            underline = "false"
        ),
        "de_DE" to RichTextFormatter(
            styleId = "bodyMRegularFont",
            action = InAppWebView(
                url = deUrl,
                _actionType = "inAppWebView"
            ),
            underline = "false"
        )
    )

    /**
     * Terms of use and data rights are identical entries that open legalUrl styled with
     * microCopyFont.
     */
    private val termsOfUse = mapOf(
        "default" to RichTextFormatter(
            styleId = "microCopyFont",
            action = InAppWebView(
                url = legalUrl,
                _actionType = "inAppWebView"
            ),
            underline = "false"
        )
    )

    private val dataRights = mapOf(
        "default" to RichTextFormatter(
            styleId = "microCopyFont",
            action = InAppWebView(
                url = legalUrl,
                _actionType = "inAppWebView"
            ),
            underline = "false"
        )
    )

    /**
     * The only entry that pushes the "Onboarding Login Page" page instead of opening a web view.
     */
    private val login = mapOf(
        "default" to RichTextFormatter(
            styleId = "microcopyFont",
            action = Push(
                pageKey = "Onboarding Login Page",
                _actionType = "push"
            ),
            underline = "false"
        )
    )

    /**
     * Maps each rich-text key to its own locale map; every inner map has a "default" entry.
     */
    val previewRichText = mapOf(
        "privacy_policy" to privacyPolicy,
        "terms_of_use" to termsOfUse,
        "data_rights" to dataRights,
        "login" to login
    )
}
