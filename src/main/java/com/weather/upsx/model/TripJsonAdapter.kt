/*
 * Serializes Trip to and from a JSON object keyed by its seven property names, with string,
 * integer and Journey-list values handled by adapters fetched from the Moshi instance. While
 * reading, each optional field that appears clears its own bit in mask0; journeys has no bit and
 * must be present. After the object ends, a mask showing every optional field as seen selects the
 * plain constructor. Otherwise the defaults-aware constructor is found by reflection once and
 * cached.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TripJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Trip>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "journeys",
      "platform", "userID", "createdAt", "updatedAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val listOfJourneyAdapter: JsonAdapter<List<Journey>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Journey::class.java), emptySet(),
      "journeys")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "platform")

  @Volatile
  private var constructorRef: Constructor<Trip>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Trip").append(')') }

  override fun fromJson(reader: JsonReader): Trip {
    var id: String? = null
    var name: String? = null
    var journeys: List<Journey>? = null
    var platform: Int? = null
    var userID: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // Bit n tracks option index n. Bits 0, 1, 3, 4, 5 and 6 belong to the optional fields, and bit
    // 2 is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here still counts as present and clears the bit, leaving the field null.
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        // An explicit null for journeys throws immediately, while an absent key is caught only
        // after endObject.
        2 -> journeys = listOfJourneyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("journeys", "journeys", reader)

        3 -> {
          platform = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }

        4 -> {
          userID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }

        5 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }

        6 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff84 is -1 with bits 0, 1, 3, 4, 5 and 6 cleared, meaning every optional key was read.
    // For example, omitting "platform" leaves bit 3 set, giving 0xffffff8c and the reflective
    // branch.
    return if (mask0 == 0xffffff84.toInt()) {
      Trip(
          id = id,
          name = name,
          journeys = journeys ?: throw Util.missingProperty("journeys", "journeys", reader),
          platform = platform,
          userID = userID,
          createdAt = createdAt,
          updatedAt = updatedAt
      )
    } else {
      // The mask, passed with a null marker, tells the constructor which parameters take their
      // declared defaults. journeys has no default, so its set bit 2 does not change the value
      // passed.
      val localConstructor = constructorRef ?: Trip::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, List::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          id,
          name,
          journeys ?: throw Util.missingProperty("journeys", "journeys", reader),
          platform,
          userID,
          createdAt,
          updatedAt,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all seven keys every time. Whether null values appear in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Trip?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("journeys")
    listOfJourneyAdapter.toJson(writer, value_.journeys)
    writer.name("platform")
    nullableIntAdapter.toJson(writer, value_.platform)
    writer.name("userID")
    nullableStringAdapter.toJson(writer, value_.userID)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
