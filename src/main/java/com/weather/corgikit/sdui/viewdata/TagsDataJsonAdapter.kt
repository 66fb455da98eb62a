/*
 * Converts TagsData to and from a JSON object with keys geo, storm, keyword, entitlements and iab.
 * fromJson stores each recognised key in a local and skips unknown keys with their values. After
 * the object closes, it builds TagsData and fails if any of the four lists is absent. The iab
 * value may be absent or null. toJson writes all five keys in the same order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TagsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geo", "storm", "keyword",
      "entitlements", "iab")

  /**
   * One list adapter is shared by all four list fields.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "geo")

  private val nullableIabDataAdapter: JsonAdapter<IabData?> = moshi.adapter(IabData::class.java,
      emptySet(), "iab")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TagsData").append(')') }


  override fun fromJson(reader: JsonReader): TagsData {
    var geo: List<String>? = null
    var storm: List<String>? = null
    var keyword: List<String>? = null
    var entitlements: List<String>? = null
    var iab: IabData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null for a list fails at once with unexpectedNull. A repeated key simply
        // overwrites the earlier value.
        0 -> geo = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geo",
            "geo", reader)
        1 -> storm = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storm",
            "storm", reader)
        2 -> keyword = this.listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("keyword", "keyword", reader)
        3 -> entitlements = this.listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("entitlements", "entitlements", reader)
        // Unlike the lists, iab accepts null and stays null when the key is missing.
        4 -> iab = this.nullableIabDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing lists are checked in argument order, so when geo and storm are both absent the error
    // names geo.
    return TagsData(
        geo = geo ?: throw Util.missingProperty("geo", "geo", reader),
        storm = storm ?: throw Util.missingProperty("storm", "storm", reader),
        keyword = keyword ?: throw Util.missingProperty("keyword", "keyword", reader),
        entitlements = entitlements ?: throw Util.missingProperty("entitlements", "entitlements",
            reader),
        iab = iab
    )
  }

  /**
   * A null TagsData is refused rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: TagsData?) {    if (value_ == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
    writer.beginObject()
    writer.name("geo")
    this.listOfStringAdapter.toJson(writer, value_.geo)
    writer.name("storm")
    this.listOfStringAdapter.toJson(writer, value_.storm)
    writer.name("keyword")
    this.listOfStringAdapter.toJson(writer, value_.keyword)
    writer.name("entitlements")
    this.listOfStringAdapter.toJson(writer, value_.entitlements)
    writer.name("iab")
    this.nullableIabDataAdapter.toJson(writer, value_.iab)
    writer.endObject()
  }

}
