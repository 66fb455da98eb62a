/*
 * Converts TravelHubDriverModuleAdapter to and from JSON objects with Moshi, delegating each
 * property to a nested adapter obtained once from the Moshi instance at construction. fromJson
 * reads names in any order, collects values into locals and records in a bitmask which of the
 * first eight properties appeared. After the object closes, it calls the constructor directly, or,
 * when any of those eight is missing, calls the Kotlin defaults constructor by reflection so the
 * missing ones take their declared defaults. toJson writes all fifteen properties in a fixed
 * order. The reflective constructor is cached in constructorRef and reused by later reads.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.TravelHubCta
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class TravelHubDriverModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TravelHubDriverModuleAdapter>() {

    /**
     * Name table for selectName; each name's position here is the index matched by the when
     * branches in fromJson, so reordering this list requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "_nativeViewDatas",
        "tag",
        "headline",
        "subheadline",
        "onCtaTap",
        "cta",
        "backgroundImage",
        "upcomingTripsCard",
    )

    /**
     * Shared by the four non-null string properties; the last argument only names the property in
     * Moshi error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Shared by every nullable string property, including tag, headline, subheadline and
     * backgroundImage.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
        JsonAdapter<ImmutableMap<String, Boolean>?> =
            moshi.adapter(
        Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * The inner map's values are built from the non-null String class while the declared type
     * allows null values; fromJson casts the result to non-null values before the direct
     * constructor call.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(
        ImmutableMap::class.java, String::class.java,
        Types.newParameterizedType(ImmutableMap::class.java,
        String::class.java, String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "_nativeViewDatas")

    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(), "onCtaTap")

    private val nullableTravelHubCtaAdapter: JsonAdapter<TravelHubCta?> =
        moshi.adapter(TravelHubCta::class.java, emptySet(), "cta")

    private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
        moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "upcomingTripsCard")

    override fun toString(): String = "GeneratedJsonAdapter(TravelHubDriverModuleAdapter)"

    override fun fromJson(reader: JsonReader): TravelHubDriverModuleAdapter {
        var `_type`: String? = null
        var `_id`: String? = null
        var `_name`: String? = null
        var `_impl`: String? = null
        var `_analyticsName`: String? = null
        var `_analyticsEvents`: ImmutableMap<String, Boolean>? = null
        var `_viewData`: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var `_nativeViewDatas`: ImmutableList<String>? = null
        var tag: String? = null
        var headline: String? = null
        var subheadline: String? = null
        var onCtaTap: ImmutableList<Action>? = null
        var cta: TravelHubCta? = null
        var backgroundImage: String? = null
        var upcomingTripsCard: SduiNodeDefinition? = null
        // Starts with all 32 bits set; reading property i of the first eight clears bit i, e.g.
        // reading _id clears 0x2. A bit still set later tells the defaults constructor to
        // substitute that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matched name in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its whole value, including any nested object or
                    // array, are skipped so the loop resumes at the next property.
                    reader.skipValue()
                }
				0 -> {
                    // A key that is present with a null value fails here instead of falling back
                    // to the default; only an absent key gets the default.
                    `_type` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
				1 -> {
                    `_id` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
				2 -> {
                    `_name` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
				3 -> {
                    `_impl` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
				4 -> {
                    // Nullable properties accept an explicit JSON null, which also clears the mask
                    // bit, so the constructor receives null rather than the default.
                    `_analyticsName` = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
				5 -> {
                    `_analyticsEvents` = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
				6 -> {
                    `_viewData` = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
				7 -> {
                    `_nativeViewDatas` = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
				8 -> {
                    // Properties from tag onward have no mask bit: an absent key leaves the local
                    // null, and null is passed to the constructor on either path.
                    tag = nullableStringAdapter.fromJson(reader)
                }
				9 -> {
                    headline = nullableStringAdapter.fromJson(reader)
                }
				10 -> {
                    subheadline = nullableStringAdapter.fromJson(reader)
                }
				11 -> {
                    onCtaTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                }
				12 -> {
                    cta = nullableTravelHubCtaAdapter.fromJson(reader)
                }
				13 -> {
                    backgroundImage = nullableStringAdapter.fromJson(reader)
                }
				14 -> {
                    upcomingTripsCard = nullableSduiNodeDefinitionAdapter.fromJson(reader)
                }
			}
        }
        reader.endObject()
        // Equal only when all eight low bits are cleared, meaning every defaulted property was
        // present; for example, a body missing only _impl leaves mask0 at 0xffffff08 and takes the
        // reflective path.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TravelHubDriverModuleAdapter(
                `_type` = `_type` as String,
                `_id` = `_id` as String,
                `_name` = `_name` as String,
                `_impl` = `_impl` as String,
                `_analyticsName` = `_analyticsName`,
                `_analyticsEvents` = `_analyticsEvents`,
                `_viewData` = (`_viewData` as ImmutableMap<String, ImmutableMap<String, String>>?),
                `_nativeViewDatas` = `_nativeViewDatas`,
                tag = tag,
                headline = headline,
                subheadline = subheadline,
                onCtaTap = onCtaTap,
                cta = cta,
                backgroundImage = backgroundImage,
                upcomingTripsCard = upcomingTripsCard
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TravelHubDriverModuleAdapter> =
                this.constructorRef ?: TravelHubDriverModuleAdapter::class.java.getDeclaredConstructor(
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
                    ImmutableList::class.java,
                    TravelHubCta::class.java,
                    String::class.java,
                    SduiNodeDefinition::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument list mirrors the constructor's fifteen properties, followed by the int
            // mask and a marker slot filled with null; the constructor uses each set mask bit to
            // replace the passed null with that property's default.
            return localConstructor.newInstance(
                `_type`,
                `_id`,
                `_name`,
                `_impl`,
                `_analyticsName`,
                `_analyticsEvents`,
                `_viewData`,
                `_nativeViewDatas`,
                tag,
                headline,
                subheadline,
                onCtaTap,
                cta,
                backgroundImage,
                upcomingTripsCard,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property name unconditionally, in the same order as options, with nullable
     * values going through their nullable adapters; a null root value is rejected, so callers
     * needing null support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TravelHubDriverModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, value_.`_type`)
        writer.name("_id")
        stringAdapter.toJson(writer, value_.`_id`)
        writer.name("_name")
        stringAdapter.toJson(writer, value_.`_name`)
        writer.name("_impl")
        stringAdapter.toJson(writer, value_.`_impl`)
        writer.name("_analyticsName")
        nullableStringAdapter.toJson(writer, value_.`_analyticsName`)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_.`_analyticsEvents`)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_.`_viewData`)
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_.`_nativeViewDatas`)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value_.headline)
        writer.name("subheadline")
        nullableStringAdapter.toJson(writer, value_.subheadline)
        writer.name("onCtaTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onCtaTap)
        writer.name("cta")
        nullableTravelHubCtaAdapter.toJson(writer, value_.cta)
        writer.name("backgroundImage")
        nullableStringAdapter.toJson(writer, value_.backgroundImage)
        writer.name("upcomingTripsCard")
        nullableSduiNodeDefinitionAdapter.toJson(writer, value_.upcomingTripsCard)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<TravelHubDriverModuleAdapter>? = null
}
