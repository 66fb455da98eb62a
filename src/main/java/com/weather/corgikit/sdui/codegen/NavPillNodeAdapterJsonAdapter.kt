/*
 * Converts NavPillNodeAdapter values to and from JSON objects with Moshi. The constructor gets one
 * delegate adapter for each distinct property type, and both directions reuse them. fromJson
 * matches each key by its index in a fixed options table and collects the values into local
 * nullables. It then builds the data class, filling in the four underscore defaults and failing
 * when colorScheme or pageKey is missing. toJson writes all ten properties in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantNullableReturnType")
class NavPillNodeAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavPillNodeAdapter>() {
    /**
     * selectName returns a position in this list, so the order must match the when branches in
     * fromJson; reordering one without the other sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
            "_impl", "_analyticsName", "_analyticsEvents",
            "_viewData", "colorScheme", "pageKey",
            "hasBackgroundColor")

    /**
     * All six non-null String properties share this adapter; the last argument only names the
     * field in Moshi error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean is passed as its boxed class because a generic type argument cannot be a primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter<ImmutableMap<String, Boolean>?>(
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
        Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * The Java type cannot express that the inner map's values are nullable String, so both levels
     * are described with plain String.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(
        Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)
            ), emptySet(), "_viewData")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasBackgroundColor")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NavPillNodeAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): NavPillNodeAdapter {
        reader.beginObject()
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var colorScheme: String? = null
        var pageKey: String? = null
        var hasBackgroundColor: Boolean? = null

        // A repeated key overwrites the earlier local value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is skipped along with its value, so the reader is left on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws here even though the field has a default: {"_id": null}
                // fails, while leaving out _id gives "unknown".
                0 -> _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                1 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                2 -> _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                3 -> _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                // Nullable fields accept both a JSON null and an absent key, and end up null
                // either way.
                4 -> _analyticsName = nullableStringAdapter.fromJson(reader)
                5 -> _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                6 -> _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                7 -> colorScheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorScheme", "colorScheme", reader)
                8 -> pageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey", "pageKey", reader)
                9 -> hasBackgroundColor = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // The object is closed before building, so the reader ends up past the closing brace.
        reader.endObject()
        // For {"colorScheme":"dark","pageKey":"home"} this gives _type "Element:Nav Pill", _id and
        // _name "unknown", _impl "client" and all nullable fields null; leaving out pageKey throws
        // missingProperty instead.
        return NavPillNodeAdapter(
            _type = _type ?: "Element:Nav Pill",
            _id = _id ?: "unknown",
            _name = _name ?: "unknown",
            _impl = _impl ?: "client",
            _analyticsName = _analyticsName,
            _analyticsEvents = _analyticsEvents,
            _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
            colorScheme = colorScheme ?: throw Util.missingProperty("colorScheme",
            "colorScheme", reader),
            pageKey = pageKey ?: throw Util.missingProperty("pageKey", "pageKey",
                reader),
            hasBackgroundColor = hasBackgroundColor
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavPillNodeAdapter?) {
        // A null value fails before anything is written, so the writer is never left with a
        // half-open object.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every property is written, defaults included; null fields go through the nullable
        // adapters, so whether they appear depends on the writer's null settings.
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
        writer.name("colorScheme")
        stringAdapter.toJson(writer, value_.colorScheme)
        writer.name("pageKey")
        stringAdapter.toJson(writer, value_.pageKey)
        writer.name("hasBackgroundColor")
        nullableBooleanAdapter.toJson(writer, value_.hasBackgroundColor)
        writer.endObject()
    }
}
