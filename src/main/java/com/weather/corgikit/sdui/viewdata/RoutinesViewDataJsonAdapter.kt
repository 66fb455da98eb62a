/*
 * Reads and writes RoutinesViewData as a JSON object with the fields key, response and error,
 * using Moshi. fromJson reads the fields in any order, skips unknown names and requires key. It
 * tracks in a bit mask whether error was read. If it was, it calls the three-argument constructor;
 * otherwise it uses a defaults-filling constructor looked up by reflection and cached. toJson
 * always writes all three names in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class RoutinesViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<RoutinesViewData>() {
    /**
     * The order of names sets the indices that selectName returns: 0 for key, 1 for response, 2
     * for error, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response", "error")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableRoutinesEndpointResponseAdapter:
            JsonAdapter<RoutinesEndpointResponse?> =
        moshi.adapter(RoutinesEndpointResponse::class.java, emptySet(), "response")

    private val nullableRoutinesViewDataErrorAdapter: JsonAdapter<RoutinesViewDataError?> =
        moshi.adapter(RoutinesViewDataError::class.java, emptySet(), "error")

    /**
     * Cached result of the reflective constructor lookup; Volatile makes a stored value visible to
     * other threads, and two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RoutinesViewData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RoutinesViewData)"

    override fun fromJson(reader: JsonReader): RoutinesViewData {
        var key: String? = null
        var response: RoutinesEndpointResponse? = null
        var error: RoutinesViewDataError? = null
        // Bit mask of constructor parameters that were not read and take their default values
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names are dropped together with their whole value so the reader
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    key = this.stringAdapter.fromJson(reader)
                    // A JSON null for key fails at once, while a missing key fails only after the
                    // object ends.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }

                1 -> {
                    response = this.nullableRoutinesEndpointResponseAdapter.fromJson(reader)
                }

                2 -> {
                    error = this.nullableRoutinesViewDataErrorAdapter.fromJson(reader)
                    // -5 is the value 4 inverted, so this clears bit 2, the error parameter's bit:
                    // -1 and -5 gives -5. Reading error is the only step that changes the mask.
                    mask = mask and -5
                }
            }
        }

        reader.endObject()
        // -5 means error was read, so every argument is known and no default is needed.
        if (mask == -5) {
            if (key == null) {
                throw Util.missingProperty("key", "key", reader)
            } else {
                return RoutinesViewData(key, response, error)
            }
        } else {
            var localConstructor: Constructor<RoutinesViewData>? = this.constructorRef
            if (localConstructor == null) {
                // The lookup signature is the three fields, then an int mask, then a marker type.
                val parameterTypes = arrayOfNulls<Class<*>>(5)
                parameterTypes[0] = String::class.java
                parameterTypes[1] = RoutinesEndpointResponse::class.java
                parameterTypes[2] = RoutinesViewDataError::class.java
                parameterTypes[3] = Integer.TYPE
                parameterTypes[4] = Util.DEFAULT_CONSTRUCTOR_MARKER
                localConstructor = RoutinesViewData::class.java.getDeclaredConstructor(
                    *(parameterTypes as Array<Class<*>>))
                this.constructorRef = localConstructor
            }

            if (key == null) {
                throw Util.missingProperty("key", "key", reader)
            } else {
                // Set bits in mask tell the constructor which parameters take their default
                // values.
                return localConstructor!!.newInstance(key, response, error, mask, null)
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RoutinesViewData?) {
        // Null values are rejected; wrap the adapter with nullSafe to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        else {
            writer.beginObject()
            writer.name("key")
            this.stringAdapter.toJson(writer, value_.key)
            writer.name("response")
            this.nullableRoutinesEndpointResponseAdapter.toJson(writer, value_.response)
            writer.name("error")
            this.nullableRoutinesViewDataErrorAdapter.toJson(writer, value_.error)
            writer.endObject()
        }
    }
}
