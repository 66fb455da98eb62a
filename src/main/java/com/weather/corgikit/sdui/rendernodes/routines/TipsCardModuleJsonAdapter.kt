/*
 * Converts TipsCardModule to and from JSON objects that have the string fields _id, _type and
 * title, using Moshi. fromJson reads the fields in any order and skips unknown names. It rejects
 * explicit nulls and records in a bit mask whether _type and title appeared. The mask decides
 * between the plain constructor and a reflective one that fills in Kotlin defaults. toJson writes
 * all three fields back in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TipsCardModuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TipsCardModule>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for _id, 1 for _type and 2 for
     * title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "_type", "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_id")

    /**
     * Looked up lazily the first time an object lacks _type or title, then reused; volatile so a
     * lookup made by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<TipsCardModule>? = null

    override fun fromJson(reader: JsonReader): TipsCardModule {
        // Starts with every bit set; bit 1 (value 2) is cleared when _type is read and bit 2
        // (value 4) when title is read.
        var mask0 = -1
        var _id: String? = null
        var _type: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                _id = stringAdapter.fromJson(reader)
                if (_id == null) {
                    throw Util.unexpectedNull("_id", "_id", reader)
                }
            }
            1 -> {
                _type = stringAdapter.fromJson(reader)
                if (_type == null) {
                    throw Util.unexpectedNull("_type", "_type", reader)
                }
                mask0 = mask0 and (2).inv()
            }
            2 -> {
                title = stringAdapter.fromJson(reader)
                if (title == null) {
                    throw Util.unexpectedNull("title", "title", reader)
                }
                mask0 = mask0 and (4).inv()
            }
            else -> {}
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared is -7, so this branch runs only when both _type and title
        // appeared. For example, only _id and _type gives -3, which takes the reflective path
        // below with bit 2 still set.
        if (mask0 == -7 ) {
            if (_id == null) {
                throw Util.missingProperty("_id", "_id", reader)
            }
            // All parameters with defaults are non-null, we can call the constructor
            return TipsCardModule(_id, _type as String, title as String)
        }
        val localConstructor: Constructor<TipsCardModule> = constructorRef ?:
           TipsCardModule::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { constructorRef = it }

        if (_id == null) {
            throw Util.missingProperty("_id", "_id", reader)
        }

        // The trailing null fills the marker parameter; the set bits in mask0 make the constructor
        // use defaults for those arguments.
        return localConstructor.newInstance(_id, _type, title, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TipsCardModule?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value_._id)
        writer.name("_type")
        stringAdapter.toJson(writer, value_._type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        val toStringResult : String = buildString("GeneratedJsonAdapter(TipsCardModule)".length) {
            append("GeneratedJsonAdapter(TipsCardModule)")
        }
        return toStringResult.toString()
    }
}
