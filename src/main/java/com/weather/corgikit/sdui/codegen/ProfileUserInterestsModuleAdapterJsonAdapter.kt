/*
 * Converts between JSON objects and ProfileUserInterestsModuleAdapter values with Moshi, using one
 * child adapter per distinct field type, all built once in the constructor from the given Moshi
 * instance. fromJson matches each key against a fixed name table, reads the value with the
 * matching child adapter, and records which of the first eight fields arrived in a bit mask. After
 * the object closes, that mask decides between a plain constructor call and a reflective call to
 * the Kotlin defaults constructor, whose lookup is cached in a field shared across calls. toJson
 * writes all fifteen fields back in the same order as the name table.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The Moshi instance is used only during construction, to resolve the child adapters below.
 */
public class ProfileUserInterestsModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileUserInterestsModuleAdapter>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_type",
            "_id",
            "_name",
            "_impl",
            "_analyticsName",
            "_analyticsEvents",
            "_viewData",
            "_nativeViewDatas",
            "heading",
            "primaryActionButtonText",
            "alreadyHaveAccountText",
            "loginText",
            "loginToastText",
            "signupToastText",
            "profileToastConfiguration",
        )

    /**
     * Shared by _type, _id, _name, _impl and heading, the fields that reject a JSON null; the last
     * argument is the property name Moshi uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "_type",
        )

    /**
     * Shared by _analyticsName and the six optional text fields, all of which accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "_analyticsName",
        )

    private val nullableImmutableMapOfStringBooleanAdapter:
        JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
            ),
            emptySet(),
            "_analyticsEvents",
        )

    /**
     * Inner map values are declared as nullable String, so JSON nulls inside a view-data entry are
     * read as nulls.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "_viewData",
        )

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "_nativeViewDatas",
        )

    /**
     * Used only for profileToastConfiguration, read and written as a nullable value.
     */
    private val nullableToastConfigurationAdapter: JsonAdapter<ToastConfiguration?> =
        moshi.adapter(
            ToastConfiguration::class.java,
            emptySet(),
            "profileToastConfiguration",
        )

    @Volatile
    private var constructorRef: Constructor<ProfileUserInterestsModuleAdapter>? = null

    /**
     * The 55 is only the initial builder capacity; the text is the same at any size.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ProfileUserInterestsModuleAdapter").append(')')
    }

    /**
     * Reads one JSON object; duplicate keys overwrite earlier values, and a key read as JSON null
     * is rejected only for fields with a non-null adapter.
     */
    override fun fromJson(reader: JsonReader): ProfileUserInterestsModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var heading: String? = null
        var primaryActionButtonText: String? = null
        var alreadyHaveAccountText: String? = null
        var loginText: String? = null
        var loginToastText: String? = null
        var signupToastText: String? = null
        var profileToastConfiguration: ToastConfiguration? = null
        // Starts with every bit set; reading field i for i from 0 to 7 clears bit i, and any bit
        // still set marks a parameter that should take its declared default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in the name table give -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The key and its whole value, including nested objects or arrays, are
                    // consumed so the next hasNext sees the following key.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null here throws at once, while an absent key only leaves
                    // bit 0 set so the default applies.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_type",
                        "_type",
                        reader,
                    )
                    // 0xfffffffe clears bit 0; each later branch uses the mask that clears its own
                    // bit, from bit 1 for _id up to bit 7 for _nativeViewDatas.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_id",
                        "_id",
                        reader,
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_name",
                        "_name",
                        reader,
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_impl",
                        "_impl",
                        reader,
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit null still clears the bit, so a present null overrides the
                    // default while an absent key keeps it.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents =
                        nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
                            reader,
                        )
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                // heading does not touch the mask: a null value throws here, and an absent key
                // throws missingProperty after the object ends.
                8 -> heading = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "heading",
                    "heading",
                    reader,
                )
                // This and the remaining fields never change the mask, so for them an absent key
                // and an explicit null both pass null.
                9 -> primaryActionButtonText = nullableStringAdapter.fromJson(reader)
                10 -> alreadyHaveAccountText = nullableStringAdapter.fromJson(reader)
                11 -> loginText = nullableStringAdapter.fromJson(reader)
                12 -> loginToastText = nullableStringAdapter.fromJson(reader)
                13 -> signupToastText = nullableStringAdapter.fromJson(reader)
                14 -> profileToastConfiguration = nullableToastConfigurationAdapter.fromJson(reader)
            }
        }
        // Must run before building the result so the reader is left after the closing brace even
        // when construction throws.
        reader.endObject()
        // Equality holds only when bits 0 to 7 are all cleared; for example, with only
        // _analyticsName missing, bit 4 stays set, the mask is 0xffffff10, and the reflective path
        // runs instead.
        if (mask == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProfileUserInterestsModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                heading = heading ?: throw Util.missingProperty("heading", "heading", reader),
                primaryActionButtonText = primaryActionButtonText,
                alreadyHaveAccountText = alreadyHaveAccountText,
                loginText = loginText,
                loginToastText = loginToastText,
                signupToastText = signupToastText,
                profileToastConfiguration = profileToastConfiguration,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    ProfileUserInterestsModuleAdapter::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            ImmutableMap::class.java,
                            ImmutableMap::class.java,
                            ImmutableList::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            ToastConfiguration::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // The defaults constructor takes the fifteen values, then the mask, then a null
            // marker; for each set bit it ignores the passed value, such as a null _type, and uses
            // the parameter's default, while bits above 7, which are always set, have no effect on
            // these fifteen values.
            return localConstructor.newInstance(
                    _type,
                    _id,
                    _name,
                    _impl,
                    _analyticsName,
                    _analyticsEvents,
                    _viewData,
                    _nativeViewDatas,
                    heading ?: throw Util.missingProperty("heading", "heading", reader),
                    primaryActionButtonText,
                    alreadyHaveAccountText,
                    loginText,
                    loginToastText,
                    signupToastText,
                    profileToastConfiguration,
                    mask,
                    /* DefaultConstructorMarker */ null,
                )
        }
    }

    /**
     * The adapter itself does not accept a null value; callers must wrap it with nullSafe to write
     * nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileUserInterestsModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is written, with nulls passed to the nullable adapters, so the writer's
        // null handling decides whether null fields appear in the output.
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
        // The stored inner maps are handed back to the adapter built for nullable inner values,
        // which also accepts non-null ones.
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(
            writer,
            value_._viewData,
        )
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("heading")
        stringAdapter.toJson(writer, value_.heading)
        writer.name("primaryActionButtonText")
        nullableStringAdapter.toJson(writer, value_.primaryActionButtonText)
        writer.name("alreadyHaveAccountText")
        nullableStringAdapter.toJson(writer, value_.alreadyHaveAccountText)
        writer.name("loginText")
        nullableStringAdapter.toJson(writer, value_.loginText)
        writer.name("loginToastText")
        nullableStringAdapter.toJson(writer, value_.loginToastText)
        writer.name("signupToastText")
        nullableStringAdapter.toJson(writer, value_.signupToastText)
        writer.name("profileToastConfiguration")
        nullableToastConfigurationAdapter.toJson(writer, value_.profileToastConfiguration)
        writer.endObject()
    }
}
