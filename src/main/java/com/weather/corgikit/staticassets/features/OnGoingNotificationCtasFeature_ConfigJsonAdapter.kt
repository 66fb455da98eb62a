/*
 * Converts OnGoingNotificationCtasFeature.Config to and from a JSON object with name, description
 * and ongoingNotificationCtas, each of which has a constructor default. fromJson records in mask0
 * which keys appeared and calls the constructor directly only when all three did. Otherwise it
 * passes mask0 to the defaults constructor, which is looked up once by reflection and cached in
 * constructorRef, so absent properties take their defaults. toJson writes all three keys back.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.OnGoingNotificationCtasFeature.Config
import com.weather.corgikit.staticassets.features.OnGoingNotificationCtasFeature.OngoingNotificationCta
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

/**
 * JSON adapter for [Config].
 */
class
    OnGoingNotificationCtasFeature_ConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<Config>() {
  // The index of each name must match the when branches in fromJson.
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "description", "ongoingNotificationCtas")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  // Building this adapter fails unless the Moshi instance can supply an adapter for ImmutableList
  // of OngoingNotificationCta.
  private val immutableListOfOngoingNotificationCtaAdapter:
      JsonAdapter<ImmutableList<OngoingNotificationCta>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
          OngoingNotificationCta::class.java), emptySet(), "ongoingNotificationCtas")

  @Volatile
  private var constructorRef: Constructor<Config>? = null

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("OnGoingNotificationCtasFeature.Config").append(')')
      }

  override fun fromJson(reader: JsonReader): Config {
    var name: String? = null
    var description: String? = null
    var ongoingNotificationCtas: ImmutableList<OngoingNotificationCta>? = null
    // Bits 0, 1 and 2 stand for name, description and ongoingNotificationCtas, and a set bit means
    // the constructor default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value was a JSON null, so an explicit null replaces
          // the default.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // An explicit null is rejected here, while an absent key only leaves bit 2 set so that
          // the default list is used.
          ongoingNotificationCtas = immutableListOfOngoingNotificationCtaAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("ongoingNotificationCtas", "ongoingNotificationCtas",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, which holds only when all three keys
    // appeared. With only name present, mask0 is 0xfffffffe, and the reflective path supplies
    // defaults for the other two properties.
    return if (mask0 == 0xfffffff8.toInt()) {
      // The cast holds because bit 2 is cleared only after a non-null list has been read.
      @Suppress("UNCHECKED_CAST")
      Config(
        name = name,
        description = description,
        ongoingNotificationCtas = ongoingNotificationCtas as ImmutableList<OngoingNotificationCta>
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Config::class.java.getDeclaredConstructor(
          String::class.java, String::class.java,
          ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The arguments are the three properties, the Int mask and a null marker, matching the
      // parameter list looked up above.
      localConstructor.newInstance(name, description, ongoingNotificationCtas, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("ongoingNotificationCtas")
    immutableListOfOngoingNotificationCtaAdapter.toJson(writer, value_.ongoingNotificationCtas)
    writer.endObject()
  }
}
