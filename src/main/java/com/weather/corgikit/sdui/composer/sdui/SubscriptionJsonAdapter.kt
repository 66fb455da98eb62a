/*
 * Reads and writes a Subscription as a JSON object with the fields isSubscriber and products,
 * passing each value to an adapter obtained from the Moshi instance at construction. fromJson
 * matches names by index against a fixed options table and skips unknown names. It builds the
 * result only after the object ends, so both fields must be present and non-null. toJson always
 * writes both fields, in the same order.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SubscriptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Subscription>() {
  /**
   * selectName returns an index into this list: 0 for isSubscriber and 1 for products. Reordering
   * the names means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isSubscriber", "products")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSubscriber")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "products")

  override fun fromJson(reader: JsonReader): Subscription {
    var isSubscriber: Boolean? = null
    var products: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for either field throws at once. A duplicate name overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> isSubscriber = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isSubscriber", "isSubscriber", reader)
        1 -> products = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "products", "products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here and throws missingProperty. For example,
    // {"isSubscriber":true} fails on products.
    return Subscription(
        isSubscriber = isSubscriber ?: throw Util.missingProperty("isSubscriber", "isSubscriber",
            reader),
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Subscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSubscriber")
    booleanAdapter.toJson(writer, value_.isSubscriber)
    writer.name("products")
    listOfStringAdapter.toJson(writer, value_.products)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Subscription").append(')') }
}
