/*
 * Converts NileModuleAdapter to and from JSON objects with Moshi, sharing one delegate adapter
 * among all properties of the same value shape. Reading matches each key against a fixed option
 * table and stores its value in a local holder. A bit mask records which of the first seven
 * properties appeared. After the object ends, missing required display fields raise an error, and
 * the mask decides between calling the constructor directly and calling a reflectively found
 * defaults constructor that fills in absent values. Writing emits all sixteen names in a fixed
 * order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class NileModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<NileModuleAdapter>() {

    // _viewData: view id -> (field -> value)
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
     * Map values use the boxed java.lang.Boolean class, because Boolean::class.java would name the
     * primitive type, which a generic map cannot hold.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                java.lang.Boolean::class.java,
            ),
            emptySet(),
            "_analyticsEvents",
        )

    /**
     * Shared by every property that must not be null; the callers in fromJson treat a null result
     * as an unexpectedNull error naming the property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Shared by every property that accepts null, so a JSON null is stored as null instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * The position of each name is the index selectName returns, so the branches in fromJson
     * depend on this exact order; inserting or moving a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "backgroundImageUrl",
        "icon",
        "title1",
        "title2",
        "richTextDescription",
        "cta",
        "ctaText",
        "backgroundColor",
        "textColor",
    )

    /**
     * Caches the defaults constructor once it is first needed; Volatile makes one thread's write
     * visible to others, and two threads that both find it null each look it up and store an
     * equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<NileModuleAdapter>? = null

    /**
     * Consumes exactly one JSON object; keys may arrive in any order, and a repeated key
     * overwrites the earlier value because each branch simply reassigns its holder.
     */
    override fun fromJson(reader: JsonReader): NileModuleAdapter {
        var tvarHolder_type: String? = null
        var tvarHolder_id: String? = null
        var tvarHolder_name: String? = null
        var tvarHolder_impl: String? = null
        var tvarHolder_analyticsName: String? = null
        var tvarHolder_analyticsEvents: ImmutableMap<String, Boolean>? = null
        var tvarHolder_viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var tvarHolderbackgroundImageUrl: String? = null
        var tvarHoldericon: String? = null
        var tvarHoldertitle1: String? = null
        var tvarHoldertitle2: String? = null
        var tvarHolderrichTextDescription: String? = null
        var tvarHoldercta: String? = null
        var tvarHolderctaText: String? = null
        var tvarHolderbackgroundColor: String? = null
        var tvarHoldertextColor: String? = null

        // All bits start set, and branches 0 to 6 clear bits worth 1 through 64 when their key is
        // read, so a bit still set means that property was absent. An explicit JSON null for
        // _analyticsName, _analyticsEvents or _viewData still clears its bit, so the null is kept
        // rather than the default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws here at once, while an absent key is left for the
                    // defaults constructor below.
                    val tvarHolder = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_type", "_type", reader)
                    mask0 = mask0 and (1.inv())
                    tvarHolder_type = tvarHolder
                }

                1 -> {
                    val tvarHolder = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and (2.inv())
                    tvarHolder_id = tvarHolder
                }

                2 -> {
                    val tvarHolder = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and (4.inv())
                    tvarHolder_name = tvarHolder
                }

                3 -> {
                    val tvarHolder = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and (8.inv())
                    tvarHolder_impl = tvarHolder
                }

                4 -> {
                    val tvarHolder = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                    tvarHolder_analyticsName = tvarHolder
                }

                5 -> {
                    val tvarHolder = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                    tvarHolder_analyticsEvents = tvarHolder
                }

                6 -> {
                    val tvarHolder = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                    tvarHolder_viewData = tvarHolder
                }

                // Branches from here on touch no mask bit, so these properties never take a
                // default; the non-null ones throw on a JSON null here and on absence after the
                // loop.
                7 -> tvarHolderbackgroundImageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("backgroundImageUrl", "backgroundImageUrl", reader)

                8 -> tvarHoldericon = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)

                // title1, backgroundColor and textColor accept null and stay null when absent.
                9 -> tvarHoldertitle1 = nullableStringAdapter.fromJson(reader)

                10 -> tvarHoldertitle2 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title2", "title2", reader)

                11 -> tvarHolderrichTextDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("richTextDescription", "richTextDescription", reader)

                12 -> tvarHoldercta = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cta", "cta", reader)

                13 -> tvarHolderctaText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ctaText", "ctaText", reader)

                14 -> tvarHolderbackgroundColor = nullableStringAdapter.fromJson(reader)

                15 -> tvarHoldertextColor = nullableStringAdapter.fromJson(reader)

                else -> Unit
            }
        }
        reader.endObject()

        // These checks run only after endObject, so a missing field is reported once the whole
        // object has been consumed.
        if (tvarHolderbackgroundImageUrl == null) {
            throw Util.missingProperty("backgroundImageUrl", "backgroundImageUrl", reader)
        }
        if (tvarHoldericon == null) {
            throw Util.missingProperty("icon", "icon", reader)
        }
        if (tvarHoldertitle2 == null) {
            throw Util.missingProperty("title2", "title2", reader)
        }
        if (tvarHolderrichTextDescription == null) {
            throw Util.missingProperty("richTextDescription", "richTextDescription", reader)
        }
        if (tvarHoldercta == null) {
            throw Util.missingProperty("cta", "cta", reader)
        }
        if (tvarHolderctaText == null) {
            throw Util.missingProperty("ctaText", "ctaText", reader)
        }

        // -128 has every bit set except the low seven, meaning every key from _type to _viewData
        // was present; the four non-null ones were already checked on read, so the !! assertions
        // hold. Example: without _analyticsName, bit 16 stays set, the mask is -112, and the else
        // branch runs.
        if (mask0 == -128) {
            return NileModuleAdapter(
                _type = tvarHolder_type!!,
                _id = tvarHolder_id!!,
                _name = tvarHolder_name!!,
                _impl = tvarHolder_impl!!,
                _analyticsName = tvarHolder_analyticsName,
                _analyticsEvents = tvarHolder_analyticsEvents,
                _viewData = (tvarHolder_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                backgroundImageUrl = tvarHolderbackgroundImageUrl!!,
                icon = tvarHoldericon!!,
                title1 = tvarHoldertitle1,
                title2 = tvarHoldertitle2!!,
                richTextDescription = tvarHolderrichTextDescription!!,
                cta = tvarHoldercta!!,
                ctaText = tvarHolderctaText!!,
                backgroundColor = tvarHolderbackgroundColor,
                textColor = tvarHoldertextColor,
            )
        } else {
            // The lookup lists the sixteen property types, then an Int mask and the marker type,
            // matching the synthetic constructor Kotlin emits for parameters with default values;
            // this list must change whenever the properties do.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NileModuleAdapter> = this.constructorRef
                ?: NileModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments for absent properties are null here; the constructor replaces each one
            // whose mask bit is still set with its declared default, and the trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(
                tvarHolder_type,
                tvarHolder_id,
                tvarHolder_name,
                tvarHolder_impl,
                tvarHolder_analyticsName,
                tvarHolder_analyticsEvents,
                tvarHolder_viewData,
                tvarHolderbackgroundImageUrl,
                tvarHoldericon,
                tvarHoldertitle1,
                tvarHoldertitle2,
                tvarHolderrichTextDescription,
                tvarHoldercta,
                tvarHolderctaText,
                tvarHolderbackgroundColor,
                tvarHoldertextColor,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NileModuleAdapter?) {
        if (value == null) {
            // A null instance cannot be written as an object, so callers wanting null output must
            // wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, even null ones; whether a name with a null value appears
        // depends on the writer's serializeNulls setting.
        writer.name("_type")
        stringAdapter.toJson(writer, value._type)
        writer.name("_id")
        stringAdapter.toJson(writer, value._id)
        writer.name("_name")
        stringAdapter.toJson(writer, value._name)
        writer.name("_impl")
        stringAdapter.toJson(writer, value._impl)
        writer.name("_analyticsName")
        nullableStringAdapter.toJson(writer, value._analyticsName)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value._viewData)
        writer.name("backgroundImageUrl")
        stringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("title1")
        nullableStringAdapter.toJson(writer, value.title1)
        writer.name("title2")
        stringAdapter.toJson(writer, value.title2)
        writer.name("richTextDescription")
        stringAdapter.toJson(writer, value.richTextDescription)
        writer.name("cta")
        stringAdapter.toJson(writer, value.cta)
        writer.name("ctaText")
        stringAdapter.toJson(writer, value.ctaText)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NileModuleAdapter").append(')')
    }
}
