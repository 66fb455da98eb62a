/*
 * Converts AYExpData to and from a JSON object with a required string type and a nullable
 * prebidFeature. Parsing skips unknown keys, reads each known key through its own adapter and
 * clears one mask bit per key. A complete object goes straight to the constructor. A missing key
 * sends the mask to the default-arguments constructor, which is looked up once by reflection.
 * Writing always emits both keys.
 */
package com.weather.helios.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.helios.ssps.prebid.PrebidFeature
import java.lang.reflect.Constructor

class AYExpDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AYExpData>() {
    /**
     * selectName follows this order: it returns 0 for type and 1 for prebidFeature.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "prebidFeature")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val nullablePrebidFeatureAdapter: JsonAdapter<PrebidFeature?> =
        moshi.adapter(PrebidFeature::class.java, emptySet(), "prebidFeature")

    /**
     * The first fromJson call that meets a missing key sets this; later calls reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<AYExpData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AYExpData)"

    override fun fromJson(reader: JsonReader): AYExpData {
        // Each bit still set marks a property absent from the JSON, which then takes its default value.
        var mask0 = -1
        reader.beginObject()
        var type: String? = null
        var prebidFeature: PrebidFeature? = null
        var index: Int
        while (reader.hasNext()) {
            index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for the non-null type property fails at once with an
                    // error naming the field and the reader path.
                    type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask0 = mask0 and -2
                }

                1 -> {
                    // Unlike type, a JSON null here is accepted and stored as null.
                    prebidFeature = this.nullablePrebidFeatureAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }

        reader.endObject()
        val result: AYExpData
        if (mask0 == -4) {
            // type cannot be null here, because bit 0 is cleared only after a non-null string was
            // read.
            result = AYExpData(type!!, prebidFeature)
        } else {
            // If type is absent but prebidFeature is present, the mask is -3. Bit 0 stays set, so
            // the constructor ignores the null type and uses its default.
            val parameterTypes = arrayOf<Class<*>>(String::class.java, PrebidFeature::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER!!)
            var cachedConstructor = constructorRef
            if (cachedConstructor == null) {
                cachedConstructor = AYExpData::class.java.getDeclaredConstructor(*parameterTypes)
                this.constructorRef = cachedConstructor
            }

            // The trailing null fills the marker parameter, which only selects this constructor's
            // signature.
            result = cachedConstructor!!.newInstance(type, prebidFeature, mask0, null)
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: AYExpData?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("type")
            this.stringAdapter.toJson(writer, value_.type)
            writer.name("prebidFeature")
            this.nullablePrebidFeatureAdapter.toJson(writer, value_.prebidFeature)
            writer.endObject()
        } else {
            // A null value is rejected; callers that must write nullable values wrap this adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
