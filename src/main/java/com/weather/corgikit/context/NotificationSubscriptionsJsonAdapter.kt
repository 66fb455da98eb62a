/*
 * Moshi adapter converting NotificationSubscriptions to and from a JSON object. fromJson matches
 * known names by index, skips unknown ones and records in a bitmask which fields were present. If
 * all four were present, it calls the constructor directly. Otherwise it uses the reflective
 * defaults constructor, cached in constructorRef, passing the mask so that absent fields keep
 * their defaults. toJson always writes all four fields in a fixed order.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NotificationSubscriptionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationSubscriptions>() {
  /**
   * Name order sets the indices 0 to 3 that the when branches in fromJson depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dailyNewsLetter", "marketingEmails", "weeklyBrief",
      "onYourRadar")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "dailyNewsLetter")

  /**
   * If two threads race, both look up the same constructor, so either stored result works.
   */
  @Volatile
  private var constructorRef: Constructor<NotificationSubscriptions>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NotificationSubscriptions").append(')')
  }

  public override fun fromJson(reader: JsonReader): NotificationSubscriptions {
    var dailyNewsLetter: Boolean? = false
    var marketingEmails: Boolean? = false
    var weeklyBrief: Boolean? = false
    var onYourRadar: Boolean? = false
    // Starts with all bits set, and each field read clears its bit: bit 0 for dailyNewsLetter
    // through bit 3 for onYourRadar. For example, JSON with only weeklyBrief leaves 0xfffffffb, so
    // the other three take their defaults.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws rather than falling back to the default.
          dailyNewsLetter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "dailyNewsLetter", "dailyNewsLetter", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          marketingEmails = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "marketingEmails", "marketingEmails", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          weeklyBrief = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weeklyBrief",
              "weeklyBrief", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          onYourRadar = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onYourRadar",
              "onYourRadar", reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // All four low bits are cleared only when every field appeared in the JSON.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters have defaults, so we can use the constructor
      return NotificationSubscriptions(
        dailyNewsLetter = dailyNewsLetter!!,
        marketingEmails = marketingEmails!!,
        weeklyBrief = weeklyBrief!!,
        onYourRadar = onYourRadar!!
      )
    }
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor = NotificationSubscriptions::class.java.getDeclaredConstructor(
        Boolean::class.java,
        Boolean::class.java,
        Boolean::class.java,
        Boolean::class.java,
        Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { constructorRef = it }
    }
    // The trailing null fills the marker parameter of the defaults constructor.
    return localConstructor.newInstance(
      dailyNewsLetter,
      marketingEmails,
      weeklyBrief,
      onYourRadar,
      mask,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationSubscriptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dailyNewsLetter")
    booleanAdapter.toJson(writer, value_.dailyNewsLetter)
    writer.name("marketingEmails")
    booleanAdapter.toJson(writer, value_.marketingEmails)
    writer.name("weeklyBrief")
    booleanAdapter.toJson(writer, value_.weeklyBrief)
    writer.name("onYourRadar")
    booleanAdapter.toJson(writer, value_.onYourRadar)
    writer.endObject()
  }
}
