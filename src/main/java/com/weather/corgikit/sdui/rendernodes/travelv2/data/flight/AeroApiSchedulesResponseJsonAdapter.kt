/*
 * Reads and writes AeroApiSchedulesResponse with Moshi. fromJson reads num_pages and scheduled and
 * notes which were present in a two-bit mask. It then builds the response directly or through a
 * cached defaults constructor. toJson writes both keys back.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AeroApiSchedulesResponseJsonAdapter(
   moshi: Moshi
  ) : JsonAdapter<AeroApiSchedulesResponse>() {

    // Reader options for the JSON keys
    private val options: JsonReader.Options = JsonReader.Options.of(
        "num_pages",
        "scheduled"
    )

    // Nullable int delegate for the numPages property
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numPages")

    // Delegate for the scheduled property using a parameterized type
    private val nullableListOfAeroApiScheduledFlightAdapter:JsonAdapter<List<AeroApiScheduledFlight>?> = moshi.adapter(
               Types.newParameterizedType(
                 List::class.java,
                 AeroApiScheduledFlight::class.java
               ),
               emptySet(),
               "scheduled")
    override fun toString(): String = "GeneratedJsonAdapter(AeroApiSchedulesResponse)"

    // Keyed parsing
    override fun fromJson(reader: JsonReader): AeroApiSchedulesResponse {
    reader.beginObject()
    var numPages: Int? = null
    var scheduled: List<AeroApiScheduledFlight>? = null
    // All bits are set; bit 0 marks num_pages and bit 1 marks scheduled, and each is cleared when
    // its key is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
          }
            0 -> { 
                numPages = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 0x0000_0001.inv()
          }
            1 -> { 
                // Each list element is parsed by the adapter Moshi resolves for
                // AeroApiScheduledFlight.
                scheduled = nullableListOfAeroApiScheduledFlightAdapter.fromJson(reader)
                mask0 = mask0 and 0x0000_0002.inv()
          }
        }
    }
    reader.endObject()

        // Clearing both bits leaves -1 minus 3, that is -4, so both values came from JSON and the
        // primary constructor suffices.
        if(mask0 == -4) {
            return AeroApiSchedulesResponse(numPages, scheduled)
        }
        // The nullable Int is passed boxed, hence javaObjectType, while the mask is a primitive
        // int; the marker argument selects the defaults constructor.
        val localConstructor = this.constructorRef ?:
            (AeroApiSchedulesResponse::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
        // Set bits make the missing properties take their null defaults.
        return localConstructor.newInstance(
            numPages,
            scheduled,
            mask0,
            null
        )
  }

    /**
     * Fails on a null value; both keys are always written, and null ones are subject to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AeroApiSchedulesResponse?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("num_pages")
    nullableIntAdapter.toJson(writer,value_.numPages)
    writer.name("scheduled")
    nullableListOfAeroApiScheduledFlightAdapter.toJson(writer, value_.scheduled)
    writer.endObject()
  }

    @Volatile
    private var constructorRef: Constructor<AeroApiSchedulesResponse>? = null
}
