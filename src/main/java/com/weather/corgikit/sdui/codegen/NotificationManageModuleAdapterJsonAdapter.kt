/*
 * Moshi JSON adapter that reads and writes NotificationManageModuleAdapter objects, mapping a
 * fixed set of JSON keys to constructor parameters. fromJson streams the object once, matches each
 * key against a prebuilt options table, and stores each value in a local variable. It tracks in a
 * bit mask which defaulted properties were present. If all of them were present it calls the
 * primary constructor directly. Otherwise it reflectively calls the Kotlin defaults constructor,
 * looked up once and cached. toJson writes every property back under the same keys through the
 * same delegate adapters.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * A caller normally gets this adapter from the Moshi instance rather than constructing it, and the
 * delegate adapters below are resolved from that instance once, at construction.
 */
class NotificationManageModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationManageModuleAdapter>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering or inserting names requires renumbering the when branches to match.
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
        "breakingNewsDescriptionText",
        "breakingNewsText",
        "marketingDescriptionText",
        "marketingText",
        "myPlacesText",
        "otherUpdatesText",
        "topStoriesDescriptionText",
        "topStoriesText",
        "trendingTopicsText",
        "routinesText",
        "routinesDescriptionText",
        "routinesDetailTitleText",
        "routinesDetailEmptyText",
        "onLocationTap",
    )

    /**
     * Shared by every non-null String property. The delegate itself can return null for a JSON
     * null, so callers check the result and throw unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Shared by every nullable String property: _analyticsName and the four routines texts. A JSON
     * null is stored as null without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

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
     * The inner map's value type is declared nullable here, but the constructor takes non-null
     * inner values. fromJson casts between the two; because of generic type erasure, that cast
     * does not inspect the inner values.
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
            Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(),
            "_nativeViewDatas",
        )

    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(),
            "onLocationTap",
        )

    @Volatile
    private var constructorRef: Constructor<NotificationManageModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NotificationManageModuleAdapter)"

    /**
     * Reads one JSON object and builds the model. A required text key that is absent throws
     * missingProperty, and an explicit null on any non-null key throws unexpectedNull. Unknown
     * keys are skipped, and a key repeated in the input keeps its last value.
     */
    override fun fromJson(reader: JsonReader): NotificationManageModuleAdapter {
        reader.beginObject()
        var type_: String? = null
        var id_: String? = null
        var name_: String? = null
        var impl_: String? = null
        var analyticsName_: String? = null
        var analyticsEvents_: ImmutableMap<String, Boolean>? = null
        var viewData_: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var nativeViewDatas_: ImmutableList<String>? = null
        var breakingNewsDescriptionText_: String? = null
        var breakingNewsText_: String? = null
        var marketingDescriptionText_: String? = null
        var marketingText_: String? = null
        var myPlacesText_: String? = null
        var otherUpdatesText_: String? = null
        var topStoriesDescriptionText_: String? = null
        var topStoriesText_: String? = null
        var trendingTopicsText_: String? = null
        var routinesText_: String? = null
        var routinesDescriptionText_: String? = null
        var routinesDetailTitleText_: String? = null
        var routinesDetailEmptyText_: String? = null
        var onLocationTap_: ImmutableList<Action>? = null
        // All bits start set. Each of the low eight bits is cleared when the matching defaulted
        // property (indices 0–7) is read, so a set bit later tells the defaults constructor to use
        // that parameter's default.
        var mask: Int = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the name is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    // _type, _id, _name and _impl may be absent, since they fall back to defaults,
                    // but may not be JSON null.
                    type_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "_type",
                        "_type",
                        reader,
                    )
                    // Clearing bit 0 records that _type came from the JSON. The cleared bit stays
                    // cleared even if the key appears again.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    id_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "_id",
                        "_id",
                        reader,
                    )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    name_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "_name",
                        "_name",
                        reader,
                    )
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    impl_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "_impl",
                        "_impl",
                        reader,
                    )
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    // A JSON null still clears the bit, so an explicit null overrides whatever
                    // default the constructor has for _analyticsName.
                    analyticsName_ = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    analyticsEvents_ = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    viewData_ = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    nativeViewDatas_ = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                // These nine text properties have no mask bit. Absence is only detected after the
                // loop, via missingProperty when the constructor arguments are built.
                8 -> breakingNewsDescriptionText_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "breakingNewsDescriptionText",
                    "breakingNewsDescriptionText",
                    reader,
                )
                9 -> breakingNewsText_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "breakingNewsText",
                    "breakingNewsText",
                    reader,
                )
                10 -> marketingDescriptionText_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "marketingDescriptionText",
                    "marketingDescriptionText",
                    reader,
                )
                11 -> marketingText_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "marketingText",
                    "marketingText",
                    reader,
                )
                12 -> myPlacesText_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "myPlacesText",
                    "myPlacesText",
                    reader,
                )
                13 -> otherUpdatesText_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "otherUpdatesText",
                    "otherUpdatesText",
                    reader,
                )
                14 -> topStoriesDescriptionText_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "topStoriesDescriptionText",
                    "topStoriesDescriptionText",
                    reader,
                )
                15 -> topStoriesText_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "topStoriesText",
                    "topStoriesText",
                    reader,
                )
                16 -> trendingTopicsText_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "trendingTopicsText",
                    "trendingTopicsText",
                    reader,
                )
                // The routines texts and onLocationTap have no mask bit either; if absent they
                // stay null and are passed as null.
                17 -> routinesText_ = nullableStringAdapter.fromJson(reader)
                18 -> routinesDescriptionText_ = nullableStringAdapter.fromJson(reader)
                19 -> routinesDetailTitleText_ = nullableStringAdapter.fromJson(reader)
                20 -> routinesDetailEmptyText_ = nullableStringAdapter.fromJson(reader)
                21 -> onLocationTap_ = nullableImmutableListOfActionAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed so the reader is positioned at
                    // the next key; skipValue skips nested objects or arrays whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; a malformed or unterminated object makes this throw.
        reader.endObject()
        // All eight defaulted properties were read, so the primary constructor can be used directly.
        if (mask == 0xffffff00.toInt()) {
            // The casts on type_, id_, name_ and impl_ cannot fail here because the mask proves
            // each was assigned a non-null value. For example, mask 0xffffff00 means bits
            // 0x01–0x80 were all cleared.
            return NotificationManageModuleAdapter(
                _type = type_ as String,
                _id = id_ as String,
                _name = name_ as String,
                _impl = impl_ as String,
                _analyticsName = analyticsName_,
                _analyticsEvents = analyticsEvents_,
                _viewData = (viewData_ as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = nativeViewDatas_,
                breakingNewsDescriptionText = breakingNewsDescriptionText_ ?: throw missingProperty(
                    "breakingNewsDescriptionText",
                    "breakingNewsDescriptionText",
                    reader,
                ),
                breakingNewsText = breakingNewsText_ ?: throw missingProperty(
                    "breakingNewsText",
                    "breakingNewsText",
                    reader,
                ),
                marketingDescriptionText = marketingDescriptionText_ ?: throw missingProperty(
                    "marketingDescriptionText",
                    "marketingDescriptionText",
                    reader,
                ),
                marketingText = marketingText_ ?: throw missingProperty("marketingText", "marketingText", reader),
                myPlacesText = myPlacesText_ ?: throw missingProperty("myPlacesText", "myPlacesText", reader),
                otherUpdatesText = otherUpdatesText_ ?: throw missingProperty(
                    "otherUpdatesText",
                    "otherUpdatesText",
                    reader,
                ),
                topStoriesDescriptionText = topStoriesDescriptionText_ ?: throw missingProperty(
                    "topStoriesDescriptionText",
                    "topStoriesDescriptionText",
                    reader,
                ),
                topStoriesText = topStoriesText_ ?: throw missingProperty("topStoriesText", "topStoriesText", reader),
                trendingTopicsText = trendingTopicsText_ ?: throw missingProperty(
                    "trendingTopicsText",
                    "trendingTopicsText",
                    reader,
                ),
                routinesText = routinesText_,
                routinesDescriptionText = routinesDescriptionText_,
                routinesDetailTitleText = routinesDetailTitleText_,
                routinesDetailEmptyText = routinesDetailEmptyText_,
                onLocationTap = onLocationTap_,
            )
        } else {
            // Reached when at least one defaulted property was absent. For example, if only
            // _analyticsName is missing, mask ends as 0xffffff10, bit 0x10 is still set, and the
            // constructor substitutes its default for that parameter.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list is the 22 property types in declaration order, then the Int
                // mask and the marker class. It must match the synthetic constructor Kotlin emits
                // for parameters with defaults, or getDeclaredConstructor throws
                // NoSuchMethodException.
                @Suppress("UNCHECKED_CAST")
                localConstructor = NotificationManageModuleAdapter::class.java.getDeclaredConstructor(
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
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }
            // Absent defaulted properties are passed as null placeholders; the set mask bits make
            // the constructor ignore those nulls. Required texts still throw missingProperty here
            // before the call, and the final null fills the marker parameter.
            return localConstructor.newInstance(
                type_,
                id_,
                name_,
                impl_,
                analyticsName_,
                analyticsEvents_,
                viewData_,
                nativeViewDatas_,
                breakingNewsDescriptionText_ ?: throw missingProperty(
                    "breakingNewsDescriptionText",
                    "breakingNewsDescriptionText",
                    reader,
                ),
                breakingNewsText_ ?: throw missingProperty("breakingNewsText", "breakingNewsText", reader),
                marketingDescriptionText_ ?: throw missingProperty(
                    "marketingDescriptionText",
                    "marketingDescriptionText",
                    reader,
                ),
                marketingText_ ?: throw missingProperty("marketingText", "marketingText", reader),
                myPlacesText_ ?: throw missingProperty("myPlacesText", "myPlacesText", reader),
                otherUpdatesText_ ?: throw missingProperty("otherUpdatesText", "otherUpdatesText", reader),
                topStoriesDescriptionText_ ?: throw missingProperty(
                    "topStoriesDescriptionText",
                    "topStoriesDescriptionText",
                    reader,
                ),
                topStoriesText_ ?: throw missingProperty("topStoriesText", "topStoriesText", reader),
                trendingTopicsText_ ?: throw missingProperty("trendingTopicsText", "trendingTopicsText", reader),
                routinesText_,
                routinesDescriptionText_,
                routinesDetailTitleText_,
                routinesDetailEmptyText_,
                onLocationTap_,
                mask,
                null,
            )
        }
    }

    /**
     * Writes one JSON object with every property under the same key used for reading, in the order
     * of the options table. Whether a null value's name is emitted follows the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationManageModuleAdapter?) {
        // A null model is rejected here rather than written as JSON null; nullSafe wraps this
        // adapter to write null instead.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("_type")
        // stringAdapter writes whatever String the property holds; the non-null check applies only
        // on reading.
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
        // Writes the nested map with the nullable-inner-value adapter, the same one fromJson reads
        // with, so output can be read back by this adapter.
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("breakingNewsDescriptionText")
        stringAdapter.toJson(writer, value_.breakingNewsDescriptionText)
        writer.name("breakingNewsText")
        stringAdapter.toJson(writer, value_.breakingNewsText)
        writer.name("marketingDescriptionText")
        stringAdapter.toJson(writer, value_.marketingDescriptionText)
        writer.name("marketingText")
        stringAdapter.toJson(writer, value_.marketingText)
        writer.name("myPlacesText")
        stringAdapter.toJson(writer, value_.myPlacesText)
        writer.name("otherUpdatesText")
        stringAdapter.toJson(writer, value_.otherUpdatesText)
        writer.name("topStoriesDescriptionText")
        stringAdapter.toJson(writer, value_.topStoriesDescriptionText)
        writer.name("topStoriesText")
        stringAdapter.toJson(writer, value_.topStoriesText)
        writer.name("trendingTopicsText")
        stringAdapter.toJson(writer, value_.trendingTopicsText)
        writer.name("routinesText")
        // The routines texts are written through the nullable adapter, so a null property becomes
        // JSON null, or is dropped, rather than throwing.
        nullableStringAdapter.toJson(writer, value_.routinesText)
        writer.name("routinesDescriptionText")
        nullableStringAdapter.toJson(writer, value_.routinesDescriptionText)
        writer.name("routinesDetailTitleText")
        nullableStringAdapter.toJson(writer, value_.routinesDetailTitleText)
        writer.name("routinesDetailEmptyText")
        nullableStringAdapter.toJson(writer, value_.routinesDetailEmptyText)
        writer.name("onLocationTap")
        // onLocationTap is written through the Action list adapter resolved from Moshi, so how
        // each Action is encoded depends on what that Moshi instance provides for Action.
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onLocationTap)
        writer.endObject()
    }
}
