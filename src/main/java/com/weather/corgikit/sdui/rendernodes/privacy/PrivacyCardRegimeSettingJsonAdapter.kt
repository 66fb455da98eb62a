/*
 * Converts PrivacyCardRegimeSetting to and from a JSON object with six keys using Moshi's
 * streaming reader and writer. Reading matches each key against a fixed option table, collects the
 * values into local variables and builds the object only after the whole JSON object has been
 * consumed. Five keys are required and non-null; only optedOutTextPremium may be absent or null.
 * Writing emits the same six keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PrivacyCardRegimeSettingJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrivacyCardRegimeSetting>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson test, so reordering this list without updating those branches would put values
   * into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text",
      "purposeId",
      "_action_",
      "optedInText",
      "optedOutText",
      "optedOutTextPremium")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val privacyCardActionTypeAdapter: JsonAdapter<PrivacyCardActionType> =
      moshi.adapter(PrivacyCardActionType::class.java, emptySet(), "_action_")

  /**
   * This adapter is used only for optedOutTextPremium, so an explicit JSON null there is kept as
   * null rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "optedOutTextPremium")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PrivacyCardRegimeSetting").append(')')
    }

  /**
   * Each local stays null until its key is read, so a repeated key keeps its last value. An
   * explicit null for a required key fails right away with unexpectedNull, while a key that never
   * appears fails only after endObject with missingProperty.
   */
  public override fun fromJson(reader: JsonReader): PrivacyCardRegimeSetting {
    var text: String? = null
    var purposeId: String? = null
    var _action_: PrivacyCardActionType? = null
    var optedInText: String? = null
    var optedOutText: String? = null
    var optedOutTextPremium: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = stringAdapter.fromJson(reader)
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
        1 -> {
          purposeId = stringAdapter.fromJson(reader)
          if (purposeId == null) {
            throw Util.unexpectedNull("purposeId", "purposeId", reader)
          }
        }
        2 -> {
          _action_ = privacyCardActionTypeAdapter.fromJson(reader)
          if (_action_ == null) {
            throw Util.unexpectedNull("_action_", "_action_", reader)
          }
        }
        3 -> {
          optedInText = stringAdapter.fromJson(reader)
          if (optedInText == null) {
            throw Util.unexpectedNull("optedInText", "optedInText", reader)
          }
        }
        4 -> {
          optedOutText = stringAdapter.fromJson(reader)
          if (optedOutText == null) {
            throw Util.unexpectedNull("optedOutText", "optedOutText", reader)
          }
        }
        // For input such as {"optedOutTextPremium": null} this branch sets null without error, but
        // the object still fails later because the required keys are absent.
        5 -> optedOutTextPremium = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: PrivacyCardRegimeSetting
    // These checks run in declaration order, so when several keys are missing the error names only
    // the first one, text.
    if (text == null) {
      throw Util.missingProperty("text", "text", reader)
    }
    if (purposeId == null) {
      throw Util.missingProperty("purposeId", "purposeId", reader)
    }
    if (_action_ == null) {
      throw Util.missingProperty("_action_", "_action_", reader)
    }
    if (optedInText == null) {
      throw Util.missingProperty("optedInText", "optedInText", reader)
    }
    if (optedOutText == null) {
      throw Util.missingProperty("optedOutText", "optedOutText", reader)
    }
    result = PrivacyCardRegimeSetting(
        text = text,
        purposeId = purposeId,
        _action_ = _action_,
        optedInText = optedInText,
        optedOutText = optedOutText,
        optedOutTextPremium = optedOutTextPremium
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: PrivacyCardRegimeSetting?) {
    // A null value is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("purposeId")
    stringAdapter.toJson(writer, value_.purposeId)
    writer.name("_action_")
    privacyCardActionTypeAdapter.toJson(writer, value_._action_)
    writer.name("optedInText")
    stringAdapter.toJson(writer, value_.optedInText)
    writer.name("optedOutText")
    stringAdapter.toJson(writer, value_.optedOutText)
    writer.name("optedOutTextPremium")
    nullableStringAdapter.toJson(writer, value_.optedOutTextPremium)
    writer.endObject()
  }
}
