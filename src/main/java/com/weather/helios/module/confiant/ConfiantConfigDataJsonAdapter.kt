package com.weather.helios.module.confiant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfiantConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConfiantConfigData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "propertyId",
            "callbackDelaySeconds",
            "adRetryLimit"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "propertyId")

    /**
     * Shared by callbackDelaySeconds and adRetryLimit.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "callbackDelaySeconds")

    @Volatile
    private var constructorRef: Constructor<ConfiantConfigData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ConfiantConfigData)"

    override fun fromJson(reader: JsonReader): ConfiantConfigData {
        var mask = -1
        reader.beginObject()

        var propertyId: String? = null
        // These zeros are placeholders only. If a key is missing, its mask bit stays set and the
        // constructor applies the declared default of 1 instead.
        var callbackDelaySeconds: Int? = 0
        var adRetryLimit: Int? = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    propertyId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("propertyId", "propertyId", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    // An explicit null throws, while an absent key falls back to the default.
                    callbackDelaySeconds = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("callbackDelaySeconds", "callbackDelaySeconds", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    adRetryLimit = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adRetryLimit", "adRetryLimit", reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 has bits 1, 2 and 4 cleared, meaning all three keys were read, so no default
        // is needed.
        if (mask == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ConfiantConfigData(propertyId!!, callbackDelaySeconds!!, adRetryLimit!!)
        } else {
            // The reflective constructor lookup happens once and is cached. A concurrent first
            // call may repeat it harmlessly.
            val localConstructor = constructorRef
                    ?: ConfiantConfigData::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }

            // Bits still set in mask select which parameters take their defaults. For example,
            // mask 0xfffffffc means only adRetryLimit defaults to 1.
            return localConstructor.newInstance(propertyId, callbackDelaySeconds, adRetryLimit, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConfiantConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("propertyId")
        stringAdapter.toJson(writer, value_.propertyId)

        writer.name("callbackDelaySeconds")
        intAdapter.toJson(writer, value_.callbackDelaySeconds)

        writer.name("adRetryLimit")
        intAdapter.toJson(writer, value_.adRetryLimit)
        writer.endObject()
    }
}
