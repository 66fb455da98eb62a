/*
 * Converts TripDetailsModel to and from JSON, handing each property to a per-type Moshi adapter
 * built once per adapter instance. fromJson records which defaulted parameters were read in a bit
 * mask. It then calls either the primary constructor or the reflected defaults constructor, which
 * is cached in constructorRef.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.lang.reflect.Constructor

class TripDetailsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TripDetailsModel>() {
    /**
     * Indexes 0 to 7 returned by selectName match the when branches in fromJson, so this order
     * must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "outboundTrip", "returnTrip", "startDate", "endDate", "isComplete", "createdDate"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name"
    )

    private val tripModelAdapter: JsonAdapter<TripModel> = moshi.adapter(TripModel::class.java,
        emptySet(), "outboundTrip"
    )

    private val nullableTripModelAdapter: JsonAdapter<TripModel?> = moshi.adapter(TripModel::class.java,
        emptySet(), "returnTrip"
    )

    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> = moshi.adapter(DateISO8601::class.java,
        emptySet(), "startDate"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isComplete"
    )

    private val dateISO8601Adapter: JsonAdapter<DateISO8601> = moshi.adapter(DateISO8601::class.java,
        emptySet(), "createdDate"
    )

    @Volatile
    private var constructorRef: Constructor<TripDetailsModel>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TripDetailsModel").append(')')
    }
override fun fromJson(reader: JsonReader): TripDetailsModel {
// id starts at 0L rather than null, so id!! below cannot throw; an absent id is tracked by the
// mask instead.
var id: Long? = 0L
reader.beginObject()
        // All bits start set. Each cleared bit marks a defaulted parameter that was read: bit 0
        // id, bit 1 name, bit 3 returnTrip, bit 7 createdDate.
        var mask = -1
var name: String? = null
                var outboundTrip: TripModel? = null
                var returnTrip: TripModel? = null
                var startDate: DateISO8601? = null
                var endDate: DateISO8601? = null
                var isComplete: Boolean? = null
                var createdDate: DateISO8601? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
    -1 -> {
// Unknown name, skip it.
                                reader.skipName()
                                // Skipping the value as well keeps the reader positioned at the
                                // next name.
                                reader.skipValue()
                    }
0 -> {
id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "id", "id", reader
        )
mask = mask and 1.inv()
}
1 -> {
mask = mask and 2.inv()
                                name = nullableStringAdapter.fromJson(reader)
}

    // An explicit JSON null throws here, while a missing outboundTrip throws missingProperty after
    // the loop. No bit is cleared because this parameter has no default.
    2 -> outboundTrip = tripModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "outboundTrip", "outboundTrip", reader
        )
    3 -> {
        mask = mask and 8.inv()
                                returnTrip = nullableTripModelAdapter.fromJson(reader)
    }

    // startDate and endDate have no defaults and clear no bits; if absent they stay null and are
    // passed as null.
    4 -> {
                                startDate = nullableDateISO8601Adapter.fromJson(reader)
    }

    5 -> {
                                endDate = nullableDateISO8601Adapter.fromJson(reader)
    }

    6 -> isComplete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isComplete", "isComplete", reader
        )
    7 -> {
        createdDate = dateISO8601Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdDate", "createdDate", reader
        )
        // The bit is cleared only after a non-null read, so createdDate!! in the
        // primary-constructor path cannot throw.
        mask = mask and 128.inv()
    }
                }
            }
            reader.endObject()
            // All parameters with default values were present, so the primary constructor can be used
            if (mask == -140) {
        // -140 is -1 with bits 1, 2, 8 and 128 cleared (-1 minus 139).
        return TripDetailsModel(
            id = id!!,
            outboundTrip = outboundTrip ?: throw Util.missingProperty(
                    "outboundTrip", "outboundTrip", reader
                ),
            isComplete = isComplete ?: throw Util.missingProperty(
                    "isComplete", "isComplete", reader
                ),
            name = name,
            returnTrip = returnTrip,
            startDate = startDate,
            endDate = endDate,
            createdDate = createdDate!!
        )
    }

    // The defaults constructor takes the eight properties plus the Int mask and a
    // DefaultConstructorMarker, and is looked up once and cached.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<TripDetailsModel> = this.constructorRef ?: TripDetailsModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        String::class.java, TripModel::class.java, TripModel::class.java, DateISO8601::class.java,
                        DateISO8601::class.java, Boolean::class.javaPrimitiveType, DateISO8601::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Set bits select defaults. For example, JSON lacking createdDate gives mask -12, so
            // the null createdDate passed here is replaced by its default.
            return localConstructor.newInstance(
    id,
    name,
    outboundTrip ?: throw Util.missingProperty("outboundTrip", "outboundTrip", reader),
    returnTrip,
    startDate,
    endDate,
    isComplete ?: throw Util.missingProperty("isComplete", "isComplete", reader),
    createdDate,
            mask,
null // DefaultConstructorMarker
        )
            }

override fun toJson(writer: JsonWriter, value_: TripDetailsModel?) {
        if (value_ == null) {
            throw NullPointerException(
    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes all eight properties in the order of options; reading accepts any order.
        writer.beginObject()
writer.name("id")
            longAdapter.toJson(writer, value_.id)
writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
writer.name("outboundTrip")
            tripModelAdapter.toJson(writer, value_.outboundTrip)
writer.name("returnTrip")
            nullableTripModelAdapter.toJson(writer, value_.returnTrip)
writer.name("startDate")
            nullableDateISO8601Adapter.toJson(writer, value_.startDate)
writer.name("endDate")
            nullableDateISO8601Adapter.toJson(writer, value_.endDate)
writer.name("isComplete")
            booleanAdapter.toJson(writer, value_.isComplete)
writer.name("createdDate")
            dateISO8601Adapter.toJson(writer, value_.createdDate)
writer.endObject()
    }
}
