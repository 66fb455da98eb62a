/*
 * Converts GovernmentIssuedAlertInstanceData to and from JSON with Moshi. fromJson reads the
 * object name by name into local nullable holders, matching each name against the options table,
 * and builds the data class only after the object closes. toJson writes the four fields in a fixed
 * order. The three treatment strings are required and non-null, while highestCurrentAlert may be
 * absent or null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [GovernmentIssuedAlertInstanceData].
 */
public class GovernmentIssuedAlertInstanceDataJsonAdapter(moshi: Moshi) : JsonAdapter<GovernmentIssuedAlertInstanceData>() {
  /**
   * The index of each name here is the branch number in fromJson: 0 is alertIconTreatment and 3 is
   * highestCurrentAlert, so reordering this list without the branches mixes up fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alertIconTreatment",
      "navbarAlertTreatment", "ctaAlertTreatment", "highestCurrentAlert")

  /**
   * All three treatment fields share this single String adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "alertIconTreatment")

  private val nullableAlertAdapter: JsonAdapter<Alert?> = moshi.adapter<Alert?>(
      Alert::class.java, emptySet(), "highestCurrentAlert")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GovernmentIssuedAlertInstanceData").append(')')
  }

  public override fun fromJson(reader: JsonReader): GovernmentIssuedAlertInstanceData {
    var alertIconTreatment: String? = null
    var navbarAlertTreatment: String? = null
    var ctaAlertTreatment: String? = null
    var highestCurrentAlert: Alert? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required string throws here at once, before the missing-property
          // check after the loop.
          alertIconTreatment = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("alertIconTreatment", "alertIconTreatment", reader)
        }
        1 -> {
          navbarAlertTreatment = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("navbarAlertTreatment", "navbarAlertTreatment", reader)
        }
        2 -> {
          ctaAlertTreatment = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ctaAlertTreatment", "ctaAlertTreatment", reader)
        }
        3 -> {
          // Null is kept as-is, so an explicit null and an absent key both leave
          // highestCurrentAlert null.
          highestCurrentAlert = nullableAlertAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value, nested objects included, lets unknown
          // fields pass without failing the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field still null here never appeared in the object, so it throws a
    // missing-property error; for example {"alertIconTreatment":"a"} fails on
    // navbarAlertTreatment.
    return GovernmentIssuedAlertInstanceData(
        alertIconTreatment = alertIconTreatment ?: throw
            Util.missingProperty("alertIconTreatment", "alertIconTreatment", reader),
        navbarAlertTreatment = navbarAlertTreatment ?: throw
            Util.missingProperty("navbarAlertTreatment", "navbarAlertTreatment", reader),
        ctaAlertTreatment = ctaAlertTreatment ?: throw
            Util.missingProperty("ctaAlertTreatment", "ctaAlertTreatment", reader),
        highestCurrentAlert = highestCurrentAlert,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GovernmentIssuedAlertInstanceData?):
      Unit {
    if (value_ == null) {
      // Null input is rejected outright; nullable values must go through the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertIconTreatment")
    stringAdapter.toJson(writer, value_.alertIconTreatment)
    writer.name("navbarAlertTreatment")
    stringAdapter.toJson(writer, value_.navbarAlertTreatment)
    writer.name("ctaAlertTreatment")
    stringAdapter.toJson(writer, value_.ctaAlertTreatment)
    writer.name("highestCurrentAlert")
    // The nullable adapter takes care of a null alert.
    nullableAlertAdapter.toJson(writer, value_.highestCurrentAlert)
    writer.endObject()
  }
}
