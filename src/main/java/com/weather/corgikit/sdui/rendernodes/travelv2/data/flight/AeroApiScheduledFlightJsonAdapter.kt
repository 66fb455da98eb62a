/*
 * Reads and writes AeroApiScheduledFlight with Moshi's streaming API, mapping 19 JSON keys to the
 * 19 nullable String properties through one shared String adapter. fromJson matches each key to
 * its index in options, stores the value and clears that field's bit in a mask. The mask then
 * decides between calling the primary constructor directly and using the Kotlin defaults
 * constructor to fill absent fields. That constructor is looked up once by reflection and cached
 * in constructorRef. toJson writes the same keys in the same order.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AeroApiScheduledFlightJsonAdapter(
   moshi: Moshi
) : JsonAdapter<AeroApiScheduledFlight>() {
  /**
   * Order matters: selectName returns a key's position in this list, and the when branches in
   * fromJson assume exactly this order, so adding or moving a key means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "ident",
      "ident_icao",
      "ident_iata",
      "actual_ident",
      "actual_ident_icao",
      "actual_ident_iata",
      "aircraft_type", 
      "scheduled_in",
      "scheduled_out",
      "origin", 
      "origin_icao",
      "origin_iata", 
      "destination", 
      "destination_icao", 
      "destination_iata",
      "fa_flight_id",
      "originTimeZoneId",
      "destinationTimeZoneId",
      "operator_iata"
    )

    /**
     * One adapter is shared by every field because all 19 properties have the same nullable String
     * type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ident")

    @Volatile
    private var constructorRef: Constructor<AeroApiScheduledFlight>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AeroApiScheduledFlight)"

    /**
     * Reads one JSON object; the reader must be positioned at its opening brace and is left just
     * past the closing one.
     */
    override fun fromJson(reader: JsonReader): AeroApiScheduledFlight {
        reader.beginObject()
        var ident: String? = null
        var identIcao: String? = null
        var identIata: String? = null
        var actualIdent: String? = null
        var actualIdentIcao: String? = null
        var actualIdentIata: String? = null
        var aircraftType: String? = null
        var scheduledIn: String? = null
        var scheduledOut: String? = null
        var origin: String? = null
        var originIcao: String? = null
        var originIata: String? = null
        var destination: String? = null
        var destinationIcao: String? = null
        var destinationIata: String? = null
        var faFlightId: String? = null
        var originTimeZoneId: String? = null
        var destinationTimeZoneId: String? = null
        var operatorIata: String? = null

        // Starts with all 32 bits set; bit i stands for the field at options index i and is
        // cleared once that key is seen, whether its value is a string or JSON null.
        var bitMask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, including any nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    ident = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 0x0000_0001.inv()
                }
                1 -> {
                    identIcao = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 0x0000_0002.inv()
                }
                2 -> {
                    identIata = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 0x0000_0004.inv()
                }
                3 -> {
                    actualIdent = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 0x0000_0008.inv()
                }
                4 -> {
                    actualIdentIcao = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 0x0000_0010.inv()
                }
                5 -> {
                   actualIdentIata = nullableStringAdapter.fromJson(reader)
                   bitMask = bitMask and 0x0000_0020.inv()
                }
                6 -> {
                    aircraftType = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 0x0000_0040.inv()
                   }
                7 -> {
                    scheduledIn = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 0x0000_0080.inv()
                }
                8 -> {
                    scheduledOut = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 0x0000_0100.inv()
                }
               9 -> {
                   origin = nullableStringAdapter.fromJson(reader)
                   bitMask = bitMask and 0x0000_0200.inv()
                }
               10 -> {
                   originIcao = nullableStringAdapter.fromJson(reader)
                   bitMask = bitMask and 0x0000_0400.inv()
               }
               11 -> {
                   originIata = nullableStringAdapter.fromJson(reader)
                   bitMask = bitMask and 0x0000_0800.inv()
               }
               12 -> {
                   destination = nullableStringAdapter.fromJson(reader)
                   bitMask = bitMask and 0x0000_1000.inv()
               }
               13 -> {
                   destinationIcao = nullableStringAdapter.fromJson(reader)
                   bitMask = bitMask and 0x0000_2000.inv()
               }
               14 -> {
                   destinationIata = nullableStringAdapter.fromJson(reader)
                   bitMask = bitMask and 0x0000_4000.inv()
               }
               15 -> {
                   faFlightId = nullableStringAdapter.fromJson(reader)
                   bitMask = bitMask and 0x0000_8000.inv()
               }
               16 -> {
                   originTimeZoneId = nullableStringAdapter.fromJson(reader)
                   bitMask = bitMask and 0x0001_0000.inv()
               }
               17 -> {
                   destinationTimeZoneId = nullableStringAdapter.fromJson(reader)
                   bitMask = bitMask and 0x0002_0000.inv()
               }
               18 -> {
                  operatorIata = nullableStringAdapter.fromJson(reader)
                  bitMask = bitMask and 0x0004_0000.inv()
              }
            }
        }

        reader.endObject()

        // With all 19 keys present, bits 0 through 18 are clear: -1 with the low 19 bits cleared
        // is -(2^19) = -524288, so every argument is known and the primary constructor is called
        // directly.
        if(bitMask==-524288) {
            return AeroApiScheduledFlight(
                ident,
                identIcao,
                identIata,
                actualIdent,
                actualIdentIcao,
                actualIdentIata,
                aircraftType,
                scheduledIn,
                scheduledOut,
                origin,
                originIcao,
                originIata,
                destination,
                destinationIcao,
                destinationIata,
                faFlightId,
                originTimeZoneId,
                destinationTimeZoneId,
                operatorIata
            )
        }

        // Signature of the constructor Kotlin generates for default arguments: the 19 String
        // parameters, an int mask of which parameters to default, and a marker parameter that
        // keeps it distinct from other constructors.
        val constructorRef = this.constructorRef ?:
            AeroApiScheduledFlight::class.java.getDeclaredConstructor(
                *Array<Class<*>>(19) { String::class.java },
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // A set bit tells the constructor to use the declared default for that position instead of
        // the passed value. For example, if only ident and scheduled_out were present, bits 0 and
        // 8 are clear and the other 17 take their defaults. Every default here is null, so the
        // result equals what the parsed locals already hold.
        return constructorRef.newInstance(
            ident,
            identIcao, 
            identIata,
            actualIdent,
            actualIdentIcao,
            actualIdentIata,
            aircraftType,
            scheduledIn,
            scheduledOut,
            origin,
            originIcao,
            originIata,
            destination,
            destinationIcao,
            destinationIata,
            faFlightId,
            originTimeZoneId,
            destinationTimeZoneId,
            operatorIata,
            bitMask,
            null
        )
    }

    /**
     * Writes every key, even null ones; whether a null-valued key actually appears depends on the
     * writer's serializeNulls setting, which drops it by default.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: AeroApiScheduledFlight?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Keys and order mirror options, so output read back by fromJson restores an equal object.
      writer.beginObject()
      writer.name("ident")
      nullableStringAdapter.toJson(writer, value_.ident)
      writer.name("ident_icao")
      nullableStringAdapter.toJson(writer, value_.identIcao)
      writer.name("ident_iata")
      nullableStringAdapter.toJson(writer, value_.identIata)
      writer.name("actual_ident")
      nullableStringAdapter.toJson(writer, value_.actualIdent)
      writer.name("actual_ident_icao")
      nullableStringAdapter.toJson(writer, value_.actualIdentIcao)
      writer.name("actual_ident_iata")
      nullableStringAdapter.toJson(writer, value_.actualIdentIata)
      writer.name("aircraft_type")
      nullableStringAdapter.toJson(writer, value_.aircraftType)
      writer.name("scheduled_in")
      nullableStringAdapter.toJson(writer, value_.scheduledIn)
      writer.name("scheduled_out")
      nullableStringAdapter.toJson(writer, value_.scheduledOut)
      writer.name("origin")
      nullableStringAdapter.toJson(writer, value_.origin)
      writer.name("origin_icao")
      nullableStringAdapter.toJson(writer, value_.originIcao)
      writer.name("origin_iata")
      nullableStringAdapter.toJson(writer, value_.originIata)
      writer.name("destination")
      nullableStringAdapter.toJson(writer, value_.destination)
      writer.name("destination_icao")
      nullableStringAdapter.toJson(writer, value_.destinationIcao) 
      writer.name("destination_iata")
      nullableStringAdapter.toJson(writer, value_.destinationIata)
      writer.name("fa_flight_id")
      nullableStringAdapter.toJson(writer, value_.faFlightId)
      writer.name("originTimeZoneId")
      nullableStringAdapter.toJson(writer, value_.originTimeZoneId)
      writer.name("destinationTimeZoneId")
      nullableStringAdapter.toJson(writer, value_.destinationTimeZoneId)
      writer.name("operator_iata")
      nullableStringAdapter.toJson(writer, value_.operatorIata)
      writer.endObject()
    }
}
