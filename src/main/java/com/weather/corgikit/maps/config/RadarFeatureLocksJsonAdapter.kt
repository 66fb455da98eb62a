/*
 * Converts RadarFeatureLocks to and from a JSON object with the keys addOns, overlays, animations
 * and fullscreen, using Moshi adapters for the three string-to-FeatureLock maps and for the
 * nullable lock. Reading records which keys were seen in a bit mask. When all four keys appear, it
 * calls the constructor directly. Otherwise it passes the mask to Kotlin's default-argument
 * constructor, which it finds by reflection and caches. Writing emits all four keys in a fixed
 * order.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class RadarFeatureLocksJsonAdapter(moshi: Moshi) : JsonAdapter<RadarFeatureLocks>() {
  /**
   * Option indexes 0 to 3 follow this order and must match the branches in fromJson, so reordering
   * these names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addOns", "overlays",
      "animations", "fullscreen")

  /**
   * One adapter is shared by the addOns, overlays and animations fields; the last argument is only
   * a field name.
   */
  private val immutableMapOfStringFeatureLockAdapter:
      JsonAdapter<ImmutableMap<String, FeatureLock>> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, FeatureLock::class.java), emptySet(),
      "addOns")

  private val nullableFeatureLockAdapter: JsonAdapter<FeatureLock?> = moshi.adapter(FeatureLock::class.java,
      emptySet(), "fullscreen")

  /**
   * Volatile so a constructor looked up on one thread is visible to others; a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RadarFeatureLocks>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RadarFeatureLocks").append(')')
  }

  override fun fromJson(reader: JsonReader): RadarFeatureLocks {
    // Every bit starts set, and each key read clears its own bit: 0x1 for addOns, 0x2 for
    // overlays, 0x4 for animations and 0x8 for fullscreen.
    var mask = -1
    var addOns: ImmutableMap<String, FeatureLock>? = null
    var overlays: ImmutableMap<String, FeatureLock>? = null
    var animations: ImmutableMap<String, FeatureLock>? = null
    var fullscreen: FeatureLock? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws, while a missing key leaves the field null so its default can
          // apply.
          addOns = immutableMapOfStringFeatureLockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addOns", "addOns", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          overlays = immutableMapOfStringFeatureLockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overlays", "overlays", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          animations = immutableMapOfStringFeatureLockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animations", "animations", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          // JSON null is accepted here, and it still clears the bit, so an explicit null is not
          // replaced by a default.
          fullscreen = nullableFeatureLockAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // With all four keys, only bits 4 to 31 remain, giving 0xfffffff0. A body with only addOns and
    // overlays leaves 0xfffffff3 and takes the reflective path.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters present, can use the fast path
      return RadarFeatureLocks(
          addOns = addOns!!,
          overlays = overlays!!,
          animations = animations!!,
          fullscreen = fullscreen
      )
    } else {
      // At least one parameter is absent, reflectively invoke the synthetic constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The trailing Int and marker parameters match Kotlin's synthetic default-argument
        // constructor, which uses the mask to choose which arguments get defaults.
        localConstructor = RadarFeatureLocks::class.java.getDeclaredConstructor(ImmutableMap::class.java,
            ImmutableMap::class.java, ImmutableMap::class.java, FeatureLock::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          addOns,
          overlays,
          animations,
          fullscreen,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RadarFeatureLocks?) {
    // Null values must be handled by wrapping this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("addOns")
    immutableMapOfStringFeatureLockAdapter.toJson(writer, value_.addOns)
    writer.name("overlays")
    immutableMapOfStringFeatureLockAdapter.toJson(writer, value_.overlays)
    writer.name("animations")
    immutableMapOfStringFeatureLockAdapter.toJson(writer, value_.animations)
    writer.name("fullscreen")
    nullableFeatureLockAdapter.toJson(writer, value_.fullscreen)
    writer.endObject()
  }
}
