/*
 * Converts PrivacySettingsPostData to and from a JSON object with four required keys: appId,
 * appVersion, deviceMayHaveProfile and formFieldsArray. fromJson reads each key, matches it by
 * index against the options table, and hands its value to the adapter for that value's type, each
 * held in a field. toJson writes the same four keys in a fixed order. An explicit null or a
 * missing key throws, while unknown keys are skipped.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PrivacySettingsPostDataBuilder_PrivacySettingsPostDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrivacySettingsPostDataBuilder.PrivacySettingsPostData>() {
  /**
   * The position of each name in this table is the branch number in fromJson's when, so any change
   * in order must be made in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "appVersion",
      "deviceMayHaveProfile", "formFieldsArray")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "appId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "deviceMayHaveProfile")

  /**
   * The type is built from List and FormField so the element type is known to Moshi when it reads
   * or writes each list element.
   */
  private val listOfFormFieldAdapter: JsonAdapter<List<PrivacySettingsPostDataBuilder.FormField>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      PrivacySettingsPostDataBuilder.FormField::class.java), emptySet(), "formFieldsArray")

  override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("PrivacySettingsPostDataBuilder.PrivacySettingsPostData").append(')')
  }

  override fun fromJson(reader: JsonReader): PrivacySettingsPostDataBuilder.PrivacySettingsPostData {
    var appId: String? = null
    var appVersion: String? = null
    var deviceMayHaveProfile: Boolean? = null
    var formFieldsArray: List<PrivacySettingsPostDataBuilder.FormField>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options. If a key appears twice, the later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "appId", "appId", reader)
        1 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "appVersion", "appVersion", reader)
        // An explicit JSON null is reported as an unexpected null here instead of being left as
        // null.
        2 -> deviceMayHaveProfile = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceMayHaveProfile", "deviceMayHaveProfile", reader)
        3 -> formFieldsArray = listOfFormFieldAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("formFieldsArray", "formFieldsArray", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys are checked only after the whole object is read, so {"appId":"a"} fails on
    // appVersion, the first absent key in constructor order.
    reader.endObject()
    return PrivacySettingsPostDataBuilder.PrivacySettingsPostData(
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
        deviceMayHaveProfile = deviceMayHaveProfile ?: throw
            Util.missingProperty("deviceMayHaveProfile", "deviceMayHaveProfile", reader),
        formFieldsArray = formFieldsArray ?: throw
            Util.missingProperty("formFieldsArray", "formFieldsArray", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: PrivacySettingsPostDataBuilder.PrivacySettingsPostData?) {
    // Null is rejected here. Wrapping the adapter with nullSafe() handles null before this method
    // is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("deviceMayHaveProfile")
    booleanAdapter.toJson(writer, value_.deviceMayHaveProfile)
    writer.name("formFieldsArray")
    listOfFormFieldAdapter.toJson(writer, value_.formFieldsArray)
    writer.endObject()
  }
}
