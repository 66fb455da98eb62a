/*
 * Converts StickyAd to and from JSON objects with Moshi, handing each field to an adapter fetched
 * once from the Moshi instance when this adapter is built. Reading walks the object's keys,
 * matches them against a fixed name table, keeps matches in local variables and skips every other
 * key, then builds the data class. Writing emits all three keys in a fixed order, null values
 * included.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.helios.Iab

class StickyAdJsonAdapter(moshi: Moshi) : JsonAdapter<StickyAd>() {
  /**
   * The index order here drives the branches in fromJson: 0 is targeting, 1 is slotname, 2 is
   * iabc.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("targeting", "slotname", "iabc")

  private val nullableTargetingAdapter: JsonAdapter<Targeting?> =
      moshi.adapter<Targeting?>(Targeting::class.java, emptySet(), "targeting")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "slotname")

  private val nullableIabAdapter: JsonAdapter<Iab?> =
      moshi.adapter<Iab?>(Iab::class.java, emptySet(), "iabc")

  override fun toString(): String = "GeneratedJsonAdapter(${"StickyAd"})"

  override fun fromJson(reader: JsonReader): StickyAd {
    var targeting: Targeting? = null
    var slotname: String? = null
    var iabc: Iab? = null
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> targeting = nullableTargetingAdapter.fromJson(reader)
        // An explicit JSON null for slotname fails at once, unlike the two nullable fields, which
        // simply store null.
        1 -> slotname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotname",
            "slotname", reader)
        2 -> iabc = nullableIabAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // If the slotname key never appeared, missingProperty is thrown here; when a key repeats, the
    // last value read wins because each match overwrites the local.
    return StickyAd(
        targeting = targeting,
        slotname = slotname ?: throw Util.missingProperty("slotname", "slotname", reader),
        iabc = iabc
    )
  }

  override fun toJson(writer: JsonWriter, value_: StickyAd?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targeting")
    nullableTargetingAdapter.toJson(writer, value_.targeting)
    writer.name("slotname")
    stringAdapter.toJson(writer, value_.slotname)
    writer.name("iabc")
    nullableIabAdapter.toJson(writer, value_.iabc)
    writer.endObject()
  }
}
