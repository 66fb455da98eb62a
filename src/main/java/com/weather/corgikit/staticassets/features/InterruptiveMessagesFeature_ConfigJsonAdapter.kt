/*
 * Converts InterruptiveMessagesFeature.Config to and from a JSON object with the nullable
 * properties name, description and smartRatingsPrompt. fromJson clears one mask bit for each
 * property it sees and calls the plain constructor only when all three appear. Otherwise it calls
 * the defaults constructor, found by reflection once and cached in constructorRef, so that absent
 * properties keep their declared defaults. toJson writes all three properties in the same order as
 * options.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InterruptiveMessagesFeature_ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterruptiveMessagesFeature.Config>() {
  /**
   * The indices 0 to 2 match the when branches in fromJson; any other name yields -1 and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "smartRatingsPrompt")

  /**
   * Shared by name and description.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableSmartRatingsPromptAdapter: JsonAdapter<SmartRatingsPrompt?> =
      moshi.adapter(SmartRatingsPrompt::class.java, emptySet(), "smartRatingsPrompt")

  @Volatile
  private var constructorRef: Constructor<InterruptiveMessagesFeature.Config>? = null

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("InterruptiveMessagesFeature.Config").append(')') }

  public override fun fromJson(reader: JsonReader): InterruptiveMessagesFeature.Config {
    var name: String? = null
    var description: String? = null
    var smartRatingsPrompt: SmartRatingsPrompt? = null
    // One bit per constructor parameter; cleared when the property is read from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null still clears the bit, so null overrides the default rather than
        // the default being used.
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          smartRatingsPrompt = nullableSmartRatingsPromptAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared. For example, {"name":"x"} leaves 0xfffffffe, so
    // description and smartRatingsPrompt take their defaults through the reflective constructor.
    if (mask0 == 0xfffffff8.toInt()) {
      // All properties were present, so the constructor can be called directly.
      return InterruptiveMessagesFeature.Config(
          name = name,
          description = description,
          smartRatingsPrompt = smartRatingsPrompt
      )
    }
    // Otherwise use the synthetic defaults constructor so missing properties keep their defaults.
    val localConstructor: Constructor<InterruptiveMessagesFeature.Config> = this.constructorRef
        ?: InterruptiveMessagesFeature.Config::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, SmartRatingsPrompt::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the looked-up signature: the three properties, then the mask, whose set
    // bits mark which defaults to apply, then a null marker.
    return localConstructor.newInstance(
        name,
        description,
        smartRatingsPrompt,
        mask0,
        // DefaultConstructorMarker
        null
    )
  }

  /**
   * Throws when the value is null; null properties are dropped from the output unless the writer
   * has serializeNulls set.
   */
  public override fun toJson(writer: JsonWriter, value_: InterruptiveMessagesFeature.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("smartRatingsPrompt")
    nullableSmartRatingsPromptAdapter.toJson(writer, value_.smartRatingsPrompt)
    writer.endObject()
  }
}
