/*
 * Reads and writes the app-experience display settings node as JSON through Moshi. Each field gets
 * its own Moshi adapter, built once in the constructor and reused for every read and write.
 * Reading walks the object's names against a fixed options table and keeps the last value seen for
 * each field. It then builds the data class, filling in defaults for absent metadata and requiring
 * title and dataSource. Writing always emits all nine fields in the same fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.profile.AppExperienceRow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class ProfileDisplaySettingsAppExperienceAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileDisplaySettingsAppExperienceAdapter>() {
    /**
     * The position of each name here is the index selectName returns, so the order must stay in
     * step with the when branches in fromJson; for example, "title" is index 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "title",
        "dataSource"
    )

    /**
     * One adapter serves all five non-null string fields; the name passed in only labels error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * The boxed Boolean type is used because map values must be object types in the parameterized
     * type.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Boolean::class.javaObjectType
            ),
            emptySet(),
            "_analyticsEvents"
        )

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java
                )
            ),
            emptySet(),
            "_viewData"
        )

    private val immutableListOfAppExperienceRowAdapter:
            JsonAdapter<ImmutableList<AppExperienceRow>> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, AppExperienceRow::class.java),
            emptySet(),
            "dataSource"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(ProfileDisplaySettingsAppExperienceAdapter)"

    /**
     * Each field starts as null so the code can tell a missing field from a present one; if a name
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ProfileDisplaySettingsAppExperienceAdapter {
        var type: String? = null

        var id: String? = null

        var name: String? = null

        var impl: String? = null

        var analyticsName: String? = null

        var analyticsEvents: ImmutableMap<String, Boolean>? = null

        var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null

        var title: String? = null

        var dataSource: ImmutableList<AppExperienceRow>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null field throws here instead of falling back
                // to the default, which applies only when the field is absent.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("_type", "_type", reader)

                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("_id", "_id", reader)

                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("_name", "_name", reader)

                3 -> impl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("_impl", "_impl", reader)

                // Nullable fields accept a JSON null and store it without raising an error.
                4 -> analyticsName = nullableStringAdapter.fromJson(reader)

                5 -> analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)

                6 -> viewData =
                    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
                        reader
                    )

                7 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                8 -> dataSource = immutableListOfAppExperienceRowAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataSource", "dataSource", reader)

                -1 -> {
                    // Unknown names are skipped together with their whole value, however deeply
                    // nested, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"title":"T","dataSource":[]} the result has _type "Module:Profile Settings Display
        // App Experience", _id and _name "unknown", and _impl "client"; leaving out title or
        // dataSource throws a missing-property error instead.
        return ProfileDisplaySettingsAppExperienceAdapter(
            _type = type ?: "Module:Profile Settings Display App Experience",
            _id = id ?: "unknown",
            _name = name ?: "unknown",
            _impl = impl ?: "client",
            _analyticsName = analyticsName,
            _analyticsEvents = analyticsEvents,
            _viewData = (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            dataSource = dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileDisplaySettingsAppExperienceAdapter?) {
        // This adapter does not accept null itself; a caller that needs a null result has to wrap
        // it in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including the nullable ones, so a value read back through
        // fromJson keeps the same field values.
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(
            writer,
            value_._viewData
        )

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("dataSource")
        immutableListOfAppExperienceRowAdapter.toJson(writer, value_.dataSource)

        writer.endObject()
    }
}
