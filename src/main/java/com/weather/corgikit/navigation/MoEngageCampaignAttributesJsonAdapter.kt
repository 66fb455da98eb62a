/*
 * Moshi JSON adapter that reads and writes MoEngageCampaignAttributes under the two campaign keys.
 * fromJson records which keys it saw in a bit mask. When both keys were present it calls the plain
 * constructor; otherwise it uses the synthetic defaults constructor, which it finds by reflection
 * and caches. toJson always writes both keys, including null values.
 */
package com.weather.corgikit.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoEngageCampaignAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoEngageCampaignAttributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "moe_campaign_channel",
    "moe_campaign_name",
  )

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "campaignChannel",
    )

  @Volatile
  private var constructorRef: Constructor<MoEngageCampaignAttributes>? = null

  public override fun fromJson(reader: JsonReader): MoEngageCampaignAttributes {
    var campaignChannel: String? = null
    var campaignName: String? = null
    // Every bit starts set; clearing bit 0 marks the channel as read and clearing bit 1 marks the
    // name as read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          campaignChannel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          campaignName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means both low bits are cleared, so both keys appeared. For example, if only the
    // channel key appears, the mask is left at -2 and control goes to the else branch.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return MoEngageCampaignAttributes(
        campaignChannel = campaignChannel,
        campaignName = campaignName,
      )
    } else {
      // The lookup is cached in the volatile field; concurrent first calls may each perform it,
      // which only repeats the same lookup.
      val localConstructor: Constructor<MoEngageCampaignAttributes> = this.constructorRef ?:
          MoEngageCampaignAttributes::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with their defaults,
      // and the trailing null fills its marker parameter.
      return localConstructor.newInstance(
        campaignChannel,
        campaignName,
        mask0,
        null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MoEngageCampaignAttributes?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("moe_campaign_channel")
    nullableStringAdapter.toJson(writer, value_.campaignChannel)
    writer.name("moe_campaign_name")
    nullableStringAdapter.toJson(writer, value_.campaignName)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("MoEngageCampaignAttributes").append(')')
  }
}
