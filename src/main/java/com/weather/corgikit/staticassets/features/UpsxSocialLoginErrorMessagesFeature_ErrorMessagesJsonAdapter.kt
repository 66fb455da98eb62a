/*
 * Converts ErrorMessages, a pair of string-to-string maps under the keys signIn and signUp, to and
 * from JSON. Both keys share one map adapter. fromJson tracks which keys appeared in mask0 and
 * falls back to the reflective defaults constructor when either is absent. toJson always writes
 * both keys.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsxSocialLoginErrorMessagesFeature_ErrorMessagesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpsxSocialLoginErrorMessagesFeature.ErrorMessages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("signIn", "signUp")

  /**
   * One adapter instance serves both signIn and signUp, so both maps are decoded and encoded the
   * same way.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "signIn")

  @Volatile
  private var constructorRef: Constructor<UpsxSocialLoginErrorMessagesFeature.ErrorMessages>? =
      null

  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("UpsxSocialLoginErrorMessagesFeature.ErrorMessages")
      append(')')
  }

  override fun fromJson(reader: JsonReader): UpsxSocialLoginErrorMessagesFeature.ErrorMessages {
    var signIn: Map<String, String>? = null
    var signUp: Map<String, String>? = null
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
          // A JSON null for either map throws unexpectedNull. An empty object {} is accepted and
          // yields an empty map.
          signIn = mapOfStringStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("signIn", "signIn", reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          signUp = mapOfStringStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("signUp", "signUp", reader)
          mask0 = mask0 and 0x0002.inv()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0x1 and 0x2 were both cleared, so both maps were present and non-null,
    // and the casts cannot fail. Example: JSON with only "signIn" leaves 0xfffffffd, and the
    // defaults constructor fills signUp with its declared default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor directly.
      UpsxSocialLoginErrorMessagesFeature.ErrorMessages(
          signIn = signIn as Map<String, String>,
          signUp = signUp as Map<String, String>
      )
    } else {
      // The lookup uses two Map parameters, then the int mask and DefaultConstructorMarker. It is
      // resolved once and reused from constructorRef.
      val localConstructor: Constructor<UpsxSocialLoginErrorMessagesFeature.ErrorMessages> =
          this.constructorRef ?:
          UpsxSocialLoginErrorMessagesFeature.ErrorMessages::class.java.getDeclaredConstructor(Map::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          signIn,
          signUp,
          mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: UpsxSocialLoginErrorMessagesFeature.ErrorMessages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signIn")
    mapOfStringStringAdapter.toJson(writer, value_.signIn)
    writer.name("signUp")
    mapOfStringStringAdapter.toJson(writer, value_.signUp)
    writer.endObject()
  }
}
