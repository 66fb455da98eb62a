/*
 * Converts ProfileMenuModuleAdapter to and from JSON with Moshi. The constructor looks up one
 * delegate adapter per field type, once. fromJson matches each incoming name against a fixed
 * options table and decodes the value with the matching delegate. It also records in a bit mask
 * which defaulted fields it saw. If every defaulted field arrived, fromJson calls the primary
 * constructor directly; otherwise it uses the cached reflective defaults constructor, and missing
 * fields take their declared defaults.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.QuickActionItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * MOSHI GENERATED_CODE
 */
@Suppress("upperBoundViolated", "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantExplicitType", "PrivatePropertyName", "unused", "REDUNDANT_PROJECTION",
    "DEPRECATION", "USELESS_CAST", "IncorrectFormatting")
public class ProfileMenuModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileMenuModuleAdapter>() {
    /**
     * selectName returns the index of a name in this order, and the when branches in fromJson
     * match on those indexes, so reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "_type")

    /**
     * This makes the same String lookup as stringAdapter, and the nullability exists only in the
     * Kotlin type. The non-null fields are checked instead by the explicit throws in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "_analyticsName")

    /**
     * Boolean is passed as its boxed class because generic map values cannot be primitives.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
        JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
        ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
        emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String,
        ImmutableMap<String, String>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
        String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
        String::class.javaObjectType)), emptySet(), "_viewData")

    /**
     * Moshi has no built-in adapter for ImmutableList, so this lookup depends on a factory
     * registered on the Moshi instance.
     */
    private val immutableListOfQuickActionItemAdapter:
        JsonAdapter<ImmutableList<QuickActionItem>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
        QuickActionItem::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<ProfileMenuModuleAdapter>? = null

    /**
     * The capacity 46 is exactly the length of "GeneratedJsonAdapter(ProfileMenuModuleAdapter)".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ProfileMenuModuleAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileMenuModuleAdapter {
        var `_type`: String? = null
        var `_id`: String? = null
        var `_name`: String? = null
        var `_impl`: String? = null
        var `_analyticsName`: String? = null
        var `_analyticsEvents`: ImmutableMap<String, Boolean>? = null
        var `_viewData`: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var items: ImmutableList<QuickActionItem>? = null
        // Bits 0 to 6 stand for the seven defaulted parameters in declaration order. Each bit
        // starts set, meaning "use the default", and decoding a field clears its bit. items has no
        // bit because it has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the options index of the next name, or -1 when the name is not in
            // the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name, so
                    // unknown keys are ignored rather than rejected.
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // Non-null value was promised by the constructor's Kotlin signature.
                    `_type` = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("_type", "_type",
                        reader)
                    // Using and -2 clears bit 0. Once all seven defaulted fields are read, mask0
                    // is -1 with bits 0 to 6 cleared, which is -128. An explicit JSON null here
                    // throws instead of falling back to the default.
                    mask0 = mask0 and -2
                }
                1 -> {
                    // Non-null value was promised by the constructor's Kotlin signature.
                    `_id` = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    // Non-null value was promised by the constructor's Kotlin signature.
                    `_name` = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    // Non-null value was promised by the constructor's Kotlin signature.
                    `_impl` = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    // A JSON null is accepted and still clears bit 4, so null is passed to the
                    // constructor explicitly rather than through the default.
                    `_analyticsName` = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    `_analyticsEvents` = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    `_viewData` = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
                // items is not tracked in the mask. A JSON null throws here, and an absent key
                // throws missingProperty when the constructor is called.
                7 -> {
                    // Non-null value was promised by the constructor's Kotlin signature.
                    items = immutableListOfQuickActionItemAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("items", "items", reader)

                }
            }
        }
        reader.endObject()

        // For example, a payload with only _type and items leaves mask0 at -2, with only bit 0
        // cleared. This path is then skipped, and the reflective constructor fills in _id, _name,
        // _impl and the three nullable fields with their defaults.
        if (mask0 == -128) {
            // All parameters with defaults are set, invoke the constructor directly.
            // Non-null value was promised by the constructor's Kotlin signature.
            @Suppress("UNCHECKED_CAST") return ProfileMenuModuleAdapter(
                `_type` = `_type` as String,
                `_id` = `_id` as String,
                `_name` = `_name` as String,
                `_impl` = `_impl` as String,
                `_analyticsName` = `_analyticsName`,
                `_analyticsEvents` = `_analyticsEvents`,
                `_viewData` = `_viewData`,
                items = items ?: throw Util.missingProperty("items", "items", reader)
            )
        }

        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ProfileMenuModuleAdapter> = this.constructorRef ?:
        ProfileMenuModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Storing the constructor found here means later decodes with missing fields skip the
            // getDeclaredConstructor lookup.
            this.constructorRef = it
        }
        // Locals left null for missing defaulted fields are ignored, because their mask bits are
        // still set. The trailing null fills the marker parameter that follows the int mask.
        return localConstructor.newInstance(
            `_type`,
            `_id`,
            `_name`,
            `_impl`,
            `_analyticsName`,
            `_analyticsEvents`,
            `_viewData`,
            items ?: throw Util.missingProperty("items", "items", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileMenuModuleAdapter?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written in declaration order, including null ones. Whether null entries
        // appear in the output depends on the writer's serializeNulls setting.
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

        writer.name("items")
        immutableListOfQuickActionItemAdapter.toJson(writer, value_.items)

        writer.endObject()
    }
}
