/*
 * Converts the Best Window banner module between JSON and its object form with Moshi. fromJson
 * matches each key against a fixed name table, reads it with the adapter for that field's type,
 * and records which defaulted fields actually appeared in a bitmask. When all of them appeared it
 * calls the normal constructor; otherwise it calls the Kotlin defaults constructor, fetched by
 * reflection and cached, so missing fields get their declared defaults. toJson writes the same
 * eight keys in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType

class BestWindowBannerModuleAdapterJsonAdapter(moshi: Moshi) :
        JsonAdapter<BestWindowBannerModuleAdapter>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson; a key not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id",
            "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "headerText")

    /**
     * One non-null String adapter is shared by the four required string fields, and a single
     * nullable one serves both _analyticsName and headerText.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
            Boolean>?> = moshi.adapter<ImmutableMap<String, Boolean>?>(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")

    @Volatile
    private var constructorRef: Constructor<BestWindowBannerModuleAdapter>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("BestWindowBannerModuleAdapter").append(')') }

    override fun fromJson(reader: JsonReader): BestWindowBannerModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var headerText: String? = null
        // Starts with every bit set; bits 0 to 6 stand for _type through _viewData and are cleared
        // as each key is read, so a bit still set means that field was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    _type = this.stringAdapter.fromJson(reader)
                    if (_type == null) {
                        // An explicit JSON null for a required string is an error, while a missing
                        // key only leaves its bit set so the default is used.
                        throw Util.unexpectedNull("_type", "_type", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    _id = this.stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    _name = this.stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull("_name", "_name", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    _impl = this.stringAdapter.fromJson(reader)
                    if (_impl == null) {
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    _analyticsName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    _analyticsEvents =
                            this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    _viewData =
                            this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                // headerText has no mask bit, so a missing or null value simply passes null to the
                // constructor.
                7 -> headerText = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, meaning every defaulted field was present
        // and no default is needed.
        if (mask0 == -128) {
            return BestWindowBannerModuleAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                headerText = headerText,
            )
        } else {
            // The defaults constructor takes the eight fields, the mask and a marker argument; it
            // is looked up only on the first call that needs it and then stored.
            val localConstructor = this.constructorRef ?:
                BestWindowBannerModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it }
            // Each still-set bit makes the constructor use that parameter's default; for example,
            // a missing _analyticsName alone leaves mask0 at -112, with only bit 4 set among the
            // low seven. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                headerText,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BestWindowBannerModuleAdapter?) {
        if (value_ == null) {
            // Writing a null object is refused here; callers must wrap the adapter with nullSafe
            // to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type")
        this.stringAdapter.toJson(writer, value_._type)
        writer.name("_id")
        this.stringAdapter.toJson(writer, value_._id)
        writer.name("_name")
        this.stringAdapter.toJson(writer, value_._name)
        writer.name("_impl")
        this.stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName")
        this.nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        this.nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
            value_._viewData)
        writer.name("headerText")
        this.nullableStringAdapter.toJson(writer, value_.headerText)
        writer.endObject()
    }
}
