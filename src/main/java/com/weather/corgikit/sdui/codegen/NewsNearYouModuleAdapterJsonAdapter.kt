/*
 * Converts between JSON objects and NewsNearYouModuleAdapter instances, delegating each field's
 * value to a Moshi adapter chosen by its type. fromJson starts every field at the same default the
 * data class constructor uses, overwrites only the fields whose names appear in the input, and
 * then builds the instance. toJson writes all thirteen fields in a fixed order. The index of each
 * name in options must match the branch numbers in fromJson's when.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * This adapter converts the JSON blob encoding your custom data into a sequence of Moshi
 * calls to the appropriate JsonWriter/JsonReader methods.
 */
class NewsNearYouModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<NewsNearYouModuleAdapter>() {

    /**
     * The names that you will use when encoding your custom data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents",
        "_viewData", "title", "videoPageKey", "articlePageKey", "minItems", "maxItems",
        "onCardTapAction", )

    /**
     * The default generated adapters for reading/writing JSON containing each of your attributes.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Shared by _analyticsName and title. Both are nullable strings, so one adapter serves both
     * fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean::class.javaObjectType gives the boxed java.lang.Boolean, because a parameterized map
     * type cannot hold a primitive boolean.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * The nested newParameterizedType describes a map whose values are themselves String-to-String
     * maps. Moshi resolves the inner and outer levels as one adapter.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> = moshi.adapter(
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

    /**
     * Shared by minItems and maxItems. Int::class.javaObjectType gives java.lang.Integer, so a
     * JSON null can be read as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "minItems")

    /** Reads and writes `onCardTapAction` as a list of `Action`. */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(), "onCardTapAction")

    /**
     * The inverse of `toJson()`. Returns a new instance of your data class
     * populated with the data in the reader.
     */
    override fun fromJson(reader: JsonReader): NewsNearYouModuleAdapter {
        // These values match the constructor defaults, so a key missing from the JSON keeps its
        // default. For example, {"_id":"x"} reads with _type "Module:News Near You" and _name
        // "unknown".
        var _type: String = "Module:News Near You"
        var _id: String = "unknown"
        var _name: String = "unknown"
        var _impl: String = "client"
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var title: String? = null
        // This is declared nullable but is never assigned null. Branch 8 throws on a JSON null, so
        // requireNotNull in the constructor call always passes.
        var videoPageKey: String? = ""
        var articlePageKey: String? = ""
        var minItems: Int? = null
        var maxItems: Int? = null
        var onCardTapAction: ImmutableList<Action>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's position in options, or -1 for an unknown name, whose
            // name and value are both skipped. If a name is added anywhere but the end of options,
            // every later branch number shifts.
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null string throws the JsonDataException built
                // by Util.unexpectedNull; it does not fall back to the default.
                0 -> _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                1 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                2 -> _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                3 -> _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                // For nullable fields, an explicit JSON null is accepted and replaces the default.
                4 -> _analyticsName = nullableStringAdapter.fromJson(reader)
                5 -> _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                6 -> _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                7 -> title = nullableStringAdapter.fromJson(reader)
                8 -> videoPageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoPageKey", "videoPageKey", reader)
                9 -> articlePageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articlePageKey", "articlePageKey", reader)
                10 -> minItems = nullableIntAdapter.fromJson(reader)
                11 -> maxItems = nullableIntAdapter.fromJson(reader)
                12 -> onCardTapAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Each branch simply reassigns its variable, so if a key appears twice, the last value
        // wins.
        reader.endObject()
        return NewsNearYouModuleAdapter(_type, _id, _name, _impl, _analyticsName, _analyticsEvents, _viewData, title,
            requireNotNull(videoPageKey), requireNotNull(articlePageKey), minItems, maxItems,
            onCardTapAction)
    }

    /**
     * The inverse of `fromJson()`. Writes the supplied data class instance
     * as an encoded JSON object using the given writer.
     */
    override fun toJson(writer: JsonWriter, value_: NewsNearYouModuleAdapter?) {
        // A null instance is rejected. Callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Fields are written in the same order as options. Whether a null field's name is emitted
        // depends on the writer's serializeNulls setting.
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("videoPageKey")
        stringAdapter.toJson(writer, value_.videoPageKey)
        writer.name("articlePageKey")
        stringAdapter.toJson(writer, value_.articlePageKey)
        writer.name("minItems")
        nullableIntAdapter.toJson(writer, value_.minItems)
        writer.name("maxItems")
        nullableIntAdapter.toJson(writer, value_.maxItems)
        writer.name("onCardTapAction")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onCardTapAction)
        writer.endObject()
    }

    /**
     * 46 is the exact length of "GeneratedJsonAdapter(NewsNearYouModuleAdapter)": 21 for the
     * prefix and parenthesis, 24 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("NewsNearYouModuleAdapter").append(')')
    }
}
