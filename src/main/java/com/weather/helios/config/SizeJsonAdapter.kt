/*
 * Converts JSON objects to and from Size for Moshi. fromJson reads the known keys through delegate
 * adapters and clears one mask bit per property it finds. With all three present it calls the
 * primary constructor. Otherwise it calls the cached default-argument constructor, which uses the
 * mask to fill gaps with Size's defaults. toJson always writes all three keys.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SizeJsonAdapter(moshi: Moshi) : JsonAdapter<Size>() {

    /**
     * Index 0 matches the JSON key "_id", not the property name id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "screenCategory")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "screenCategory")

    @Volatile
    private var constructorRef: Constructor<Size>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Size)"

    override fun fromJson(reader: JsonReader): Size {
        // Bits 0, 1 and 2 track id, name and screenCategory. They are cleared by and-ing with -2,
        // -3 and -5 respectively.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var screenCategory: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        // Explicit nulls are rejected with an error that names both the property
                        // and its JSON key. They never fall back to a default.
                        throw Util.unexpectedNull("id", "_id", reader)
                    }
                    mask0 = mask0 and -2
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and -3
                }
                2 -> {
                    screenCategory = this.listOfStringAdapter.fromJson(reader)
                    if (screenCategory == null) {
                        throw Util.unexpectedNull("screenCategory", "screenCategory", reader)
                    }
                    mask0 = mask0 and -5
                }
                -1 -> {
                    // Unknown keys are consumed and discarded, so extra JSON fields don't stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 and -2 and -3 and -5 equals -8, which is reached only when all three keys appeared.
        // That is why the casts hold.
        if (mask0 == -8) {
            return Size(id as String, name as String, screenCategory as List<String>)
        } else {
            // Some properties missing: the synthetic constructor fills in the defaults
            var localConstructor: Constructor<Size> = this.constructorRef ?: Size::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {this.constructorRef = it}
            // Example: {"_id":"a"} leaves the mask at -2, so id is "a", name becomes "" and
            // screenCategory becomes an empty list.
            return localConstructor.newInstance(id, name, screenCategory, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Size?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // id is written under "_id", matching what fromJson reads.
        writer.name("_id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("screenCategory")
        this.listOfStringAdapter.toJson(writer, value_.screenCategory)
        writer.endObject()
    }
}
