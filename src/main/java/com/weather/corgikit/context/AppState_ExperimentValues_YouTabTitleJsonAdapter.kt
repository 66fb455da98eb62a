/*
 * Converts the YouTabTitle experiment value to and from a JSON object with two optional string
 * keys. fromJson records in a bit mask which keys it read. When both keys appear, it calls the
 * constructor directly. Otherwise it passes the mask to a reflectively found defaults constructor,
 * so missing properties take their Kotlin defaults. That constructor is cached in constructorRef
 * after the first lookup, and toJson writes both keys in a fixed order.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AppState_ExperimentValues_YouTabTitleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppState.ExperimentValues.YouTabTitle>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "titleTranslationKey",
      "iconAssetId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "titleTranslationKey")

  @Volatile
  private var constructorRef: Constructor<AppState.ExperimentValues.YouTabTitle>? = null

  /**
   * The capacity of 59 is the exact length: 21 characters for the prefix, 37 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AppState.ExperimentValues.YouTabTitle").append(')') }

  override fun fromJson(reader: JsonReader): AppState.ExperimentValues.YouTabTitle {
    var titleTranslationKey: String? = null
    var iconAssetId: String? = null
    // All bits start set, and each key clears its own bit, so a bit still set marks a property
    // left to its default. A key given as JSON null still clears its bit, so null is passed
    // instead of the default.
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
          titleTranslationKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0fffffffe.toInt()
        }
        1 -> {
          iconAssetId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0fffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // For example, reading only titleTranslationKey leaves 0xfffffffe, which fails this test. Bit
    // 1 stays set, so the defaults constructor fills in iconAssetId.
    if (mask0 == 0x0fffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return AppState.ExperimentValues.YouTabTitle(
        titleTranslationKey = titleTranslationKey,
        iconAssetId = iconAssetId,
      )
    } else {
      val localConstructor: Constructor<AppState.ExperimentValues.YouTabTitle> = this.constructorRef
          ?: AppState.ExperimentValues.YouTabTitle::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          titleTranslationKey,
          iconAssetId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppState.ExperimentValues.YouTabTitle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("titleTranslationKey")
    nullableStringAdapter.toJson(writer, value_.titleTranslationKey)
    writer.name("iconAssetId")
    nullableStringAdapter.toJson(writer, value_.iconAssetId)
    writer.endObject()
  }
}
