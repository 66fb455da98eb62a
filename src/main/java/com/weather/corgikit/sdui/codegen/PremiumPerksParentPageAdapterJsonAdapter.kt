/*
 * Converts JSON objects to and from PremiumPerksParentPageAdapter values with Moshi, handling
 * seventeen named fields. Reading stores each field in a local variable. An integer bitmask
 * records which fields that have defaults were present. The object is then built through the
 * primary constructor when all of those fields arrived, or otherwise through a synthetic
 * constructor that fills defaults from the mask. The delegate adapters are created once from the
 * Moshi instance, the synthetic constructor is looked up on first need and cached, and writing
 * emits every field through the same delegates.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerkModel
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Per-field delegate adapters are resolved here once, so fromJson and toJson do no adapter lookups
 * per call.
 */
class PremiumPerksParentPageAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<PremiumPerksParentPageAdapter>() {
    /**
     * A name's position in this list is the index selectName returns, the branch number in
     * fromJson, and the bit number in the mask (name n uses bit 1 shl n). New names must be
     * appended so the existing indexes and bits stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "headerTitle", "headerSubtitle", "description", "perks", "unlockText", "premiumText", "eligibilityText", "links", "offeringIdentifier")

    /**
     * One String adapter serves every non-null string field; the third argument only labels error
     * messages. Whenever it yields null, fromJson throws unexpectedNull instead of storing the
     * value.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * The same String type, declared nullable, so a JSON null is kept for the optional text
     * fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean::class.javaObjectType requests boxed Boolean, because map values must be objects.
     */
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
     * Java reflection types carry no nullability, so the inner value type here is plain String
     * even though the Kotlin type says String?.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java),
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
     * Perks is required: a null result from this adapter makes fromJson throw.
     */
    private val immutableListOfPremiumPerkModelAdapter: JsonAdapter<ImmutableList<PremiumPerkModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                PremiumPerkModel::class.java,
            ),
            emptySet(),
            "perks",
        )

    private val nullableImmutableMapOfStringStringAdapter: JsonAdapter<ImmutableMap<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "links",
        )

    /**
     * Caches the defaults-filling constructor. Volatile makes a stored reference visible to other
     * threads, and concurrent first calls at worst repeat the lookup and store equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<PremiumPerksParentPageAdapter>? = null

    /**
     * headerTitle, perks and unlockText have no mask bit. A JSON null for them throws
     * unexpectedNull while reading, and a missing name throws missingProperty at construction. A
     * repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PremiumPerksParentPageAdapter {
        // Null here means "not seen" for required fields. For nullable defaulted fields, the mask
        // is what separates "absent" from "explicit null".
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var headerTitle: String? = null
        var headerSubtitle: String? = null
        var description: String? = null
        var perks: ImmutableList<PremiumPerkModel>? = null
        var unlockText: String? = null
        var premiumText: String? = null
        var eligibilityText: String? = null
        var links: ImmutableMap<String, String>? = null
        var offeringIdentifier: String? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching options index, or -1 for any name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // _type must be non-null when present, yet it clears a mask bit, so it has a
                    // default and may be omitted from the JSON.
                    _type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_type", "_type", reader)
                    // AND with the inverted bit clears only that bit. For example, -1 and
                    // 0x1.inv() gives -2.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    _id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    _name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    _impl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    // A JSON null still clears the bit, so the constructor receives an explicit
                    // null instead of the default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                // No mask update, so bit 0x100 stays set permanently.
                8 -> headerTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("headerTitle", "headerTitle", reader)

                9 -> {
                    headerSubtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                // Like headerTitle, perks leaves its bit 0x800 set.
                11 -> perks = immutableListOfPremiumPerkModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("perks", "perks", reader)

                // unlockText also leaves its bit 0x1000 set.
                12 -> unlockText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unlockText", "unlockText", reader)

                13 -> {
                    premiumText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    eligibilityText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    links = nullableImmutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    // Non-null when present but defaulted when absent, like _type.
                    offeringIdentifier = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offeringIdentifier", "offeringIdentifier", reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come first so the reader is positioned on the value that
                    // skipValue discards.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -124672 is -1 with the fourteen default bits cleared: 0xFF + 0x200 + 0x400 + 0x2000 +
        // 0x4000 + 0x8000 + 0x10000 = 124671. Bits 0x100, 0x800, 0x1000 and everything above
        // 0x10000 stay set. For example, JSON lacking only "links" leaves 0x8000 set, giving
        // -91904, so the else branch runs.
        if (mask0 == -124672) {
            // Every parameter with a default was present, so the primary constructor can be called directly.
            return PremiumPerksParentPageAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                headerTitle = headerTitle ?: throw Util.missingProperty("headerTitle", "headerTitle", reader),
                headerSubtitle = headerSubtitle,
                description = description,
                perks = perks ?: throw Util.missingProperty("perks", "perks", reader),
                unlockText = unlockText ?: throw Util.missingProperty("unlockText", "unlockText", reader),
                premiumText = premiumText,
                eligibilityText = eligibilityText,
                links = links,
                offeringIdentifier = offeringIdentifier as String,
            )
        } else {
            // Some defaults are needed: use the synthetic constructor that takes the mask.
            val localConstructor: Constructor<PremiumPerksParentPageAdapter> = this.constructorRef
                ?: PremiumPerksParentPageAdapter::class.java.getDeclaredConstructor(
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
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments must match the getDeclaredConstructor list in order and type. Fields that
            // were absent are passed as null, and the constructor replaces them with defaults
            // wherever the mask bit is set. The trailing null occupies the marker parameter slot.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                _nativeViewDatas,
                headerTitle ?: throw Util.missingProperty("headerTitle", "headerTitle", reader),
                headerSubtitle,
                description,
                perks ?: throw Util.missingProperty("perks", "perks", reader),
                unlockText ?: throw Util.missingProperty("unlockText", "unlockText", reader),
                premiumText,
                eligibilityText,
                links,
                offeringIdentifier,
                mask0,
                null,
            )
        }
    }

    /**
     * Rejects null because this adapter handles only non-null values; nullSafe() adds null
     * handling around it.
     */
    override fun toJson(writer: JsonWriter, value_: PremiumPerksParentPageAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in options order, nulls included. Whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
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
            value_._viewData,
        )
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("headerTitle")
        stringAdapter.toJson(writer, value_.headerTitle)
        writer.name("headerSubtitle")
        nullableStringAdapter.toJson(writer, value_.headerSubtitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("perks")
        immutableListOfPremiumPerkModelAdapter.toJson(writer, value_.perks)
        writer.name("unlockText")
        stringAdapter.toJson(writer, value_.unlockText)
        writer.name("premiumText")
        nullableStringAdapter.toJson(writer, value_.premiumText)
        writer.name("eligibilityText")
        nullableStringAdapter.toJson(writer, value_.eligibilityText)
        writer.name("links")
        nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.links)
        writer.name("offeringIdentifier")
        stringAdapter.toJson(writer, value_.offeringIdentifier)
        writer.endObject()
    }

    /**
     * 51 is the exact result length: 21 characters for the prefix, 29 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PremiumPerksParentPageAdapter")
            .append(')')
    }
}
