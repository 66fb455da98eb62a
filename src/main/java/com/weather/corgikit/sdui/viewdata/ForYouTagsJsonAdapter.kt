/*
 * Converts ForYouTags to and from a JSON object with six nullable fields, using one shared
 * String-list adapter for the four list fields and delegating the iab and locations fields to
 * their own adapters. fromJson records in a bitmask which fields were present, so fields absent
 * from the JSON can take the class's constructor defaults through a reflective constructor that is
 * cached once found.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForYouTagsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouTags>() {
  @Volatile
  private var constructorRef: Constructor<ForYouTags>? = null

  /**
   * The order of these names gives the indexes 0 to 5 that fromJson matches on.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("iab", "geo", "storm", "keyword", "entitlements", "locations")

  private val nullableForYouIabTagsAdapter: JsonAdapter<ForYouIabTags?> =
    moshi.adapter(ForYouIabTags::class.java, emptySet(), "iab")

  /**
   * Shared by geo, storm, keyword and entitlements, since all four are nullable String lists.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "geo")

  private val nullableForYouLocationsAdapter: JsonAdapter<ForYouLocations?> =
    moshi.adapter(ForYouLocations::class.java, emptySet(), "locations")

  override fun toString(): String {
    // Capacity 32 is the exact length: 21 characters for the prefix, 10 for the name and 1 for the
    // parenthesis.
    return buildString(32) {
      append("GeneratedJsonAdapter(").append("ForYouTags").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): ForYouTags {
    var iab: ForYouIabTags? = null
    var geo: List<String>? = null
    var storm: List<String>? = null
    var keyword: List<String>? = null
    var entitlements: List<String>? = null
    var locations: ForYouLocations? = null
    // A cleared bit marks a property that was read; set bits select the constructor defaults.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so that null replaces the constructor
          // default.
          iab = nullableForYouIabTagsAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          geo = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          storm = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          keyword = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          entitlements = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          locations = nullableForYouLocationsAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the low six bits cleared, meaning all six fields were read, so the plain
    // constructor can be used.
    if (mask == -64) {
      return ForYouTags(iab, geo, storm, keyword, entitlements, locations)
    }
    // The looked-up signature is the six properties, then an Int mask whose set bits select
    // defaults, then the marker parameter.
    val localConstructor: Constructor<ForYouTags> = this.constructorRef
      ?: ForYouTags::class.java.getDeclaredConstructor(
        ForYouIabTags::class.java,
        List::class.java,
        List::class.java,
        List::class.java,
        List::class.java,
        ForYouLocations::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // For example, JSON with only iab and geo leaves mask at -4, so storm through locations take
    // their defaults.
    return localConstructor.newInstance(iab, geo, storm, keyword, entitlements, locations, mask, null)
  }

  /**
   * Each of the six names is written in a fixed order, and a null property is passed to its
   * nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ForYouTags?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iab")
    nullableForYouIabTagsAdapter.toJson(writer, value_.iab)
    writer.name("geo")
    nullableListOfStringAdapter.toJson(writer, value_.geo)
    writer.name("storm")
    nullableListOfStringAdapter.toJson(writer, value_.storm)
    writer.name("keyword")
    nullableListOfStringAdapter.toJson(writer, value_.keyword)
    writer.name("entitlements")
    nullableListOfStringAdapter.toJson(writer, value_.entitlements)
    writer.name("locations")
    nullableForYouLocationsAdapter.toJson(writer, value_.locations)
    writer.endObject()
  }
}
