/*
 * Converts SavedFlightStatus to and from a JSON object with Moshi, using one key per constructor
 * parameter. Reading matches each key by its position in options and decodes it with one of five
 * shared type adapters. It also records in an int mask which keys appeared, and that mask then
 * chooses between a direct constructor call and a cached reflective constructor that fills absent
 * parameters with their defaults. Writing emits all eighteen keys in a fixed order through the
 * same adapters. The only state kept between calls is that cached constructor.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SavedFlightStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SavedFlightStatus>() {
    /**
     * The order of these names is the contract with fromJson: selectName returns the index of the
     * matched name, so entry 0 is fetchedAtMillis and entry 17 is filedAltitudeFt. Reordering or
     * inserting a name shifts every branch and mask bit below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "fetchedAtMillis",
            "faFlightId",
            "identIcao",
            "progressPercent",
            "cancelled",
            "departureDelaySeconds",
            "arrivalDelaySeconds",
            "scheduledDepartureMillis",
            "estimatedDepartureMillis",
            "scheduledArrivalMillis",
            "estimatedArrivalMillis",
            "actualTakeoffMillis",
            "actualLandingMillis",
            "actualArrivalMillis",
            "actualDepartureMillis",
            "departureGate",
            "arrivalGate",
            "filedAltitudeFt",
        )

    /**
     * Uses the primitive long type, so it is for the one required property; each adapter here is
     * shared by every property of its type, and the trailing name is only the first property that
     * uses it.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType,
            emptySet(),
            "fetchedAtMillis",
        )

    /**
     * Shared by faFlightId, identIcao, departureGate and arrivalGate; JSON null reads as Kotlin
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "faFlightId",
        )

    /**
     * Requested with the boxed Integer type, so JSON null is accepted and yields null for the four
     * optional int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "progressPercent",
        )

    /**
     * Reads cancelled, which cannot be null; a JSON null ends in Util.unexpectedNull in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "cancelled",
        )

    /**
     * Shared by the eight optional millisecond timestamps, which accept JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(
            Long::class.javaObjectType,
            emptySet(),
            "scheduledDepartureMillis",
        )

    /**
     * Filled lazily on the first read that lacks a defaulted key, then reused. Volatile makes the
     * stored reference visible to other threads; two threads may both look it up, and each stores
     * a constructor for the same signature.
     */
    @Volatile
    private var constructorRef: Constructor<SavedFlightStatus>? = null

    /**
     * Throws JsonDataException through Util when fetchedAtMillis is absent or null, or when
     * cancelled is null; unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SavedFlightStatus {
        var fetchedAtMillis: Long? = null
        var faFlightId: String? = null
        var identIcao: String? = null
        var progressPercent: Int? = null
        // Starts as false rather than null because the reflective path passes it to a primitive
        // boolean parameter, and a null there would make newInstance fail even though the mask
        // marks it as defaulted.
        var cancelled: Boolean? = false
        var departureDelaySeconds: Int? = null
        var arrivalDelaySeconds: Int? = null
        var scheduledDepartureMillis: Long? = null
        var estimatedDepartureMillis: Long? = null
        var scheduledArrivalMillis: Long? = null
        var estimatedArrivalMillis: Long? = null
        var actualTakeoffMillis: Long? = null
        var actualLandingMillis: Long? = null
        var actualArrivalMillis: Long? = null
        var actualDepartureMillis: Long? = null
        var departureGate: String? = null
        var arrivalGate: String? = null
        var filedAltitudeFt: Int? = null
        // Starts with all 32 bits set; bits 1 to 17 stand for the keys at options 1 to 17, and a
        // cleared bit means the key was read. Bit 0 belongs to fetchedAtMillis, which is never
        // cleared because that property has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that is not in options gives -1 and leaves the name unconsumed, which is why
            // that branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                // Unlike the other branches, this one leaves the mask unchanged; a missing value
                // is caught later by missingProperty instead.
                0 -> fetchedAtMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fetchedAtMillis",
                    "fetchedAtMillis",
                    reader,
                )
                1 -> {
                    faFlightId = nullableStringAdapter.fromJson(reader)
                    // Each branch clears the bit equal to 1 shifted by its options index, so index
                    // 1 clears 2 and index 17 clears 0x20000. Reading a key twice clears the same
                    // bit again with no further effect.
                    mask = mask and 2.inv()
                }
                2 -> {
                    identIcao = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    progressPercent = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // An explicit JSON null for cancelled is rejected here instead of falling back
                    // to its default.
                    cancelled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cancelled",
                        "cancelled",
                        reader,
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    departureDelaySeconds = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    arrivalDelaySeconds = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    scheduledDepartureMillis = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    estimatedDepartureMillis = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    scheduledArrivalMillis = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    estimatedArrivalMillis = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    actualTakeoffMillis = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    actualLandingMillis = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    actualArrivalMillis = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    actualDepartureMillis = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    departureGate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    arrivalGate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    filedAltitudeFt = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffc0001 is the mask with bits 1 to 17 cleared and bit 0 plus bits 18 to 31 still set,
        // so it only matches when all seventeen defaulted keys were present. For example, input
        // holding only fetchedAtMillis and cancelled leaves -1 and the complement of 0x10, which
        // is 0xffffffef, so it takes the reflective path.
        if (mask == 0xfffc0001.toInt()) {
            // Every defaulted parameter was present, so the primary constructor is used.
            return SavedFlightStatus(
                fetchedAtMillis = fetchedAtMillis
                    ?: throw Util.missingProperty("fetchedAtMillis", "fetchedAtMillis", reader),
                faFlightId = faFlightId,
                identIcao = identIcao,
                progressPercent = progressPercent,
                cancelled = cancelled!!,
                departureDelaySeconds = departureDelaySeconds,
                arrivalDelaySeconds = arrivalDelaySeconds,
                scheduledDepartureMillis = scheduledDepartureMillis,
                estimatedDepartureMillis = estimatedDepartureMillis,
                scheduledArrivalMillis = scheduledArrivalMillis,
                estimatedArrivalMillis = estimatedArrivalMillis,
                actualTakeoffMillis = actualTakeoffMillis,
                actualLandingMillis = actualLandingMillis,
                actualArrivalMillis = actualArrivalMillis,
                actualDepartureMillis = actualDepartureMillis,
                departureGate = departureGate,
                arrivalGate = arrivalGate,
                filedAltitudeFt = filedAltitudeFt,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SavedFlightStatus> =
                this.constructorRef
                    ?: SavedFlightStatus::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                /* fetchedAtMillis = */ fetchedAtMillis
                    ?: throw Util.missingProperty("fetchedAtMillis", "fetchedAtMillis", reader),
                /* faFlightId = */ faFlightId,
                /* identIcao = */ identIcao,
                /* progressPercent = */ progressPercent,
                /* cancelled = */ cancelled,
                /* departureDelaySeconds = */ departureDelaySeconds,
                /* arrivalDelaySeconds = */ arrivalDelaySeconds,
                /* scheduledDepartureMillis = */ scheduledDepartureMillis,
                /* estimatedDepartureMillis = */ estimatedDepartureMillis,
                /* scheduledArrivalMillis = */ scheduledArrivalMillis,
                /* estimatedArrivalMillis = */ estimatedArrivalMillis,
                /* actualTakeoffMillis = */ actualTakeoffMillis,
                /* actualLandingMillis = */ actualLandingMillis,
                /* actualArrivalMillis = */ actualArrivalMillis,
                /* actualDepartureMillis = */ actualDepartureMillis,
                /* departureGate = */ departureGate,
                /* arrivalGate = */ arrivalGate,
                /* filedAltitudeFt = */ filedAltitudeFt,
                /* constructor mask = */ mask,
                /* DefaultConstructorMarker = */ null,
            )
        }
    }

    /**
     * Whether properties holding null appear in the output depends on the writer's serializeNulls
     * setting; the keys are always visited in options order.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SavedFlightStatus?,
    ) {
        // Wrapping with nullSafe() handles a null SavedFlightStatus before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fetchedAtMillis")
        longAdapter.toJson(
            writer,
            value_.fetchedAtMillis,
        )
        writer.name("faFlightId")
        nullableStringAdapter.toJson(
            writer,
            value_.faFlightId,
        )
        writer.name("identIcao")
        nullableStringAdapter.toJson(
            writer,
            value_.identIcao,
        )
        writer.name("progressPercent")
        nullableIntAdapter.toJson(
            writer,
            value_.progressPercent,
        )
        writer.name("cancelled")
        booleanAdapter.toJson(
            writer,
            value_.cancelled,
        )
        writer.name("departureDelaySeconds")
        nullableIntAdapter.toJson(
            writer,
            value_.departureDelaySeconds,
        )
        writer.name("arrivalDelaySeconds")
        nullableIntAdapter.toJson(
            writer,
            value_.arrivalDelaySeconds,
        )
        writer.name("scheduledDepartureMillis")
        nullableLongAdapter.toJson(
            writer,
            value_.scheduledDepartureMillis,
        )
        writer.name("estimatedDepartureMillis")
        nullableLongAdapter.toJson(
            writer,
            value_.estimatedDepartureMillis,
        )
        writer.name("scheduledArrivalMillis")
        nullableLongAdapter.toJson(
            writer,
            value_.scheduledArrivalMillis,
        )
        writer.name("estimatedArrivalMillis")
        nullableLongAdapter.toJson(
            writer,
            value_.estimatedArrivalMillis,
        )
        writer.name("actualTakeoffMillis")
        nullableLongAdapter.toJson(
            writer,
            value_.actualTakeoffMillis,
        )
        writer.name("actualLandingMillis")
        nullableLongAdapter.toJson(
            writer,
            value_.actualLandingMillis,
        )
        writer.name("actualArrivalMillis")
        nullableLongAdapter.toJson(
            writer,
            value_.actualArrivalMillis,
        )
        writer.name("actualDepartureMillis")
        nullableLongAdapter.toJson(
            writer,
            value_.actualDepartureMillis,
        )
        writer.name("departureGate")
        nullableStringAdapter.toJson(
            writer,
            value_.departureGate,
        )
        writer.name("arrivalGate")
        nullableStringAdapter.toJson(
            writer,
            value_.arrivalGate,
        )
        writer.name("filedAltitudeFt")
        nullableIntAdapter.toJson(
            writer,
            value_.filedAltitudeFt,
        )
        writer.endObject()
    }

    /**
     * The capacity 39 is exact: "GeneratedJsonAdapter(" has 21 characters, "SavedFlightStatus" 17,
     * and the closing parenthesis 1.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("SavedFlightStatus").append(')')
        }
}
