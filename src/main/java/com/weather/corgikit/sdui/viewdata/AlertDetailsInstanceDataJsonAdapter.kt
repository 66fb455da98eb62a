/*
 * Converts AlertDetailsInstanceData to and from a JSON object with five named fields. fromJson
 * walks the object once and matches each name by index against the options table. It passes each
 * value to one of three child adapters, which are obtained from the Moshi instance at
 * construction. Values collect in local nullable variables and are checked only after endObject.
 * toJson writes all five names in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlertDetailsInstanceDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AlertDetailsInstanceData>() {
  /**
   * The indices 0 to 4 here are the branch numbers in fromJson, so reordering this list would
   * route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alertIconTreatment",
      "navbarAlertTreatment", "ctaAlertTreatment", "detailKey", "details")

  /**
   * The three required fields share this adapter, and a null it returns for JSON null is turned
   * into an error by fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "alertIconTreatment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "detailKey")

  private val nullableDetailsAdapter: JsonAdapter<Details?> = moshi.adapter(Details::class.java, emptySet(), "details")

  /**
   * The capacity of 46 is exact: 21 characters for "GeneratedJsonAdapter(", 24 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AlertDetailsInstanceData").append(')') }

  public override fun fromJson(reader: JsonReader): AlertDetailsInstanceData {
    var alertIconTreatment: String? = null
    var navbarAlertTreatment: String? = null
    var ctaAlertTreatment: String? = null
    var detailKey: String? = null
    var details: Details? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 without consuming an unmatched name, so that branch must skip the
      // name and then its value.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, which is separate from
        // the missing-property error raised after the loop.
        0 -> alertIconTreatment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertIconTreatment", "alertIconTreatment", reader)
        1 -> navbarAlertTreatment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navbarAlertTreatment", "navbarAlertTreatment", reader)
        2 -> ctaAlertTreatment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaAlertTreatment", "ctaAlertTreatment", reader)
        // A JSON null and an absent name both leave detailKey and details null.
        3 -> detailKey = nullableStringAdapter.fromJson(reader)
        4 -> details = nullableDetailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required name that never appeared throws missingProperty here; a repeated name keeps its
    // last value, because each occurrence overwrites the local.
    return AlertDetailsInstanceData(
        alertIconTreatment = alertIconTreatment ?: throw Util.missingProperty("alertIconTreatment", "alertIconTreatment", reader),
        navbarAlertTreatment = navbarAlertTreatment ?: throw Util.missingProperty("navbarAlertTreatment", "navbarAlertTreatment", reader),
        ctaAlertTreatment = ctaAlertTreatment ?: throw Util.missingProperty("ctaAlertTreatment", "ctaAlertTreatment", reader),
        detailKey = detailKey,
        details = details,
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: AlertDetailsInstanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertIconTreatment")
    stringAdapter.toJson(writer, value_.alertIconTreatment)
    writer.name("navbarAlertTreatment")
    stringAdapter.toJson(writer, value_.navbarAlertTreatment)
    writer.name("ctaAlertTreatment")
    stringAdapter.toJson(writer, value_.ctaAlertTreatment)
    writer.name("detailKey")
    nullableStringAdapter.toJson(writer, value_.detailKey)
    writer.name("details")
    nullableDetailsAdapter.toJson(writer, value_.details)
    writer.endObject()
  }
}
