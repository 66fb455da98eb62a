/*
 * Converts SubscriptionCardTierName to and from a JSON object with the members tier and name, both
 * read and written through one shared non-null String adapter. fromJson skips unknown members and
 * requires both names, failing on a JSON null or a missing member.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SubscriptionCardTierNameJsonAdapter(moshi: Moshi) :
  JsonAdapter<SubscriptionCardTierName>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tier", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tier")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SubscriptionCardTierName").append(')') }

  public override fun fromJson(reader: JsonReader): SubscriptionCardTierName {
  // Both locals start null so a missing member can be detected after the loop; a repeated member
  // overwrites the earlier value.
  var tier: String? = null
  var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, before the object is finished.
        0 -> tier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tier", "tier",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its member never appeared, which is reported as a
    // missing property.
    return SubscriptionCardTierName(
        tier = tier ?: throw Util.missingProperty("tier", "tier", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * Members are always written as tier then name, and a null input is rejected instead of being
   * written.
   */
  public override fun toJson(writer: JsonWriter, value_: SubscriptionCardTierName?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tier")
    stringAdapter.toJson(writer, value_.tier)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
