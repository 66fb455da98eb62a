/*
 * Converts a JSON object to a Footer and back, handling its three optional text fields by name.
 * fromJson tracks in a bit mask which keys appeared. If all three appeared, it calls the public
 * constructor. Otherwise it calls a cached, reflectively found defaults constructor that fills in
 * the missing fields. toJson writes all three names in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FooterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Footer>() {
  /**
   * The order here sets the indices selectName returns, so it must stay in step with the 0, 1 and
   * 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("termsAndPrivacyText",
      "primaryActionButtonText", "secondaryActionButtonText")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "termsAndPrivacyText")

  /**
   * The constructor is looked up on the first object with a missing key and then reused. Volatile
   * lets other threads see the stored reference, though concurrent first calls may each do the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Footer>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Footer").append(')') }

  override fun fromJson(reader: JsonReader): Footer {
    var termsAndPrivacyText: String? = null
    var primaryActionButtonText: String? = null
    var secondaryActionButtonText: String? = null
    // The mask starts with every bit set, and reading a field clears its bit even when the JSON
    // value is null. A repeated key only overwrites the variable.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          termsAndPrivacyText = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          primaryActionButtonText = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          secondaryActionButtonText = nullableStringAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three low bits cleared means every key was seen. For example, with only
    // primaryActionButtonText present the mask is -1 and not 2, which is 0xFFFFFFFD. Bits 0 and 2
    // stay set, so the reflective path applies the defaults for the other two fields.
    return if (mask == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Footer(
        termsAndPrivacyText = termsAndPrivacyText,
        primaryActionButtonText = primaryActionButtonText,
        secondaryActionButtonText = secondaryActionButtonText
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      (this.constructorRef ?: Footer::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
          termsAndPrivacyText,
          primaryActionButtonText,
          secondaryActionButtonText,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Footer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("termsAndPrivacyText")
    nullableStringAdapter.toJson(writer, value_.termsAndPrivacyText)
    writer.name("primaryActionButtonText")
    nullableStringAdapter.toJson(writer, value_.primaryActionButtonText)
    writer.name("secondaryActionButtonText")
    nullableStringAdapter.toJson(writer, value_.secondaryActionButtonText)
    writer.endObject()
  }
}
