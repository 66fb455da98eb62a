/*
 * Converts TripModel to and from JSON for Moshi. fromJson reads keys through the options table and
 * records in a bit mask which defaulted properties appeared. It then calls the primary constructor
 * directly, or the reflected default-argument constructor, which it caches. toJson writes all four
 * properties in a fixed order through the same per-type adapters.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TripModelJsonAdapter(moshi: Moshi) : JsonAdapter<TripModel>() {
    /**
     * The key order here fixes the indices that selectName returns and that fromJson's branches 0
     * to 3 match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "departure", "layover",
        "arrival")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")
    private val flightDestinationModelAdapter: JsonAdapter<FlightDestinationModel> =
        moshi.adapter(FlightDestinationModel::class.java, emptySet(), "departure")
    private val nullableListOfFlightDestinationModelAdapter: JsonAdapter<List<FlightDestinationModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FlightDestinationModel::class.java),
            emptySet(), "layover")
    /**
     * Holds the reflected default-argument constructor after its first lookup, so later calls skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<TripModel>? = null

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(TripModel)") }

    override fun fromJson(reader: JsonReader): TripModel {
        var localReader = reader
        var result0: Long = 0L
        localReader.beginObject()
        var arg0 = result0
        // Each set bit marks a parameter whose default should apply, so starting at -1 means every
        // default applies until its key is read.
        var localMask1 = -1
        var localDepartureModel: FlightDestinationModel? = null
        var localArrivalModel: FlightDestinationModel? = null
        var localLayoverModel: List<FlightDestinationModel>? = null
        while (localReader.hasNext()) {
            when (localReader.selectName(options)) {
                -1 ->  {
                    // Unknown keys are skipped along with their whole value, so extra fields do
                    // not fail parsing.
                    localReader.skipName()
                    localReader.skipValue()
                }
                0 ->  {
                    // An explicit JSON null for id throws, while a missing id leaves bit 0 set so
                    // the default 0L applies.
                    result0 = longAdapter.fromJson(localReader) ?:
                            throw Util.unexpectedNull("id", "id", localReader)
                    arg0 = result0
                    localMask1 = localMask1 and 1.inv()
                }
                1 ->  {
                    // Departure and arrival are required: a null value throws here, and an absent
                    // key throws missingProperty after endObject.
                    localDepartureModel = flightDestinationModelAdapter.fromJson(localReader) ?:
                                throw Util.unexpectedNull("departure", "departure", localReader)
                }
                2 ->  {
                    // Layover may be JSON null, and reading its key at all clears bit 2.
                    localLayoverModel = nullableListOfFlightDestinationModelAdapter.fromJson(localReader)
                    localMask1 = localMask1 and 4.inv()
                }
                3 ->  {
                    localArrivalModel = flightDestinationModelAdapter.fromJson(localReader) ?:
                                throw Util.unexpectedNull("arrival", "arrival", localReader)
                }
            }
        }
        localReader.endObject()
        // Both optional properties (id and layover) were present
        if (localMask1 == -6) {
            return TripModel(
                id = arg0,
                departure = localDepartureModel ?: throw Util.missingProperty("departure",
                    "departure", localReader),
                layover = localLayoverModel,
                arrival = localArrivalModel ?: throw Util.missingProperty("arrival",
                    "arrival", localReader),
            )
        }
        // Reached when id, layover or both were absent. For example, with only layover missing the
        // mask is -1 and ~1, which is -2, and the still-set bit 2 makes the constructor use
        // layover's default.
        val localConstructor = this.constructorRef ?:
                TripModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    FlightDestinationModel::class.java, List::class.java,
                    FlightDestinationModel::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // arg0 is passed even when id was absent, because the mask bit tells the constructor to
        // ignore it.
        return localConstructor.newInstance(
            arg0,
            localDepartureModel ?: throw Util.missingProperty("departure",
                "departure", localReader),
            localLayoverModel,
            localArrivalModel ?: throw Util.missingProperty("arrival",
                "arrival", localReader),
            localMask1,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TripModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order, and a null layover is still handed to its
        // nullable adapter.
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("departure")
        this.flightDestinationModelAdapter.toJson(writer, value_.departure)
        writer.name("layover")
        this.nullableListOfFlightDestinationModelAdapter.toJson(writer, value_.layover)
        writer.name("arrival")
        this.flightDestinationModelAdapter.toJson(writer, value_.arrival)
        writer.endObject()
    }
}
