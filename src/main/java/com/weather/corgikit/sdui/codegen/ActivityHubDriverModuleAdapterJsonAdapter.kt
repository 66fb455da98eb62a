/*
 * Converts JSON objects to and from ActivityHubDriverModuleAdapter values with Moshi, passing each
 * property's value to a per-type adapter taken from the Moshi instance once, at construction.
 * Reading matches names against a fixed option table and records in an int bit mask which
 * defaultable properties appeared. It then either calls the primary constructor directly, when
 * every defaultable property was seen, or calls Kotlin's defaults constructor by reflection so
 * that absent ones take their declared defaults. Writing emits all fifteen properties in a fixed
 * order. The reflected constructor is cached in a volatile field and reused by later reads.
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
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHub
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * One instance can serve many reads and writes; its only mutable state is the cached constructor
 * reference.
 */
public class ActivityHubDriverModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivityHubDriverModuleAdapter>() {
    /**
     * Order matters here: selectName returns the position of the matched name in this table, and
     * fromJson's branches and mask bits are keyed to these positions, so reordering or inserting
     * names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
            "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "todayTitle",
            "tomorrowTitle", "showConditionsIndicator", "activities", "onTapActions", "hideBarChart",
            "hideHeading")

    /**
     * Shared by the four required string properties; callers reject a JSON null read through it
     * with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "_type")

    /**
     * Serves _analyticsName, todayTitle and tomorrowTitle, all of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
            moshi.adapter(newParameterizedType(ImmutableMap::class.java, String::class.java,
                    Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(newParameterizedType(ImmutableMap::class.java, String::class.java,
                    newParameterizedType(ImmutableMap::class.java, String::class.java,
                    String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
            moshi.adapter(newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(), "_nativeViewDatas")

    /**
     * Used only for showConditionsIndicator, the one non-null Boolean property; the two hide flags
     * use the nullable adapter below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "showConditionsIndicator")

    private val immutableListOfActivityHubAdapter: JsonAdapter<ImmutableList<ActivityHub>> =
            moshi.adapter(newParameterizedType(ImmutableList::class.java, ActivityHub::class.java),
            emptySet(), "activities")

    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
            moshi.adapter(newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(), "onTapActions")

    /**
     * Uses the boxed Boolean type so that null can be read and written for hideBarChart and
     * hideHeading.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hideBarChart")

    /**
     * Filled on the first read that lacks a defaultable property. It is volatile so other threads
     * see the stored reference, though concurrent first reads may each perform the lookup before
     * one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<ActivityHubDriverModuleAdapter>? = null

    /**
     * The capacity 52 equals the result's length: 21 characters for the prefix, 30 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ActivityHubDriverModuleAdapter").append(')')
    }

    /**
     * Duplicate names are not rejected: a later occurrence overwrites the earlier value and clears
     * the same mask bit again. Required properties raise unexpectedNull when explicitly null and
     * missingProperty when absent.
     */
    override fun fromJson(reader: JsonReader): ActivityHubDriverModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var todayTitle: String? = null
        var tomorrowTitle: String? = null
        var showConditionsIndicator: Boolean? = null
        var activities: ImmutableList<ActivityHub>? = null
        var onTapActions: ImmutableList<Action>? = null
        var hideBarChart: Boolean? = null
        var hideHeading: Boolean? = null
        // Starts with all 32 bits set. Bit i corresponds to constructor parameter i and stays set
        // while that parameter should take its default. Only parameters 0 to 7, 13 and 14 ever
        // clear their bits.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the matched name and returns its index in options, so each
            // branch below reads only the value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop stays aligned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_type", "_type",
                            reader)
                    // 0xfffffffe clears bit 0, marking _type as supplied; the following
                    // defaultable cases clear bit n for option n in the same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name", "_name",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl", "_impl",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // An explicit JSON null is accepted and still clears the bit, so the property
                // becomes null rather than taking its default.
                4 -> {
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // Properties 8 through 12 have no bit to clear. An absent todayTitle,
                // tomorrowTitle or onTapActions stays null and is passed as null, while an absent
                // showConditionsIndicator or activities fails at construction with
                // missingProperty.
                8 -> {
                    todayTitle = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    tomorrowTitle = nullableStringAdapter.fromJson(reader)
                }
                // Unlike the nullable cases, a null that is present here throws at once rather
                // than waiting for the missing-property check.
                10 -> {
                    showConditionsIndicator = booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("showConditionsIndicator",
                            "showConditionsIndicator", reader)
                }
                11 -> {
                    activities = immutableListOfActivityHubAdapter.fromJson(reader)
                            ?: throw unexpectedNull("activities", "activities", reader)
                }
                12 -> {
                    onTapActions = nullableImmutableListOfActionAdapter.fromJson(reader)
                }
                13 -> {
                    hideBarChart = nullableBooleanAdapter.fromJson(reader)
                    // 0xffffdfff clears bit 13, matching hideBarChart's constructor position;
                    // hideHeading below clears bit 14 with 0xffffbfff.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    hideHeading = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
            }
        }
        // Consumes the closing brace so the reader is left just after this object for the caller.
        reader.endObject()
        // 0xffff9f00 is -1 with bits 0 to 7, 13 and 14 cleared, meaning every defaultable property
        // was present. For example, input missing only hideHeading leaves bit 14 set, giving
        // 0xffffdf00, which fails this test and takes the reflective branch.
        if (mask0 == 0xffff9f00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ActivityHubDriverModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                todayTitle = todayTitle,
                tomorrowTitle = tomorrowTitle,
                showConditionsIndicator = showConditionsIndicator ?: throw
                        missingProperty("showConditionsIndicator", "showConditionsIndicator", reader),
                activities = activities ?: throw missingProperty("activities", "activities",
                        reader),
                onTapActions = onTapActions,
                hideBarChart = hideBarChart,
                hideHeading = hideHeading
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("LocalVariableName")
            var _constructorRef = this.constructorRef
            // The parameter list mirrors the primary constructor followed by an int mask and a
            // DefaultConstructorMarker, which is the shape Kotlin gives the constructor that fills
            // in default arguments.
            if (_constructorRef == null) {
                _constructorRef =
                        ActivityHubDriverModuleAdapter::class.java.getDeclaredConstructor(
                        String::class.java, // 0 _type: kotlin.String
                        String::class.java, // 1 _id: kotlin.String
                        String::class.java, // 2 _name: kotlin.String
                        String::class.java, // 3 _impl: kotlin.String
                        String::class.java, // 4 _analyticsName: kotlin.String?
                        ImmutableMap::class.java, // 5 _analyticsEvents:
                        // kotlinx.collections.immutable.ImmutableMap<kotlin.String,
                        // kotlin.Boolean>?
                        ImmutableMap::class.java, // 6 _viewData:
                        // kotlinx.collections.immutable.ImmutableMap<kotlin.String,
                        // kotlinx.collections.immutable.ImmutableMap<kotlin.String,
                        // kotlin.String?>>?
                        ImmutableList::class.java, // 7 _nativeViewDatas:
                        // kotlinx.collections.immutable.ImmutableList<kotlin.String>?
                        String::class.java, // 8 todayTitle: kotlin.String?
                        String::class.java, // 9 tomorrowTitle: kotlin.String?
                        Boolean::class.javaPrimitiveType, // 10 showConditionsIndicator: kotlin.Boolean
                        ImmutableList::class.java, // 11 activities:
                        // kotlinx.collections.immutable.ImmutableList<com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHub>
                        ImmutableList::class.java, // 12 onTapActions:
                        // kotlinx.collections.immutable.ImmutableList<com.weather.corgikit.sdui.actions.Action>?
                        Boolean::class.javaObjectType, // 13 hideBarChart: kotlin.Boolean?
                        Boolean::class.javaObjectType, // 14 hideHeading: kotlin.Boolean?
                        Int::class.javaPrimitiveType, // 15 mask0
                        Util.DEFAULT_CONSTRUCTOR_MARKER, // 16 DefaultConstructorMarker
                )
                // Cached so later reads skip the reflective lookup.
                this.constructorRef = _constructorRef
            }
            // Arguments must follow the declared parameter order. For any parameter whose bit is
            // still set in mask0, the value passed here is ignored and the default is used
            // instead, so the null placeholders for absent defaultable properties do not reach the
            // object. The marker slot is passed as null.
            return _constructorRef.newInstance(
                _type, // 0
                _id, // 1
                _name, // 2
                _impl, // 3
                _analyticsName, // 4
                _analyticsEvents, // 5
                _viewData, // 6
                _nativeViewDatas, // 7
                todayTitle, // 8
                tomorrowTitle, // 9
                showConditionsIndicator ?: throw missingProperty("showConditionsIndicator",
                        "showConditionsIndicator", reader), // 10
                activities ?: throw missingProperty("activities", "activities", reader), //11
                onTapActions, // 12
                hideBarChart, // 13
                hideHeading, // 14
                mask0, // 15
                null, // 16
            )
        }
    }

    /**
     * Rejects null values itself; callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ActivityHubDriverModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written, including those with null values. With the writer's
        // serializeNulls setting off, which is Moshi's default, a null value makes the writer drop
        // that name from the output.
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
        // The nullable adapters pass null through to the writer, while the required adapters
        // always receive non-null values because of the class's property types.
        nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
                value_._viewData)
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("todayTitle")
        nullableStringAdapter.toJson(writer, value_.todayTitle)
        writer.name("tomorrowTitle")
        nullableStringAdapter.toJson(writer, value_.tomorrowTitle)
        writer.name("showConditionsIndicator")
        booleanAdapter.toJson(writer, value_.showConditionsIndicator)
        writer.name("activities")
        immutableListOfActivityHubAdapter.toJson(writer, value_.activities)
        writer.name("onTapActions")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTapActions)
        writer.name("hideBarChart")
        nullableBooleanAdapter.toJson(writer, value_.hideBarChart)
        writer.name("hideHeading")
        nullableBooleanAdapter.toJson(writer, value_.hideHeading)
        writer.endObject()
    }
}
