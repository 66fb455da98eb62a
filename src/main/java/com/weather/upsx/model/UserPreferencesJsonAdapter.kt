/*
 * Converts UserPreferences to and from JSON objects with Moshi, using child adapters fetched once
 * from the Moshi instance when the adapter is built. fromJson reads keys in any order, skips
 * unknown ones, and records in a bitmask which of the seven properties it saw. toJson writes all
 * seven in a fixed order. When every property was read, the class constructor is called directly.
 * Otherwise a reflectively looked-up constructor receives the mask, which marks the properties
 * that were absent.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserPreferencesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserPreferences>() {
  /**
   * selectName returns a position in this list, so this order must match the numbered branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "units", "locations",
      "favoriteWeatherComponents", "mapSettings", "isVideoAutoplayEnabled",
      "isBreakingNewsAutoplayEnabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  private val unitsAdapter: JsonAdapter<UserPreferences.Units> =
      moshi.adapter(UserPreferences.Units::class.java, emptySet(), "units")

  private val listOfLocationAdapter: JsonAdapter<List<Location>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), emptySet(),
      "locations")

  private val listOfFavoriteWeatherComponentAdapter: JsonAdapter<List<FavoriteWeatherComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FavoriteWeatherComponent::class.java),
      emptySet(), "favoriteWeatherComponents")

  private val nullableMapSettingsAdapter: JsonAdapter<MapSettings?> =
      moshi.adapter(MapSettings::class.java, emptySet(), "mapSettings")

  /**
   * Both autoplay flags share this adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isVideoAutoplayEnabled")

  @Volatile
  private var constructorRef: Constructor<UserPreferences>? = null

  /**
   * The capacity of 37 equals the length of the returned text.
   */
  public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("UserPreferences").append(')') }

  public override fun fromJson(reader: JsonReader): UserPreferences {
    var locale: String? = null
    var units: UserPreferences.Units? = null
    var locations: List<Location>? = null
    var favoriteWeatherComponents: List<FavoriteWeatherComponent>? = null
    var mapSettings: MapSettings? = null
    // Starts as false rather than null because the reflective constructor takes a primitive
    // boolean here and cannot receive null. When the key is absent, its mask bit stays set and
    // this placeholder is not used as the value.
    var isVideoAutoplayEnabled: Boolean? = false
    var isBreakingNewsAutoplayEnabled: Boolean? = false
    // Every bit starts set, and each property read clears its own bit. If a key repeats, the later
    // value overwrites the earlier one and the bit simply stays cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Consumes an unknown key together with its value, so the reader stays aligned on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          locale = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("locale", "locale", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          units = this.unitsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("units", "units", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          locations = this.listOfLocationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("locations", "locations", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          favoriteWeatherComponents = this.listOfFavoriteWeatherComponentAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("favoriteWeatherComponents",
              "favoriteWeatherComponents", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // Unlike the other properties, an explicit JSON null is accepted here. It still clears
          // bit 4, so the result holds null rather than the declared default.
          mapSettings = this.nullableMapSettingsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          isVideoAutoplayEnabled = this.booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isVideoAutoplayEnabled", "isVideoAutoplayEnabled", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          isBreakingNewsAutoplayEnabled = this.booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isBreakingNewsAutoplayEnabled",
              "isBreakingNewsAutoplayEnabled", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // All seven fields were present: bits 0..6 of the mask are cleared.
    if (mask0 == -128) {
      return UserPreferences(
        locale = locale!!,
        units = units!!,
        locations = locations!!,
        favoriteWeatherComponents = favoriteWeatherComponents!!,
        mapSettings = mapSettings,
        isVideoAutoplayEnabled = isVideoAutoplayEnabled!!,
        isBreakingNewsAutoplayEnabled = isBreakingNewsAutoplayEnabled!!
      )
    }
    // Example: if only locale and units appear, mask0 is -4. Bits 2 to 6 stay set, which tells the
    // constructor that the other five properties were absent.
    val localConstructorRef = this.constructorRef ?:
        UserPreferences::class.java.getDeclaredConstructor(String::class.java,
        UserPreferences.Units::class.java, List::class.java, List::class.java, MapSettings::class.java,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter in the constructor's signature.
    return localConstructorRef.newInstance(
        locale,
        units,
        locations,
        favoriteWeatherComponents,
        mapSettings,
        isVideoAutoplayEnabled,
        isBreakingNewsAutoplayEnabled,
        mask0,
        null
    )
  }

  /**
   * Writes every property under the same name that fromJson selects on, so the output can be read
   * back by this adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: UserPreferences?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    this.stringAdapter.toJson(writer, value_.locale)
    writer.name("units")
    this.unitsAdapter.toJson(writer, value_.units)
    writer.name("locations")
    this.listOfLocationAdapter.toJson(writer, value_.locations)
    writer.name("favoriteWeatherComponents")
    this.listOfFavoriteWeatherComponentAdapter.toJson(writer, value_.favoriteWeatherComponents)
    writer.name("mapSettings")
    this.nullableMapSettingsAdapter.toJson(writer, value_.mapSettings)
    writer.name("isVideoAutoplayEnabled")
    this.booleanAdapter.toJson(writer, value_.isVideoAutoplayEnabled)
    writer.name("isBreakingNewsAutoplayEnabled")
    this.booleanAdapter.toJson(writer, value_.isBreakingNewsAutoplayEnabled)
    writer.endObject()
  }
}
