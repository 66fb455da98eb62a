/*
 * Converts a Logger to and from a JSON object whose keys v, d, i, w and e each hold a nullable set
 * of maps from string to string sets, all read and written by one shared Moshi adapter. fromJson
 * records in a bitmask which keys appeared. When all five did, it calls the Logger constructor
 * directly. Otherwise it passes the mask to Logger's defaults-aware constructor, found by
 * reflection and cached in constructorRef, so absent keys take Logger's defaults.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.NewRelicTargetedUserLogCollectionFeature.Logger
import java.lang.reflect.Constructor

class NewRelicTargetedUserLogCollectionFeature_LoggerJsonAdapter :
  JsonAdapter<NewRelicTargetedUserLogCollectionFeature.Logger> {
  /**
   * Each name's index here is the branch number selectName returns in fromJson, v at 0 through e
   * at 4.
   */
  private val options: JsonReader.Options

  private val nullableSetOfMapOfStringSetOfStringAdapter:
    JsonAdapter<Set<Map<String, Set<String>>>?>

  @Volatile
  private var constructorRef:
    Constructor<Logger>? = null

  public constructor(moshi: Moshi) : super() {
    this.options = JsonReader.Options.of("v", "d", "i", "w", "e")
    val type = Types.newParameterizedType(Set::class.java, String::class.java)
    this.nullableSetOfMapOfStringSetOfStringAdapter = moshi.adapter(Types.newParameterizedType(Set::class.java,
        Types.newParameterizedType(Map::class.java, String::class.java, type)), emptySet(), "v")
  }

  public override fun toString(): String {
    return "GeneratedJsonAdapter(NewRelicTargetedUserLogCollectionFeature.Logger)"
  }

  public override fun fromJson(reader: JsonReader): Logger {
    var v: Set<Map<String, Set<String>>>? = null
    var d: Set<Map<String, Set<String>>>? = null
    var i: Set<Map<String, Set<String>>>? = null
    var w: Set<Map<String, Set<String>>>? = null
    var e: Set<Map<String, Set<String>>>? = null
    // Each recognised key clears its bit even when its value is null, so an explicit null replaces
    // the default while an absent key keeps it; a repeated key overwrites the earlier value.
    var mask: Int = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          v = this.nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          d = this.nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          i = this.nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          w = this.nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          e = this.nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits cleared, so every key appeared. With only v and e present
    // the mask is 0xffffffee, so d, i and w go to the path below and take Logger's defaults.
    if (mask == 0xffffffe0.toInt()) {
      return Logger(v = v, d = d, i = i, w = w, e = e)
    }
    val localConstructor: Constructor<Logger>? = this.constructorRef
    val tmp_0_localConstructor: Constructor<Logger>
    if (localConstructor == null) {
      // The parameter list must match Logger's constructor: five sets, then the int mask and the
      // marker. If it does not match, the lookup throws NoSuchMethodException.
      val tmp_1_localConstructor: Constructor<Logger> =
          Logger::class.java.getDeclaredConstructor(Set::class.java, Set::class.java,
          Set::class.java, Set::class.java, Set::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = tmp_1_localConstructor
      tmp_0_localConstructor = tmp_1_localConstructor
    }
    else {
      tmp_0_localConstructor = localConstructor
    }
    // A set bit in mask tells the constructor to use that property's default; the trailing null
    // fills the marker slot.
    val tmp_2_result: Logger = tmp_0_localConstructor.newInstance(v, d, i, w, e, mask, null)
    return tmp_2_result
  }

  public override fun toJson(writer: JsonWriter, value_: Logger?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; whether a null entry then appears depends
    // on the writer's serializeNulls setting.
    writer.name("v")
    this.nullableSetOfMapOfStringSetOfStringAdapter.toJson(writer, value_.v)
    writer.name("d")
    this.nullableSetOfMapOfStringSetOfStringAdapter.toJson(writer, value_.d)
    writer.name("i")
    this.nullableSetOfMapOfStringSetOfStringAdapter.toJson(writer, value_.i)
    writer.name("w")
    this.nullableSetOfMapOfStringSetOfStringAdapter.toJson(writer, value_.w)
    writer.name("e")
    this.nullableSetOfMapOfStringSetOfStringAdapter.toJson(writer, value_.e)
    writer.endObject()
  }
}
