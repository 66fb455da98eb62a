/*
 * Converts ProfileDisplaySettingsAutoplayAdapter to and from JSON with Moshi. fromJson reads the
 * object once, matching each key against a fixed options table and handing each value to a
 * per-type adapter built once from the given Moshi instance. A bitmask records which of the seven
 * defaultable fields appeared. When all seven did, the primary constructor is called directly;
 * otherwise a cached reflective constructor fills the absent ones with their Kotlin defaults.
 * toJson writes all nine properties back in declaration order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weather.corgikit.sdui.rendernodes.profile.DataSourceProfileSettings
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class ProfileDisplaySettingsAutoplayAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileDisplaySettingsAutoplayAdapter>() {
    /**
     * The order of names here fixes the indices selectName returns, from 0 for _type to 8 for
     * dataSource, and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
            "title", "dataSource")

    /**
     * Shared by _type, _id, _name, _impl and title; it can return null, which fromJson turns into
     * an unexpectedNull error for each of these fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
        Boolean>?> =
        moshi.adapter(newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * The inner map is declared with String? values, but the reflective type uses plain String
     * because Java types carry no nullability.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(newParameterizedType(ImmutableMap::class.java, String::class.java,
            newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(),
            "_viewData")

    private val immutableListOfDataSourceProfileSettingsAdapter:
        JsonAdapter<ImmutableList<DataSourceProfileSettings>> =
        moshi.adapter(newParameterizedType(ImmutableList::class.java,
            DataSourceProfileSettings::class.java), emptySet(), "dataSource")

    @Volatile
    private var constructorRef:
            Constructor<ProfileDisplaySettingsAutoplayAdapter>? = null

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ProfileDisplaySettingsAutoplayAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileDisplaySettingsAutoplayAdapter {
        // Every bit starts set, meaning "use the default". Each of the seven defaultable fields
        // clears its own bit (1, 2, 4 … 64) when its key is read.
        var mask0 = -1
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var title: String? = null
        var dataSource: ImmutableList<DataSourceProfileSettings>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped along with their values, so extra JSON
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for _type is rejected; only an absent key falls back
                    // to the default.
                    _type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_type", "_type",
                        reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id",
                        reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name", "_name",
                        reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl", "_impl",
                        reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // An explicit null still clears the bit, so the null value is kept and the
                    // default is not used.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // title and dataSource have no mask bit because they have no defaults; if
                    // either is absent, that is caught after the loop.
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                        reader)
                }
                8 -> {
                    dataSource = immutableListOfDataSourceProfileSettingsAdapter.fromJson(reader) ?: throw unexpectedNull("dataSource", "dataSource", reader)
                }
            }
        }
        reader.endObject()
        // All seven defaultable properties were present
        if (mask0 == -128) {
            // With all seven keys read, -1 and not 127 gives -128 (the low seven bits are
            // cleared), so no defaults are needed. A missing title or dataSource still throws
            // missingProperty.
            return ProfileDisplaySettingsAutoplayAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                title = title ?: throw missingProperty("title", "title", reader),
                dataSource = dataSource ?: throw missingProperty("dataSource", "dataSource", reader)
            )
        }

        // Example: JSON with only _id, title and dataSource gives mask0 = -1 and not 2 = -3. The
        // bits for _type, _name, _impl and the three nullable fields stay set, so _type becomes
        // "Module:Profile Settings Display Autoplay", _name becomes "unknown" and _impl becomes
        // "client".
        val localConstructorRef = this.constructorRef
            ?: ProfileDisplaySettingsAutoplayAdapter::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                String::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // The nulls passed for fields whose bits are still set are replaced by their defaults; the
        // last two arguments are the mask and an empty marker slot.
        return localConstructorRef.newInstance(
            _type,
            _id,
            _name,
            _impl,
            _analyticsName,
            _analyticsEvents,
            _viewData,
            title ?: throw missingProperty("title", "title", reader),
            dataSource ?: throw missingProperty("dataSource", "dataSource", reader),
            mask0,
            null
        )
    }

    /**
     * Writes all nine properties in declaration order, including values equal to their defaults;
     * the nullable fields go through adapters that accept null.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileDisplaySettingsAutoplayAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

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
        stringAdapter.toJson(writer, value_.title)
        writer.name("dataSource")
        immutableListOfDataSourceProfileSettingsAdapter.toJson(writer, value_.dataSource)
        writer.endObject()
    }
}
