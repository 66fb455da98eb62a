/*
 * Converts a Location to and from a JSON object with Moshi, handing each field's value to a
 * per-type adapter taken from the Moshi instance. fromJson accepts names in any order. It records
 * in a bit mask which defaulted parameters (type, locationTags, streetAddress) were read. It then
 * calls either the regular constructor or a synthetic constructor, found by reflection and cached,
 * that fills in the missing defaults. toJson writes all eight names in a fixed order.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Location].
 */
class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
  /**
   * selectName returns a name's index in this table, and that index is the branch number in
   * fromJson, so reordering names here means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coordinate",
      "name",
      "placeId",
      "position",
      "userTag",
      "type",
      "locationTags",
      "streetAddress")

  private val coordinateAdapter: JsonAdapter<Coordinate> =
      moshi.adapter(Coordinate::class.java, emptySet(), "coordinate")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "position")

  /**
   * Shared by type and streetAddress; unlike stringAdapter, a null result here is accepted without
   * an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "locationTags")

  /**
   * Looked up on the first call that needs defaults and reused afterwards; volatile so other
   * threads see the stored reference, and two concurrent first calls simply look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<Location>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(Location)"
  }

  override fun fromJson(reader: JsonReader): Location {
    reader.beginObject()

    // All bits start set, and a set bit tells the synthetic constructor to use that parameter's
    // default; only bits 5, 6 and 7 are ever cleared.
    var mask = -1
    var coordinate: Coordinate? = null
    var name: String? = null
    var placeId: String? = null
    var position: Int? = null
    var userTag: String? = null
    var type: String? = null
    var locationTags: List<String>? = null
    var streetAddress: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coordinate = coordinateAdapter.fromJson(reader)
          if (coordinate == null) {
            // A required field given as JSON null fails here, while an absent one fails later with
            // missingProperty when the constructor arguments are built.
            throw Util.unexpectedNull("coordinate", "coordinate", reader)
          }
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
          placeId = stringAdapter.fromJson(reader)
          if (placeId == null) {
            throw Util.unexpectedNull("placeId", "placeId", reader)
          }
        }
        3 -> {
          position = intAdapter.fromJson(reader)
          if (position == null) {
            throw Util.unexpectedNull("position", "position", reader)
          }
        }
        4 -> {
          userTag = stringAdapter.fromJson(reader)
          if (userTag == null) {
            throw Util.unexpectedNull("userTag", "userTag", reader)
          }
        }
        5 -> {
          type = nullableStringAdapter.fromJson(reader)
          // Bit 5 is cleared even when the value is JSON null, so an explicit null replaces the
          // default.
          mask = mask and -0x21
        }
        6 -> {
          locationTags = listOfStringAdapter.fromJson(reader)
          if (locationTags == null) {
            throw Util.unexpectedNull("locationTags", "locationTags", reader)
          }
          // Bit 6 is cleared only after the null check passes.
          mask = mask and -0x41
        }
        7 -> {
          streetAddress = nullableStringAdapter.fromJson(reader)
          mask = mask and -0x81
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value must be consumed to keep the reader positioned on
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -225 is ~0xE0, so bits 5 to 7 are all clear and every defaulted field appeared. Example:
    // JSON with only type and streetAddress leaves ~0xA0 = -161, which takes the else branch so
    // locationTags gets its default.
    if (mask == -225) {
      // This branch implies bit 6 was cleared, which happens only after locationTags passed its
      // null check, so the cast never sees null.
      @Suppress("UNCHECKED_CAST")
      return Location(
          coordinate = coordinate ?: throw Util.missingProperty("coordinate", "coordinate", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          placeId = placeId ?: throw Util.missingProperty("placeId", "placeId", reader),
          position = position ?: throw Util.missingProperty("position", "position", reader),
          userTag = userTag ?: throw Util.missingProperty("userTag", "userTag", reader),
          type = type,
          locationTags = locationTags as List<String>,
          streetAddress = streetAddress)
    } else {
      // Defaults are filled in by the synthetic constructor taking the mask.
      val localConstructorRef: Constructor<Location> = this.constructorRef
          ?: Location::class.java.getDeclaredConstructor(Coordinate::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              String::class.java,
              String::class.java,
              List::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments go in declared order, then the mask and a null marker; a null locationTags is
      // passed as is because its still-set bit makes the default replace it.
      return localConstructorRef.newInstance(
          coordinate ?: throw Util.missingProperty("coordinate", "coordinate", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          placeId ?: throw Util.missingProperty("placeId", "placeId", reader),
          position ?: throw Util.missingProperty("position", "position", reader),
          userTag ?: throw Util.missingProperty("userTag", "userTag", reader),
          type,
          locationTags,
          streetAddress,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coordinate")
    coordinateAdapter.toJson(writer, value_.coordinate)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("placeId")
    stringAdapter.toJson(writer, value_.placeId)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("userTag")
    stringAdapter.toJson(writer, value_.userTag)
    writer.name("type")
    // A null type or streetAddress is written as JSON null; the writer's serializeNulls setting
    // decides whether that name appears at all.
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("locationTags")
    listOfStringAdapter.toJson(writer, value_.locationTags)
    writer.name("streetAddress")
    nullableStringAdapter.toJson(writer, value_.streetAddress)
    writer.endObject()
  }
}
