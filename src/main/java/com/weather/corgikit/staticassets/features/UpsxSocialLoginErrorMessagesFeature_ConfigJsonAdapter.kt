/*
 * Converts a Config object with the keys name, description and configs to and from JSON. configs
 * holds a nested ErrorMessages, decoded by whatever adapter Moshi supplies for that type. fromJson
 * marks each key it sees by clearing a bit in mask0. It builds the object directly when all three
 * keys are present and through a cached reflective defaults constructor otherwise. toJson writes
 * all three keys in order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsxSocialLoginErrorMessagesFeature_ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpsxSocialLoginErrorMessagesFeature.Config>() {
  /**
   * Branch indices in fromJson follow this order: 0 is name, 1 is description, 2 is configs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "configs")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val errorMessagesAdapter: JsonAdapter<UpsxSocialLoginErrorMessagesFeature.ErrorMessages> =
      moshi.adapter(UpsxSocialLoginErrorMessagesFeature.ErrorMessages::class.java, emptySet(),
      "configs")

  @Volatile
  private var constructorRef: Constructor<UpsxSocialLoginErrorMessagesFeature.Config>? = null

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("UpsxSocialLoginErrorMessagesFeature.Config")
      append(')')
  }

  override fun fromJson(reader: JsonReader): UpsxSocialLoginErrorMessagesFeature.Config {
    var name: String? = null
    var description: String? = null
    var configs: UpsxSocialLoginErrorMessagesFeature.ErrorMessages? = null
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
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          // A JSON null for configs throws unexpectedNull. An absent key leaves bit 0x0004 set, so
          // the constructor's default for configs applies instead.
          configs = errorMessagesAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("configs", "configs", reader)
          mask0 = mask0 and 0x0004.inv()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0x1, 0x2 and 0x4 are all cleared, so all three keys appeared. The cast
    // on configs cannot fail, because the branch above rejects null. Example: JSON holding only
    // "configs" leaves mask 0xfffffffb and takes the reflective path.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor directly.
      UpsxSocialLoginErrorMessagesFeature.Config(
          name = name,
          description = description,
          configs = configs as UpsxSocialLoginErrorMessagesFeature.ErrorMessages
      )
    } else {
      // The lookup uses the three declared parameter types, then the int mask and
      // DefaultConstructorMarker. The result is cached in constructorRef after the first lookup.
      val localConstructor: Constructor<UpsxSocialLoginErrorMessagesFeature.Config> =
          this.constructorRef ?:
          UpsxSocialLoginErrorMessagesFeature.Config::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, UpsxSocialLoginErrorMessagesFeature.ErrorMessages::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          name,
          description,
          configs,
          mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpsxSocialLoginErrorMessagesFeature.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("configs")
    errorMessagesAdapter.toJson(writer, value_.configs)
    writer.endObject()
  }
}
