/*
 * Converts DeepLinkGateFeature.RoutinesGateConfig to and from a JSON object holding three string
 * lists: supportedLanguages, supportedCountries and gatedPageKeys. fromJson reads each list with
 * one shared adapter and rejects an explicit JSON null, because all three properties are non-null.
 * A missing key leaves its bit set in mask0, which sends construction through the cached defaults
 * constructor so that list gets its Kotlin default. Unknown keys are skipped. toJson writes all
 * three lists in order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class DeepLinkGateFeature_RoutinesGateConfigJsonAdapter(moshi: Moshi) : JsonAdapter<DeepLinkGateFeature.RoutinesGateConfig>() {
    /**
     * The order here sets the index selectName returns and each key's mask bit: 1, 2 and 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "supportedLanguages",
        "supportedCountries", "gatedPageKeys"
    )
    /**
     * One non-null List<String> adapter serves all three keys; the property name given is used
     * only for error messages.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(), "supportedLanguages"
    )

    /**
     * Volatile so the constructor cached on first use is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<DeepLinkGateFeature.RoutinesGateConfig>? = null

    override fun toString(): String = StringBuilder(60).append("GeneratedJsonAdapter(").append("DeepLinkGateFeature.RoutinesGateConfig").append(')').toString()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DeepLinkGateFeature.RoutinesGateConfig {
        var supportedLanguages: List<String>? = null
        var supportedCountries: List<String>? = null
        var gatedPageKeys: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    supportedLanguages = listOfStringAdapter.fromJson(reader)
                    // A JSON null decodes to null here and fails with the key name and path. The
                    // other two lists follow the same rule.
                    if (supportedLanguages == null) {
                        throw Util.unexpectedNull(
                            "supportedLanguages", "supportedLanguages", reader
                        )
                    } else {
                        mask0 = mask0 and (1.inv())
                    }
                }

                1 -> {
                    supportedCountries = listOfStringAdapter.fromJson(reader)
                    if (supportedCountries == null) {
                        throw Util.unexpectedNull(
                            "supportedCountries", "supportedCountries", reader
                        )
                    } else {
                        mask0 = mask0 and (2.inv())
                    }
                }

                2 -> {
                    gatedPageKeys = listOfStringAdapter.fromJson(reader)
                    if (gatedPageKeys == null) {
                        throw Util.unexpectedNull(
                            "gatedPageKeys", "gatedPageKeys", reader
                        )
                    } else {
                        mask0 = mask0 and (4.inv())
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means all three bits are cleared, so every list was read and is non-null, which makes
        // the !! operators hold. If only gatedPageKeys was read, the mask is -1 and ~4 = -5, and
        // the other branch runs.
        if (mask0 == -8) {
            @Suppress("UnsafeCallOnNullableType")
            return DeepLinkGateFeature.RoutinesGateConfig(
                supportedLanguages!!, supportedCountries!!, gatedPageKeys!!
                )
        } else {
            // The constructor takes the three lists, an Int mask and the DefaultConstructorMarker.
            // A null passed for a list whose bit is set is replaced by that property's default
            // inside the constructor.
            val localConstructor = constructorRef ?: DeepLinkGateFeature.RoutinesGateConfig::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Any missing list is passed as null; its set mask bit makes the constructor use the
            // default instead. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                supportedLanguages,
                supportedCountries,
                gatedPageKeys,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: DeepLinkGateFeature.RoutinesGateConfig?) {
        // Writing a null RoutinesGateConfig needs this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always holds the three keys in the same order as options, each written as a JSON
        // array.
        writer.beginObject()
        writer.name("supportedLanguages")
        listOfStringAdapter.toJson(writer, value_.supportedLanguages)
        writer.name("supportedCountries")
        listOfStringAdapter.toJson(writer, value_.supportedCountries)
        writer.name("gatedPageKeys")
        listOfStringAdapter.toJson(writer, value_.gatedPageKeys)
        writer.endObject()
    }
}
