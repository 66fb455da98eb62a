/*
 * Converts SunMoonTableModuleAdapter to and from a JSON object with Moshi. The adapters for each
 * field type are fetched once from the Moshi instance at construction. fromJson matches names by
 * index against options and records in a bitmask which defaulted fields appeared. It then calls
 * either the primary constructor or Kotlin's defaults constructor. toJson writes each property
 * under its key in declaration order, and the defaults constructor is found by reflection on first
 * need and cached in constructorRef.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonType
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class SunMoonTableModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SunMoonTableModuleAdapter>() {
    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * in fromJson: 0 is _type and 7 is isSunOrMoon.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents",
        "_viewData", "isSunOrMoon"
    )

    /**
     * This one non-null adapter serves _type, _id, _name and _impl; the last argument only labels
     * the lookup for Moshi's error context.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean::class.javaObjectType gives the boxed Boolean type, because map values cannot be
     * primitives.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
        ImmutableMap::class.java, String::class.java,
        Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * Describes a map of maps whose inner values are Strings; the outer map and its inner values
     * may be null.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java, String::class.javaObjectType)),
        emptySet(), "_viewData")

    private val sunMoonTypeAdapter: JsonAdapter<SunMoonType> =
        moshi.adapter(SunMoonType::class.java, emptySet(), "isSunOrMoon")

    @Volatile
    private var constructorRef: Constructor<SunMoonTableModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SunMoonTableModuleAdapter)"

    /**
     * Fields may arrive in any order, and a repeated key overwrites the earlier value. A JSON null
     * for a non-null field throws, and so does a missing isSunOrMoon.
     */
    override fun fromJson(reader: JsonReader): SunMoonTableModuleAdapter {
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var impl: String? = null
        var analyticsName: String? = null
        var analyticsEvents: ImmutableMap<String, Boolean>? = null
        var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var isSunOrMoon: SunMoonType? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    // Bit 0 belongs to _type: clearing it from -1 leaves every other bit set, so
                    // the result is 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit JSON null is accepted here and still clears bit 4, so the value
                    // read replaces the default.
                    analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                // isSunOrMoon has no default, so it clears no mask bit; if it is absent, that is
                // caught after the loop.
                7 -> isSunOrMoon = sunMoonTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSunOrMoon", "isSunOrMoon", reader)

                -1 -> { // Unknown name, skip it.
                    // The name must be skipped before its value, or the reader would treat the
                    // value as the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffff80 is -1 with bits 0 to 6 cleared, meaning all seven defaulted keys were read,
        // so the four String variables hold non-null values. If only _id were missing, bit 1 would
        // stay set, mask0 would be 0xffffff82, and the else branch would run.
        if (mask0 == 0xffffff80.toInt()) {
            // All defaulted parameters were present.
            return SunMoonTableModuleAdapter(
                type as String,
                id as String,
                name as String,
                impl as String,
                analyticsName,
                analyticsEvents,
                (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                isSunOrMoon ?: throw Util.missingProperty("isSunOrMoon", "isSunOrMoon", reader)
            )
        } else {
            // Some parameters are missing, use the synthetic defaults constructor.
            val localConstructor: Constructor<SunMoonTableModuleAdapter> = this.constructorRef
                ?: SunMoonTableModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                    SunMoonType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments are positional. An absent field is passed as null, and the defaults
            // constructor uses the declared default for every field whose bit in mask0 is still
            // set. The final null fills the marker parameter.
            return localConstructor.newInstance(
                type,
                id,
                name,
                impl,
                analyticsName,
                analyticsEvents,
                viewData,
                isSunOrMoon ?: throw Util.missingProperty("isSunOrMoon", "isSunOrMoon", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe handles
     * nulls before this is reached.
     */
    override fun toJson(writer: JsonWriter, value_: SunMoonTableModuleAdapter?) {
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
            value_._viewData)

        // The key names written here must match those in options so that fromJson can read the
        // output back.
        writer.name("isSunOrMoon")
        sunMoonTypeAdapter.toJson(writer, value_.isSunOrMoon)

        writer.endObject()
    }
}
