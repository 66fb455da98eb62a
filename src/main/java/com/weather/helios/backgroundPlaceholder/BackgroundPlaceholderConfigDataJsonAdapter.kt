/*
 * Converts BackgroundPlaceholderConfigData to and from a JSON object. fromJson reads keys in any
 * order, skips unknown ones, and records in a bit mask which of the three fields it saw. If all
 * three were seen, it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, which is found once by reflection and cached, so absent fields
 * take their defaults. toJson writes the three keys in a fixed order.
 */
package com.weather.helios.backgroundPlaceholder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BackgroundPlaceholderConfigDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<BackgroundPlaceholderConfigData>() {
  /**
   * selectName returns the position in this list, so the order here must match the 0, 1 and 2
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adSlots", "backgroundUrl",
      "skipAdSlots")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "adSlots")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "backgroundUrl")

  /**
   * Volatile so other threads see the cached constructor; concurrent first calls merely look it up
   * twice.
   */
  @Volatile
  private var constructorRef: Constructor<BackgroundPlaceholderConfigData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BackgroundPlaceholderConfigData)"

  override fun fromJson(reader: JsonReader): BackgroundPlaceholderConfigData {
    var adSlots: List<String>? = null
    var backgroundUrl: String? = null
    var skipAdSlots: List<String>? = null
    // Every bit starts set, and each key found clears its bit (adSlots 1, backgroundUrl 2,
    // skipAdSlots 4); a bit still set tells the constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mask = mask and (1.inv())
          adSlots = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adSlots",
              "adSlots", reader)
        }
        1 -> {
          // An explicit JSON null is accepted here and still counts as present, unlike the two
          // lists, which throw on null.
          backgroundUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          mask = mask and (4.inv())
          skipAdSlots = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipAdSlots",
              "skipAdSlots", reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // For example, if only adSlots is present the mask is -2 (0xfffffffe), so this test fails and
    // the defaults path fills backgroundUrl with null and skipAdSlots with an empty list.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters present
      BackgroundPlaceholderConfigData(
        adSlots = adSlots as List<String>,
        backgroundUrl = backgroundUrl,
        skipAdSlots = skipAdSlots as List<String>
      )
    } else {
      val localConstructor = this.constructorRef ?:
          BackgroundPlaceholderConfigData::class.java.getDeclaredConstructor(
          List::class.java,
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          adSlots,
          backgroundUrl,
          skipAdSlots,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BackgroundPlaceholderConfigData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adSlots")
    listOfStringAdapter.toJson(writer, value_.adSlots)
    writer.name("backgroundUrl")
    nullableStringAdapter.toJson(writer, value_.backgroundUrl)
    writer.name("skipAdSlots")
    listOfStringAdapter.toJson(writer, value_.skipAdSlots)
    writer.endObject()
  }
}
