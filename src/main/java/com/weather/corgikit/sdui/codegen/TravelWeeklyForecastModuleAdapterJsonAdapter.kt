/*
 * Converts TravelWeeklyForecastModuleAdapter to and from JSON objects with Moshi. fromJson matches
 * each key against a fixed option list and decodes its value with one of five delegate adapters
 * built once in the constructor. It also clears one bit of a mask for each key it sees. When all
 * eleven keys appear it calls the primary constructor directly; otherwise it reflectively calls
 * Kotlin's default-argument constructor with the mask, so the class fills in the absent
 * properties. toJson writes the same keys in the same order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import java.lang.reflect.Constructor

public class TravelWeeklyForecastModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<TravelWeeklyForecastModuleAdapter>() {
    /**
     * Key order matters: selectName returns a key's position in this list, and both the when
     * branches and the mask bits in fromJson (key n clears bit n) depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
            "_analyticsName", "_analyticsEvents", "_viewData", "title", "pageKey", "slotName",
            "hideSpotlightAd")

    /**
     * Used for the four required string keys, which reject JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "_type")

    /**
     * Reused for _analyticsName, title, pageKey and slotName; for these, a JSON null becomes a
     * Kotlin null instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_analyticsName")

    /**
     * Boolean::class.javaObjectType requests boxed java.lang.Boolean, because map values must be
     * objects.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
            Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private
            val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hideSpotlightAd")

    @Volatile
    private var constructorRef: Constructor<TravelWeeklyForecastModuleAdapter>? = null

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): TravelWeeklyForecastModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var title: String? = null
        var pageKey: String? = null
        var slotName: String? = null
        var hideSpotlightAd: Boolean? = null
        // All 32 bits start set. After reading, any set bit among the low eleven marks a key that
        // never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required key given an explicit null fails at once with JsonDataException
                    // naming the key and path, with no fallback to a default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                            "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit JSON null still clears the bit, so null is passed on instead of
                    // the class's default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents =
                            nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                8 -> {
                    pageKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                9 -> {
                    slotName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                10 -> {
                    hideSpotlightAd = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff080 has bits 0 to 6 and 8 to 11 clear, meaning every key was present; bit 7,
        // _nativeViewDatas, which is not read, keeps its default. For example, JSON holding only
        // _type and _id leaves mask0 at 0xfffffffc, so the reflective branch runs with bits 2 to
        // 11 set.
        if (mask0 == 0xfffff080.toInt()) {
            // These !! cannot fail, because bits 0 to 3 are cleared only after non-null reads
            // succeed.
            return TravelWeeklyForecastModuleAdapter(_type!!, _id!!, _name!!, _impl!!,
                    _analyticsName, _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), persistentListOf(), title, pageKey, slotName,
                    hideSpotlightAd)
        } else {
            // Parameter types must match exactly: the twelve properties, then the Int mask and the
            // marker type that Kotlin appends to default-argument constructors.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TravelWeeklyForecastModuleAdapter> =
                    this.constructorRef ?: TravelWeeklyForecastModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker slot. Set bits in mask0 tell the constructor
            // which arguments to replace with defaults.
            return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName,
                    _analyticsEvents, _viewData, null, title, pageKey, slotName, hideSpotlightAd,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TravelWeeklyForecastModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are always named, and their null values are left to the writer's
        // null handling.
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, value_._type)
        writer.name("_id")
        stringAdapter.toJson(writer, value_._id)
        writer.name("_name")
        stringAdapter.toJson(writer, value_._name)
        writer.name("_impl")
        stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName")
        nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
                value_._viewData)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("pageKey")
        nullableStringAdapter.toJson(writer, value_.pageKey)
        writer.name("slotName")
        nullableStringAdapter.toJson(writer, value_.slotName)
        writer.name("hideSpotlightAd")
        nullableBooleanAdapter.toJson(writer, value_.hideSpotlightAd)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(TravelWeeklyForecastModuleAdapter)"
}
