/*
 * Converts between JSON objects and NotificationListAdapter values using Moshi. The constructor
 * builds one delegate adapter per property type and a name table. fromJson walks the object once,
 * matching names against that table and rejecting explicit nulls for non-null properties. It also
 * clears a bit in an int mask for each of the first seven properties it sees. When all seven
 * appear the primary constructor is called directly; otherwise Kotlin's synthetic default-argument
 * constructor is found by reflection, cached, and given the mask so absent properties take their
 * defaults, while toJson writes all eight properties back in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class NotificationListAdapterJsonAdapter : JsonAdapter<NotificationListAdapter> {
    /**
     * The position of each name in this table is the index selectName returns, so its order must
     * match the branches in fromJson.
     */
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?>

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?>

    private val listOfSduiNodeNotificationConfigAdapter: JsonAdapter<List<SduiNodeNotificationConfig>>

    @Volatile
    private var constructorRef: Constructor<NotificationListAdapter>? = null

    public constructor(moshi: Moshi) : super() {
        this.options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents",
                "_viewData", "notifications")
        // The last argument is the property name Moshi uses when reporting on this adapter; the
        // same non-null string adapter also serves _id, _name and _impl.
        this.stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "_type")
        this.nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "_analyticsName")
        this.nullableImmutableMapOfStringBooleanAdapter =
                moshi.adapter<ImmutableMap<String, Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")
        this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter =
                moshi.adapter<ImmutableMap<String, ImmutableMap<String, String>>?>(Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
                emptySet(), "_viewData")
        this.listOfSduiNodeNotificationConfigAdapter =
                moshi.adapter<List<SduiNodeNotificationConfig>>(Types.newParameterizedType(List::class.java, SduiNodeNotificationConfig::class.java),
                emptySet(), "notifications")
    }

    override fun toString(): String {
        return StringBuilder(45).append("GeneratedJsonAdapter(").append("NotificationListAdapter").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): NotificationListAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var notifications: List<SduiNodeNotificationConfig>? = null
        // All bits start set, and bits 0 to 6 are each cleared when their property is read, so a
        // bit still set means that property was absent.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and their values are skipped, so extra JSON fields are ignored
            // rather than rejected.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails at once, while a
                    // property that is absent is left to its default.
                    if (_type == null) {
                        throw Util.unexpectedNull("_type", "_type", reader)
                    }

                    mask = mask and (-1 - 0x00000001)
                }
                1 -> {
                    _id = this.stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    }

                    mask = mask and (-1 - 0x00000002)
                }
                2 -> {
                    _name = this.stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull("_name", "_name", reader)
                    }

                    mask = mask and (-1 - 0x00000004)
                }
                3 -> {
                    _impl = this.stringAdapter.fromJson(reader)
                    if (_impl == null) {
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    }

                    mask = mask and (-1 - 0x00000008)
                }
                4 -> {
                    // Unlike the four required strings, an explicit null here is kept and still
                    // clears the bit, so null is passed instead of the default.
                    _analyticsName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (-1 - 0x00000010)
                }
                5 -> {
                    _analyticsEvents =
                            this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and (-1 - 0x00000020)
                }
                6 -> {
                    _viewData =
                            this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and (-1 - 0x00000040)
                }
                7 -> {
                    notifications = this.listOfSduiNodeNotificationConfigAdapter.fromJson(reader)
                    if (notifications == null) {
                        throw Util.unexpectedNull("notifications", "notifications", reader)
                    }
                    // notifications has no default value, so it has no mask bit.
                }
            }
        }
        // The check below compares against 0xffffff80, which has the low seven bits clear, meaning
        // every defaultable property appeared. For example, if only _analyticsName is missing,
        // mask is 0xffffff90 and the reflective path is taken.
        reader.endObject()
        // All defaultable properties were read, so the primary constructor can be used.
        if (mask == 0xffffff80.toInt()) {
            // notifications is required even when every other property was present; a missing key
            // throws missingProperty.
            if(notifications == null) {
                throw Util.missingProperty("notifications", "notifications", reader)
            }
            // The !! assertions hold because each of these four was read and null-checked when its
            // bit was cleared.
            @Suppress("UNCHECKED_CAST")
            return NotificationListAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = _viewData,
                notifications = notifications

            )
        }

        // Uses the cached constructor or looks it up once, then passes the eight properties, the
        // mask and null for the marker slot; properties still null because they were absent are
        // replaced by defaults chosen from the set mask bits.
        return this.constructorRef.let {
            if (it == null) {
                // Parameter types of the synthetic constructor: the eight properties in
                // declaration order, then the int mask, then the marker type that keeps it
                // distinct from ordinary constructors.
                val cs_flags = arrayOf(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                ImmutableMap::class.java, ImmutableMap::class.java,
                List::class.java, Integer::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                NotificationListAdapter::class.java.getDeclaredConstructor(*cs_flags).also {
                    this.constructorRef = it
                }
            } else {
                it
            }.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                notifications ?: throw Util.missingProperty("notifications", "notifications", reader),
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter,
            value_: NotificationListAdapter?) {
        // A null value is rejected here; nullable values need the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property name is written in the table's order; how a null value for a nullable
        // property is emitted is left to its delegate adapter and the writer.
        writer.beginObject()
        writer.name("_type")
        this.stringAdapter.toJson(writer, value_._type)
        writer.name("_id")
        this.stringAdapter.toJson(writer, value_._id)
        writer.name("_name")
        this.stringAdapter.toJson(writer, value_._name)
        writer.name("_impl")
        this.stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName")
        this.nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        this.nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
                value_._viewData)
        writer.name("notifications")
        this.listOfSduiNodeNotificationConfigAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }
}
