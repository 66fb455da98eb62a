/*
 * Turns PrecipitationChartModuleAdapter into JSON objects and back with Moshi. The constructor
 * gets one delegate adapter per field type from the given Moshi, and both fromJson and toJson use
 * those adapters and the key table. fromJson reads keys in any order and records in a bitmask
 * which defaulted fields it saw. It then builds the object through the plain constructor, or
 * through a constructor found by reflection when defaults must fill gaps; that constructor is
 * cached after first use. toJson writes every field in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallData
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class PrecipitationChartModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrecipitationChartModuleAdapter>() {
    /**
     * Key positions here must match the branch numbers in fromJson: "_type" is 0 and "pageKey" is
     * 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents",
        "_viewData", "snowfallData", "mapConfig", "notificationConfig", "pageKey"
    )

    /**
     * The trailing name labels the field when Moshi reports a lookup error; this one adapter
     * serves all five non-null String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    /**
     * Boolean's boxed class is used because a parameterized type needs reference types as its
     * arguments.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(),
            "_analyticsEvents",
        )
    /**
     * Builds the nested type ImmutableMap<String, ImmutableMap<String, String>> so that _viewData
     * is read as a map of maps.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java),
            ),
            emptySet(),
            "_viewData",
        )
    private val nullableSnowfallDataAdapter: JsonAdapter<SnowfallData?> = moshi.adapter(SnowfallData::class.java, emptySet(), "snowfallData")
    private val mapConfigAdapter: JsonAdapter<MapConfig> = moshi.adapter(MapConfig::class.java, emptySet(), "mapConfig")
    private val nullableSduiNodeNotificationConfigAdapter: JsonAdapter<SduiNodeNotificationConfig?> =
        moshi.adapter(SduiNodeNotificationConfig::class.java, emptySet(), "notificationConfig")

    /**
     * Caches the reflective constructor lookup. Volatile makes a stored value visible to other
     * threads, and if two threads race, each finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PrecipitationChartModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PrecipitationChartModuleAdapter)"

    /**
     * Reads one JSON object and passes it to one of two constructors, depending on whether every
     * defaulted field was present.
     */
    override fun fromJson(reader: JsonReader): PrecipitationChartModuleAdapter {
        reader.beginObject()
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var impl: String? = null
        var analyticsName: String? = null
        var analyticsEvents: ImmutableMap<String, Boolean>? = null
        var viewData: ImmutableMap<String, ImmutableMap<String, String?>?>? = null
        var snowfallData: SnowfallData? = null
        var mapConfig: MapConfig? = null
        var notificationConfig: SduiNodeNotificationConfig? = null
        var pageKey: String? = null
        // A set bit marks a defaulted parameter that was absent from the JSON
        var mask = -1
        // JSON null for a non-null String field, or for mapConfig, throws unexpectedNull. JSON
        // null for a nullable field is stored as null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each defaulted field clears its own bit: _type clears 1, _id clears 2, and so on
                // up to _viewData, which clears 64.
                0 -> { type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader); mask = mask and 1.inv() }
                1 -> { id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader); mask = mask and 2.inv() }
                2 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader); mask = mask and 4.inv() }
                3 -> { impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader); mask = mask and 8.inv() }
                4 -> { analyticsName = nullableStringAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader); mask = mask and 32.inv() }
                6 -> { viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader); mask = mask and 64.inv() }
                // These four fields have no default, so they get no mask bit; whether they are
                // present is checked after the loop.
                7 -> snowfallData = nullableSnowfallDataAdapter.fromJson(reader)
                8 -> mapConfig = mapConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapConfig", "mapConfig", reader)
                9 -> notificationConfig = nullableSduiNodeNotificationConfigAdapter.fromJson(reader)
                10 -> pageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey", "pageKey", reader)
            }
        }
        reader.endObject()
        // With all seven defaulted fields seen, -1 with the low seven bits cleared is -128. The !!
        // calls cannot fail here, because a bit is cleared only after its field got a non-null
        // value.
        if (mask == -128) {
            return PrecipitationChartModuleAdapter(
                type!!, id!!, name!!, impl!!,
                analyticsName, analyticsEvents, (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                snowfallData,
                mapConfig ?: throw Util.missingProperty("mapConfig", "mapConfig", reader),
                notificationConfig,
                pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
            )
        }
        // The lookup lists the field types plus an Int mask and the default-constructor marker,
        // which is the signature Kotlin generates for constructors with default arguments.
        val localConstructor = constructorRef ?: PrecipitationChartModuleAdapter::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
            SnowfallData::class.java, MapConfig::class.java, SduiNodeNotificationConfig::class.java,
            String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // A set bit tells that constructor to use the default. For example, with only _id missing,
        // mask is -128 or 2, which is -126, so _id becomes "unknown".
        return localConstructor.newInstance(
            type, id, name, impl,
            analyticsName, analyticsEvents, viewData,
            snowfallData,
            mapConfig ?: throw Util.missingProperty("mapConfig", "mapConfig", reader),
            notificationConfig,
            pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
            mask, null,
        )
    }

    /**
     * Writes every key even when its value is null; whether a null is written out depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PrecipitationChartModuleAdapter?,
    ) {
        // A null top-level value is refused here; nullSafe() wraps this adapter to write JSON null
        // instead.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("_type"); stringAdapter.toJson(writer, value._type)
        writer.name("_id"); stringAdapter.toJson(writer, value._id)
        writer.name("_name"); stringAdapter.toJson(writer, value._name)
        writer.name("_impl"); stringAdapter.toJson(writer, value._impl)
        writer.name("_analyticsName"); nullableStringAdapter.toJson(writer, value._analyticsName)
        writer.name("_analyticsEvents"); nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value._analyticsEvents)
        writer.name("_viewData"); nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value._viewData)
        writer.name("snowfallData"); nullableSnowfallDataAdapter.toJson(writer, value.snowfallData)
        writer.name("mapConfig"); mapConfigAdapter.toJson(writer, value.mapConfig)
        writer.name("notificationConfig"); nullableSduiNodeNotificationConfigAdapter.toJson(writer, value.notificationConfig)
        writer.name("pageKey"); stringAdapter.toJson(writer, value.pageKey)
        writer.endObject()
    }
}
