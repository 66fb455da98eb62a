/*
 * Reads and writes AeroApiFlight objects as JSON objects whose snake_case keys map to the
 * camelCase properties. fromJson matches each key against a fixed name table, decodes the value
 * with a shared adapter for its type, and clears one bit in an int mask for each property it sees.
 * When every property was seen it calls the ordinary constructor; otherwise it calls a
 * reflectively found constructor that takes the mask and fills defaults for the properties still
 * flagged. toJson writes all 22 keys in the same order as the name table.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AeroApiFlightJsonAdapter(moshi: Moshi) : JsonAdapter<AeroApiFlight>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson and the bit each branch clears depend on this order; inserting or reordering a name
     * means renumbering the branches and their masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ident",
        "ident_icao",
        "ident_iata",
        "fa_flight_id",
        "inbound_fa_flight_id",
        "origin",
        "destination",
        "cancelled",
        "progress_percent",
        "departure_delay",
        "arrival_delay",
        "scheduled_out",
        "estimated_out",
        "actual_out",
        "actual_off",
        "scheduled_in",
        "estimated_in",
        "actual_in",
        "filed_altitude",
        "gate_origin",
        "gate_destination",
        "actual_on",
    )

    /**
     * The last argument names a field for Moshi's error messages only; this one adapter decodes
     * every String property, not just ident.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ident")

    private val nullableAeroApiFlightAirportAdapter: JsonAdapter<AeroApiFlightAirport?> =
        moshi.adapter(AeroApiFlightAirport::class.java, emptySet(), "origin")

    /**
     * The boxed class is requested so a JSON null decodes to a null Boolean instead of failing as
     * a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cancelled")

    /**
     * Shared by progressPercent, departureDelay, arrivalDelay and filedAltitude; the boxed type
     * lets JSON null come through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "progressPercent")

    /**
     * Filled on the first fromJson call that needs the defaulting constructor and reused
     * afterwards; concurrent first calls may each look it up, and whichever assignment lands last
     * stays cached.
     */
    @Volatile
    private var constructorRef: Constructor<AeroApiFlight>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AeroApiFlight)"

    /**
     * Unknown keys are skipped, keys may arrive in any order, and a repeated key overwrites the
     * earlier value because its branch runs again.
     */
    override fun fromJson(reader: JsonReader): AeroApiFlight {
        // Each set bit marks a property absent from the JSON, so the synthetic constructor applies its default.
        var mask0 = -1
        // Each local stays null until its key is read, so a property whose key is absent and one
        // sent as JSON null both hold null here; only the mask tells them apart.
        var ident: String? = null
        var identIcao: String? = null
        var identIata: String? = null
        var faFlightId: String? = null
        var inboundFaFlightId: String? = null
        var origin: AeroApiFlightAirport? = null
        var destination: AeroApiFlightAirport? = null
        var cancelled: Boolean? = null
        var progressPercent: Int? = null
        var departureDelay: Int? = null
        var arrivalDelay: Int? = null
        var scheduledOut: String? = null
        var estimatedOut: String? = null
        var actualOut: String? = null
        var actualOff: String? = null
        var scheduledIn: String? = null
        var estimatedIn: String? = null
        var actualIn: String? = null
        var filedAltitude: Int? = null
        var gateOrigin: String? = null
        var gateDestination: String? = null
        var actualOn: String? = null

        // Fails if the next token is not an object start, so a top-level array or bare value is
        // rejected before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ident = nullableStringAdapter.fromJson(reader)
                    // Branch n clears bit n: for ident, 0xfffffffe is all ones except bit 0. The
                    // bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the constructor default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    identIcao = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    identIata = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    faFlightId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    inboundFaFlightId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    origin = nullableAeroApiFlightAirportAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    destination = nullableAeroApiFlightAirportAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    cancelled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    progressPercent = nullableIntAdapter.fromJson(reader)
                    // Index 8 clears bit 8 (0x100); bit 7 belongs to cancelled, so the masks step
                    // through one bit per index in the name table.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    departureDelay = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    arrivalDelay = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    scheduledOut = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    estimatedOut = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    actualOut = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    actualOff = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    scheduledIn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    estimatedIn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    actualIn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    filedAltitude = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    gateOrigin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    gateDestination = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    actualOn = nullableStringAdapter.fromJson(reader)
                    // actualOn is index 21, the highest; after it the mask bits that can change
                    // are exactly bits 0 through 21.
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                -1 -> {
                    // selectName returns -1 for a name not in the table without consuming it, so
                    // both the name and its whole value, nested objects included, must be skipped
                    // to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Fails if the reader is not at the end of this object, keeping the reader positioned
        // after it for any enclosing adapter.
        reader.endObject()

        // Only bits 0 to 21 can be cleared, so the mask equals 0xffc00000 (upper ten bits still
        // set, lower 22 clear) exactly when all 22 keys appeared. If only ident was missing the
        // mask is 0xffc00001, this test fails, and the constructor below applies ident's default.
        if (mask0 == 0xffc00000.toInt()) {
            // Every property was present in the JSON, so no defaults are needed and the
            // constructor is called directly without reflection.
            return AeroApiFlight(
                ident = ident,
                identIcao = identIcao,
                identIata = identIata,
                faFlightId = faFlightId,
                inboundFaFlightId = inboundFaFlightId,
                origin = origin,
                destination = destination,
                cancelled = cancelled,
                progressPercent = progressPercent,
                departureDelay = departureDelay,
                arrivalDelay = arrivalDelay,
                scheduledOut = scheduledOut,
                estimatedOut = estimatedOut,
                actualOut = actualOut,
                actualOff = actualOff,
                scheduledIn = scheduledIn,
                estimatedIn = estimatedIn,
                actualIn = actualIn,
                filedAltitude = filedAltitude,
                gateOrigin = gateOrigin,
                gateDestination = gateDestination,
                actualOn = actualOn,
            )
        }

        // The parameter list must match the defaulting constructor exactly: the 22 property types
        // in declaration order, then a primitive int for the mask, then the marker type. A
        // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<AeroApiFlight> = this.constructorRef
            ?: AeroApiFlight::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                AeroApiFlightAirport::class.java,
                AeroApiFlightAirport::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the same order as the lookup above; the mask tells the constructor
        // which parameters to replace with defaults, and null fills the trailing marker slot.
        return localConstructor.newInstance(
            ident,
            identIcao,
            identIata,
            faFlightId,
            inboundFaFlightId,
            origin,
            destination,
            cancelled,
            progressPercent,
            departureDelay,
            arrivalDelay,
            scheduledOut,
            estimatedOut,
            actualOut,
            actualOff,
            scheduledIn,
            estimatedIn,
            actualIn,
            filedAltitude,
            gateOrigin,
            gateDestination,
            actualOn,
            mask0,
            null,
        )
    }

    /**
     * Writes keys in the name-table order with the same snake_case spellings, so its output read
     * back through fromJson restores every property that the writer emitted.
     */
    override fun toJson(writer: JsonWriter, value_: AeroApiFlight?) {
        // Null values are rejected here rather than written as JSON null; callers that need null
        // output wrap this adapter with nullSafe().
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Each property is written as a name followed by its value, and null properties go through
        // the type adapter as well, so whether a null property's key appears depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ident")
        nullableStringAdapter.toJson(writer, value.ident)
        writer.name("ident_icao")
        nullableStringAdapter.toJson(writer, value.identIcao)
        writer.name("ident_iata")
        nullableStringAdapter.toJson(writer, value.identIata)
        writer.name("fa_flight_id")
        nullableStringAdapter.toJson(writer, value.faFlightId)
        writer.name("inbound_fa_flight_id")
        nullableStringAdapter.toJson(writer, value.inboundFaFlightId)
        writer.name("origin")
        nullableAeroApiFlightAirportAdapter.toJson(writer, value.origin)
        writer.name("destination")
        nullableAeroApiFlightAirportAdapter.toJson(writer, value.destination)
        writer.name("cancelled")
        nullableBooleanAdapter.toJson(writer, value.cancelled)
        writer.name("progress_percent")
        nullableIntAdapter.toJson(writer, value.progressPercent)
        writer.name("departure_delay")
        nullableIntAdapter.toJson(writer, value.departureDelay)
        writer.name("arrival_delay")
        nullableIntAdapter.toJson(writer, value.arrivalDelay)
        writer.name("scheduled_out")
        nullableStringAdapter.toJson(writer, value.scheduledOut)
        writer.name("estimated_out")
        nullableStringAdapter.toJson(writer, value.estimatedOut)
        writer.name("actual_out")
        nullableStringAdapter.toJson(writer, value.actualOut)
        writer.name("actual_off")
        nullableStringAdapter.toJson(writer, value.actualOff)
        writer.name("scheduled_in")
        nullableStringAdapter.toJson(writer, value.scheduledIn)
        writer.name("estimated_in")
        nullableStringAdapter.toJson(writer, value.estimatedIn)
        writer.name("actual_in")
        nullableStringAdapter.toJson(writer, value.actualIn)
        writer.name("filed_altitude")
        nullableIntAdapter.toJson(writer, value.filedAltitude)
        writer.name("gate_origin")
        nullableStringAdapter.toJson(writer, value.gateOrigin)
        writer.name("gate_destination")
        nullableStringAdapter.toJson(writer, value.gateDestination)
        writer.name("actual_on")
        // actualOn is written last, matching its final position in the name table.
        nullableStringAdapter.toJson(writer, value.actualOn)
        writer.endObject()
    }
}
