package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * GENERATED ADAPTER — do not edit manually.
 */
public class ActivityHubUpsellCardAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityHubUpsellCardAdapter>() {
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ActivityHubUpsellCardAdapter").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
            "_analyticsName", "_analyticsEvents", "_viewData", "headline", "body", "badgeLabel",
            "activityType", "onCardTap", "manageRoutineAction", "imageName", "activitiesDriverHeadline",
            "activitiesDriverBody")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
            Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(), "onCardTap")

    @Volatile
    private var constructorRef: Constructor<ActivityHubUpsellCardAdapter>? = null

    public override fun fromJson(reader: JsonReader): ActivityHubUpsellCardAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var headline: String? = null
        var body: String? = null
        var badgeLabel: String? = null
        var activityType: String? = null
        var onCardTap: ImmutableList<Action>? = null
        var manageRoutineAction: ImmutableList<Action>? = null
        var imageName: String? = null
        var activitiesDriverHeadline: String? = null
        var activitiesDriverBody: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
                            reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }

                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }

                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
                            reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }

                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
                            reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }

                4 -> {
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }

                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }

                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }

                7 -> {
                    headline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv()
                }

                8 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0100.inv()
                }

                9 -> {
                    badgeLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0200.inv()
                }

                10 -> {
                    activityType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0400.inv()
                }

                11 -> {
                    onCardTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0800.inv()
                }

                12 -> {
                    manageRoutineAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_1000.inv()
                }

                13 -> {
                    imageName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_2000.inv()
                }

                14 -> {
                    activitiesDriverHeadline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_4000.inv()
                }

                15 -> {
                    activitiesDriverBody = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_8000.inv()
                }

                else -> continue
            }
        }
        reader.endObject()
        if (mask0 == 0xFFFF_0000.toInt()) {
            return ActivityHubUpsellCardAdapter(_type = _type!!, _id = _id!!, _name = _name!!, _impl =
                    _impl!!, _analyticsName = _analyticsName, _analyticsEvents = _analyticsEvents,
                    _viewData = _viewData, headline = headline, body = body, badgeLabel = badgeLabel,
                    activityType = activityType, onCardTap = onCardTap, manageRoutineAction =
                    manageRoutineAction, imageName = imageName, activitiesDriverHeadline =
                    activitiesDriverHeadline, activitiesDriverBody = activitiesDriverBody)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ActivityHubUpsellCardAdapter> = this.constructorRef
                    ?:
            ActivityHubUpsellCardAdapter::class.java.getDeclaredConstructor(
                    String::class.java, // _type: kotlin.String
                    String::class.java, // _id: kotlin.String
                    String::class.java, // _name: kotlin.String
                    String::class.java, // _impl: kotlin.String
                    String::class.java, // _analyticsName: kotlin.String?
                    ImmutableMap::class.java, // _analyticsEvents:
                    // kotlinx.collections.immutable.ImmutableMap<kotlin.String, kotlin.Boolean>?
                    ImmutableMap::class.java, // _viewData:
                    // kotlinx.collections.immutable.ImmutableMap<kotlin.String,
                    // kotlinx.collections.immutable.ImmutableMap<kotlin.String, kotlin.String>>?
                    String::class.java, // headline: kotlin.String?
                    String::class.java, // body: kotlin.String?
                    String::class.java, // badgeLabel: kotlin.String?
                    String::class.java, // activityType: kotlin.String?
                    ImmutableList::class.java, // onCardTap:
                    // kotlinx.collections.immutable.ImmutableList<com.weather.corgikit.sdui.actions.Action>?
                    ImmutableList::class.java, // manageRoutineAction:
                    // kotlinx.collections.immutable.ImmutableList<com.weather.corgikit.sdui.actions.Action>?
                    String::class.java, // imageName: kotlin.String?
                    String::class.java, // activitiesDriverHeadline: kotlin.String?
                    String::class.java, // activitiesDriverBody: kotlin.String?
                    Int::class.javaPrimitiveType, // mask0: kotlin.Int
                    Util.DEFAULT_CONSTRUCTOR_MARKER // DefaultConstructorMarker
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    _type,
                    _id,
                    _name,
                    _impl,
                    _analyticsName,
                    _analyticsEvents,
                    _viewData,
                    headline,
                    body,
                    badgeLabel,
                    activityType,
                    onCardTap,
                    manageRoutineAction,
                    imageName,
                    activitiesDriverHeadline,
                    activitiesDriverBody,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ActivityHubUpsellCardAdapter?) {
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
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value_.headline)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("badgeLabel")
        nullableStringAdapter.toJson(writer, value_.badgeLabel)
        writer.name("activityType")
        nullableStringAdapter.toJson(writer, value_.activityType)
        writer.name("onCardTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onCardTap)
        writer.name("manageRoutineAction")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.manageRoutineAction)
        writer.name("imageName")
        nullableStringAdapter.toJson(writer, value_.imageName)
        writer.name("activitiesDriverHeadline")
        nullableStringAdapter.toJson(writer, value_.activitiesDriverHeadline)
        writer.name("activitiesDriverBody")
        nullableStringAdapter.toJson(writer, value_.activitiesDriverBody)
        writer.endObject()
    }
}
