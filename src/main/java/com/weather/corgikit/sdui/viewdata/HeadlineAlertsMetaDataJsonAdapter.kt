/*
 * Reads and writes HeadlineAlertsMetaData as a JSON object through Moshi, handing each field to
 * one of two shared delegate adapters, one for nullable Int and one for nullable String. fromJson
 * matches incoming names against a prebuilt options table and dispatches on the returned index.
 * toJson always writes all six names in the same fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class HeadlineAlertsMetaDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeadlineAlertsMetaData>() {
  /**
   * Each entry's position is the branch number in fromJson's when, so reordering entries without
   * renumbering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "expire_time_gmt",
      "language",
      "next",
      "notification_id",
      "transaction_id",
      "version"
  )

  /**
   * One instance serves both Int fields, expire_time_gmt and next.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expireTimeGmt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "language")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("HeadlineAlertsMetaData").append(')') }

  /**
   * Fields absent from the JSON stay null, and a name that appears twice keeps its last value,
   * because each match simply overwrites the local variable.
   */
  public override fun fromJson(reader: JsonReader): HeadlineAlertsMetaData {
    var expireTimeGmt: Int? = null

    var language: String? = null

    var next: Int? = null

    var notificationId: String? = null

    var transactionId: String? = null

    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> expireTimeGmt = this.nullableIntAdapter.fromJson(reader)

        1 -> language = this.nullableStringAdapter.fromJson(reader)

        2 -> next = this.nullableIntAdapter.fromJson(reader)

        3 -> notificationId = this.nullableStringAdapter.fromJson(reader)

        4 -> transactionId = this.nullableStringAdapter.fromJson(reader)

        5 -> version = this.nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards an unmatched key and its whole value, nested objects included, so extra
          // fields from the server don't fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HeadlineAlertsMetaData(
        expireTimeGmt = expireTimeGmt,
        language = language,
        next = next,
        notificationId = notificationId,
        transactionId = transactionId,
        version = version,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: HeadlineAlertsMetaData?) {
    // Only the object itself must be non-null; each field may be null and is passed to its
    // delegate adapter as is.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expire_time_gmt")
    this.nullableIntAdapter.toJson(writer, `value`.expireTimeGmt)
    writer.name("language")
    this.nullableStringAdapter.toJson(writer, `value`.language)
    writer.name("next")
    this.nullableIntAdapter.toJson(writer, `value`.next)
    writer.name("notification_id")
    this.nullableStringAdapter.toJson(writer, `value`.notificationId)
    writer.name("transaction_id")
    this.nullableStringAdapter.toJson(writer, `value`.transactionId)
    writer.name("version")
    this.nullableStringAdapter.toJson(writer, `value`.version)
    writer.endObject()
  }
}
