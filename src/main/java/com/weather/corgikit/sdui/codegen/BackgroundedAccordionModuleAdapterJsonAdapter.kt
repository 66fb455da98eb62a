/*
 * Reads and writes BackgroundedAccordionModuleAdapter as a JSON object using Moshi. Reading
 * matches each key against a fixed option table, decodes the value with the adapter built for that
 * property, and clears one bit of an int mask for each property it sees. After the object closes,
 * the mask picks the path: if every tracked property was present, the primary constructor is
 * called directly; otherwise a Kotlin default-argument constructor is found by reflection, cached,
 * and passed the mask so absent properties take their declared defaults. Writing emits all fifteen
 * keys in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.SectionData
import com.weather.corgikit.sdui.rendernodes.allergies.BackgroundedAccordionItem
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class BackgroundedAccordionModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BackgroundedAccordionModuleAdapter>() {

    /**
     * The order here is the contract with fromJson: selectName returns the position in this list,
     * so position 0 is "_type" and position 14 is "slotName", and each position maps to one mask
     * bit; reordering the list without renumbering the branches would assign values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "section",
        "dataSource",
        "backgroundColor",
        "darkBackgroundColor",
        "accentColor",
        "darkAccentColor",
        "accentForegroundColor",
        "slotName",
    )

    /**
     * Shared by the four required string keys; a JSON null for any of them is rejected in fromJson
     * rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "_type"
    )

    /**
     * Shared by "_analyticsName", the four colour keys and "slotName", all of which accept an
     * explicit JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "_analyticsName"
    )

    private val nullableImmutableMapOfStringBooleanAdapter = moshi.adapter<ImmutableMap<String, Boolean>?>(
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), 
        emptySet(), 
        "_analyticsEvents"
    )

    /**
     * Decodes a map whose values are themselves string-to-string maps, for example
     * {"a":{"k":"v"}}.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter = 
        moshi.adapter<ImmutableMap<String, ImmutableMap<String, String>>?>(
            Types.newParameterizedType(
                ImmutableMap::class.java, 
                String::class.java, 
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)
            ), 
            emptySet(), 
            "_viewData"
        )

    private val nullableSectionDataAdapter: JsonAdapter<SectionData?> = moshi.adapter(
        SectionData::class.java, emptySet(), "section"
    )

    private val immutableListOfBackgroundedAccordionItemAdapter = moshi.adapter<ImmutableList<BackgroundedAccordionItem>>(
        Types.newParameterizedType(
            ImmutableList::class.java, 
            BackgroundedAccordionItem::class.java
        ), 
        emptySet(), 
        "dataSource"
    )

    @Volatile
    private var constructorRef: Constructor<BackgroundedAccordionModuleAdapter>? = null

    /**
     * The 56 is only an initial buffer capacity for the builder.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("BackgroundedAccordionModuleAdapter").append(')')
    }

    /**
     * Duplicate keys overwrite earlier values, so the last occurrence wins; unknown keys are
     * skipped and do not touch the mask.
     */
    override fun fromJson(reader: JsonReader): BackgroundedAccordionModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var section: SectionData? = null
        var dataSource: ImmutableList<BackgroundedAccordionItem>? = null
        var backgroundColor: String? = null
        var darkBackgroundColor: String? = null
        var accentColor: String? = null
        var darkAccentColor: String? = null
        var accentForegroundColor: String? = null
        var slotName: String? = null

        // Starts with all 32 bits set (-1); bit n corresponds to constructor parameter n, and a
        // set bit tells the default-argument constructor to use that parameter's default.
        var mask = 0xffff__ffff.toInt()

        reader.beginObject()

        while (reader.hasNext()) {
            // Returns the matching index into options, or -1 when the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // A JSON null for a required string throws through Util.unexpectedNull instead
                    // of leaving the variable null; a missing key is handled later by the mask.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_type", 
                        "_type", 
                        reader
                    )
                    // Clears bit 0; each later branch clears its own bit, e.g. "_id" clears bit 1
                    // (0xfffffffd) and "slotName" clears bit 14.
                    mask = mask and 0xffff__fffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_id", 
                        "_id", 
                        reader
                    )
                    mask = mask and 0xffff__fffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_name", 
                        "_name", 
                        reader
                    )
                    mask = mask and 0xffff__fffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_impl", 
                        "_impl", 
                        reader
                    )
                    mask = mask and 0xffff__fff7.toInt()
                }
                4 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff__ffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffff__ffdf.toInt()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff__ffbf.toInt()
                }
                7 -> {
                    // No mask bit is cleared here, so bit 7 stays set whether or not "section"
                    // appears.
                    section = nullableSectionDataAdapter.fromJson(reader)
                }
                8 -> {
                    // dataSource must be a non-null list when present; its bit is 8 (0xfffffeff).
                    dataSource = immutableListOfBackgroundedAccordionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataSource", 
                        "dataSource", 
                        reader
                    )
                    mask = mask and 0xffff_feff.toInt()
                }
                9 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff_fdff.toInt()
                }
                10 -> {
                    darkBackgroundColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff_fbff.toInt()
                }
                11 -> {
                    accentColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff_f7ff.toInt()
                }
                12 -> {
                    darkAccentColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff_efff.toInt()
                }
                13 -> {
                    accentForegroundColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff_dfff.toInt()
                }
                14 -> {
                    slotName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff_bfff.toInt()
                }
                else -> {}
            }
        }

        reader.endObject()

        // 0xffff8080 means bits 0–6 and 8–14 are cleared and only bit 7 and the unused high bits
        // remain, i.e. every key except "section" was read. Example: a body with only "_type" and
        // "dataSource" leaves 0xfffffefe, which fails this test and goes to the reflective path.
        return if (mask == 0xffff_8080.toInt()) {
            @Suppress("UNCHECKED_CAST")
            BackgroundedAccordionModuleAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = _viewData,
                section = section,
                dataSource = dataSource!!,
                backgroundColor = backgroundColor,
                darkBackgroundColor = darkBackgroundColor,
                accentColor = accentColor,
                darkAccentColor = darkAccentColor,
                accentForegroundColor = accentForegroundColor,
                slotName = slotName,
            )
        } else {
            // The parameter list mirrors the constructor's fifteen properties, followed by the int
            // mask and the marker type that Kotlin's default-argument constructors take; changing
            // the data class's properties requires changing this list too.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                ?: BackgroundedAccordionModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java,
                    SectionData::class.java, ImmutableList::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Nulls passed for missing properties are ignored by the constructor wherever the
            // matching mask bit is set, and the final null fills the marker slot.
            localConstructor.newInstance(
                _type, _id, _name, _impl,
                _analyticsName, _analyticsEvents, _viewData,
                section, dataSource,
                backgroundColor, darkBackgroundColor, accentColor,
                darkAccentColor, accentForegroundColor, slotName,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BackgroundedAccordionModuleAdapter?) {
        // Only non-null values are accepted; callers with nullable values must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_type"); stringAdapter.toJson(writer, value_._type)
        writer.name("_id"); stringAdapter.toJson(writer, value_._id)
        writer.name("_name"); stringAdapter.toJson(writer, value_._name)
        writer.name("_impl"); stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName"); nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents"); nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData"); nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("section"); nullableSectionDataAdapter.toJson(writer, value_.section)
        writer.name("dataSource"); immutableListOfBackgroundedAccordionItemAdapter.toJson(writer, value_.dataSource)
        writer.name("backgroundColor"); nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("darkBackgroundColor"); nullableStringAdapter.toJson(writer, value_.darkBackgroundColor)
        writer.name("accentColor"); nullableStringAdapter.toJson(writer, value_.accentColor)
        writer.name("darkAccentColor"); nullableStringAdapter.toJson(writer, value_.darkAccentColor)
        writer.name("accentForegroundColor"); nullableStringAdapter.toJson(writer, value_.accentForegroundColor)
        writer.name("slotName"); nullableStringAdapter.toJson(writer, value_.slotName)
        writer.endObject()
    }
}
