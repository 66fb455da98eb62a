/*
 * Converts JSON objects to and from RegisteredUserLevelConfig for Moshi. fromJson passes each
 * known key's value to a delegate adapter and records in a bit mask which properties appeared.
 * When every property appeared it calls the primary constructor. Otherwise it calls the Kotlin
 * default-argument constructor, found by reflection and cached in constructorRef, and passes the
 * mask so missing properties take their defaults.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.helios.interstitial.InterstitialConfig
import java.lang.reflect.Constructor

class RegisteredUserLevelConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RegisteredUserLevelConfig>() {

    /**
     * The index order is what selectName returns: 0 for adSlotsDisabled, 1 for interstitialConfig
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adSlotsDisabled", "interstitialConfig")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "adSlotsDisabled")

    private val nullableInterstitialConfigAdapter: JsonAdapter<InterstitialConfig?> =
        moshi.adapter(InterstitialConfig::class.java, emptySet(), "interstitialConfig")

    override fun fromJson(reader: JsonReader): RegisteredUserLevelConfig {
        // Every bit starts set. Bit 0 is cleared once adSlotsDisabled is read and bit 1 once
        // interstitialConfig is read, so a bit that is still set means use the default.
        var mask0 = -1
        reader.beginObject()
        var adSlotsDisabled: List<String>? = null
        var interstitialConfig: InterstitialConfig? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, and a
                    // repeated key overwrites the earlier value.
                    adSlotsDisabled = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "adSlotsDisabled",
                            "adSlotsDisabled",
                            reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // An explicit null is accepted here and still clears bit 1, so it replaces the
                    // default with null.
                    interstitialConfig = nullableInterstitialConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys present gives -1 and ~1 and ~2, which is 0xFFFFFFFC (-4). The cast below holds
        // because bit 0 is cleared only after a non-null list was assigned.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All properties present: use the primary constructor
            RegisteredUserLevelConfig(
                adSlotsDisabled = adSlotsDisabled as List<String>,
                interstitialConfig = interstitialConfig)
        } else {
            // Some properties missing: the synthetic constructor fills in the defaults
            val localConstructor: Constructor<RegisteredUserLevelConfig> =
                this.constructorRef ?: RegisteredUserLevelConfig::class.java.getDeclaredConstructor(
                    List::class.java,
                    InterstitialConfig::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For {"interstitialConfig":null} the mask is -3, so bit 0 stays set and the
            // constructor ignores the null list and uses the declared default.
            localConstructor.newInstance(adSlotsDisabled, interstitialConfig, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegisteredUserLevelConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adSlotsDisabled")
        listOfStringAdapter.toJson(writer, value_.adSlotsDisabled)
        writer.name("interstitialConfig")
        nullableInterstitialConfigAdapter.toJson(writer, value_.interstitialConfig)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegisteredUserLevelConfig)"

    /**
     * fromJson fills this lazily. Concurrent callers may each run the reflection lookup, but they
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RegisteredUserLevelConfig>? = null
}
