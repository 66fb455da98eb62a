/*
 * Implements StringProvider from local sources, tried in order: the bundled map, then Android
 * string resources, and finally the key itself. By default the bundled map is decoded from the raw
 * default_translations resource as a flat JSON object of string to string. Calling preload early
 * parses that file before the first lookup needs it. reloadFlow emits a single 0 and then
 * completes.
 */
package com.weather.corgikit.resources

import android.annotation.SuppressLint
import android.content.Context
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.utils.template.MainStringTemplate
import com.weather.corgikit.utils.template.StringTemplate
import com.weather.util.logging.Logger
import com.weather.util.ui.Plural
import com.weather.util.ui.StringProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.Locale

public class LocalTranslationProvider(
    private val context: Context,
    private val logger: Logger,
    private val stringTemplate: StringTemplate = MainStringTemplate(),
    private val bundled: BundledTranslations = BundledTranslations(
        stringTemplate = stringTemplate,
        logger = logger,
        load = { readBundledTranslations(context) }
    )
) : StringProvider {

    public fun preload() {
        bundled.preload()
    }

    override fun reloadFlow(): Flow<Int> = flowOf(0)

    override fun degree(degree: Any): String {
        return super.degree(degree)
    }

    override fun percent(percent: Any): String {
        return super.percent(percent)
    }

    // Plurals are not resolved here; the raw translation key is returned as it is.
    override fun string(plural: Plural, args: Map<String, Any>?): String {
        return plural.translationKey
    }

    @SuppressLint("DiscouragedApi")
    override fun string(key: String, args: Map<String, Any>?): String {
        // The application name skips the bundle and always comes from a fixed string resource.
        return if (key == "LocalString:applicationName") {
            context.getString(R.string.author_the_weather_channel)
        } else {
            bundled.string(key, args) ?: try {
                // Colons become underscores and the key is lowercased to form a resource name, so
                // "Foo:BarBaz" is looked up as "foo_barbaz".
                val keyFinal = key.replace(":", "_").lowercase(Locale.ROOT)

                val id =
                    context.resources.getIdentifier(
                        /* name = */ keyFinal,
                        /* defType = */ "string",
                        /* defPackage = */ context.packageName
                    )
                // getIdentifier returns 0 for an unknown name, and getString(0) throws
                // Resources.NotFoundException, which the catch below handles.
                val translation = context.resources.getString(id)
                when {
                    !args.isNullOrEmpty() && translation.contains("{{") ->
                        stringTemplate.execute(stringTemplate.create(translation), args)
                    else -> translation
                }
            } catch (e: Exception) {
                logger.d(tag = TAG, metaTags = LoggingMetaTags.translations) {
                    "failed to find local translation key"
                }
                // Returning the key shows it in the UI in place of failing the call.
                key
            }
        }
    }

    companion object {
        private const val TAG = "LocalTranslationProvider"
    }
}

private fun readBundledTranslations(context: Context): Map<String, String> =
    context.resources.openRawResource(R.raw.default_translations)
        .bufferedReader()
        .use { reader ->
            Json.decodeFromString<Map<String, String>>(reader.readText())
        }
