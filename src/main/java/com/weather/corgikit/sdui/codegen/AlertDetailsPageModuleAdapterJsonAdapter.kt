/*
 * Converts AlertDetailsPageModuleAdapter to and from JSON with Moshi. The adapters for each field
 * type are resolved once from the Moshi instance when this adapter is constructed. fromJson
 * matches each key to a position in the options list and hands its value to the matching field
 * adapter. While reading, it records in a bit mask which fields with fallback values were present.
 * After the object closes, it either calls the primary constructor or, through reflection,
 * Kotlin's default-argument constructor, which fills in the fallbacks for absent fields and is
 * looked up once and cached.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class AlertDetailsPageModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertDetailsPageModuleAdapter>() {
    /**
     * Key order here fixes the indices that selectName returns, so the when branches in fromJson
     * must stay aligned with it: index 0 is _type and index 8 is slotName.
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
            "onViewOnRadar",
            "slotName",
        )

    /**
     * Reused for _type, _id, _name and _impl; a JSON null read through it is turned into an
     * unexpectedNull error by the callers in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Reused for both _analyticsName and slotName, where a JSON null is kept as Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean is requested as the boxed java.lang.Boolean because generic type arguments cannot be
     * primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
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
     * The inner map's value type is plain String, because Java reflective types carry no
     * nullability; the String? of the Kotlin declaration is not expressed here.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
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

    /**
     * Used for the one required field; fromJson raises an error both for a JSON null and for a
     * missing key.
     */
    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java, emptySet(), "onViewOnRadar")

    /**
     * Keys may come in any order, unknown keys are skipped, and a repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): AlertDetailsPageModuleAdapter {
        // Every local starts as null, so a field whose key never appears is still null after the
        // loop.
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var onViewOnRadar: Action? = null
        var slotName: String? = null

        // Each cleared bit marks a defaulted parameter that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not one of
            // them.
            when (reader.selectName(options)) {
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    // Clears bit 0; each following branch clears the next bit, up to bit 6 for
                    // _viewData.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                // This field and slotName have no mask bit because neither has a fallback value; a
                // missing onViewOnRadar is reported after the loop.
                7 -> {
                    onViewOnRadar = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onViewOnRadar", "onViewOnRadar", reader)

                }
                8 -> {
                    slotName = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both the unknown name and its whole value, including nested objects, must be
                    // consumed to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Bits 0–6 are all clear only when all seven defaulted fields were read, which leaves
        // 0xFFFFFF80, that is -0x80 (-128), so every non-null assertion below holds. Example: a
        // payload with only _type and _id leaves -1 & ~1 & ~2 = -4, which takes the reflective
        // path instead.
        if (mask0 == -0x80) {
            return AlertDetailsPageModuleAdapter(
                _type!!, _id!!, _name!!, _impl!!, _analyticsName, _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                onViewOnRadar ?: throw Util.missingProperty("onViewOnRadar", "onViewOnRadar", reader), slotName
            )
        } else {
            // Kotlin's synthetic default-argument constructor takes the nine properties, then an
            // Int mask, then a marker parameter; for each set bit it uses the declared fallback
            // and ignores the null passed in.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef
                ?: AlertDetailsPageModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    Action::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // mask0 tells that constructor which of the first seven arguments to replace, and the
            // trailing null fills the marker slot.
            return constructorRef.newInstance(
                _type, _id, _name, _impl, _analyticsName, _analyticsEvents, _viewData,
                onViewOnRadar ?: throw Util.missingProperty("onViewOnRadar", "onViewOnRadar", reader),
                slotName, mask0, null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<AlertDetailsPageModuleAdapter>? = null

    /**
     * Writes all nine properties in the same order as options, passing nulls on to the nullable
     * adapters; a null value_ is rejected, so nullable output needs this adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AlertDetailsPageModuleAdapter?) {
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

        writer.name("onViewOnRadar")
        actionAdapter.toJson(writer, value_.onViewOnRadar)

        writer.name("slotName")
        nullableStringAdapter.toJson(writer, value_.slotName)

        writer.endObject()
    }

    /**
     * The 51 only sets the builder's starting capacity and does not limit the text.
     */
    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(")
            append("AlertDetailsPageModuleAdapter")
            append(')')
        }
    }
}
