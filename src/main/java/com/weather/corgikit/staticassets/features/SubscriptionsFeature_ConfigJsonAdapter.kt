/*
 * Converts between JSON objects and SubscriptionsFeature.Config, reading the keys name,
 * description and subscriptions and writing all three back. As fromJson reads each key it clears
 * one bit in a mask. If all three keys were read, it calls the ordinary constructor. Otherwise it
 * calls a constructor that takes the mask, so the class's own defaults fill the missing
 * parameters. That constructor is looked up once and kept in constructorRef for later calls.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated json adapter for [SubscriptionsFeature.Config].
 */
public class SubscriptionsFeature_ConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionsFeature.Config>() {
  /**
   * The order of these names fixes the indices that selectName returns, which the when branches in
   * fromJson match, so reordering them breaks the key-to-property mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "description",
      "subscriptions",
      )

  /**
   * One String? adapter serves both name and description; the "name" argument only labels the
   * property in Moshi error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * This list adapter is non-nullable, so a JSON null for subscriptions makes fromJson throw
   * instead of storing null.
   */
  private val listOfSubscriptionConfigAdapter: JsonAdapter<List<SubscriptionConfig>> = moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionConfig::class.java), emptySet(),
      "subscriptions")

  /**
   * Volatile so a constructor found on one thread is seen by others; if two threads race, both
   * look up the same constructor and the second store changes nothing.
   */
  @Volatile
  private var constructorRef: Constructor<SubscriptionsFeature.Config>? = null

  public override fun fromJson(reader: JsonReader): SubscriptionsFeature.Config {
    var name: String? = null
    var description: String? = null
    var subscriptions: List<SubscriptionConfig>? = null
    // Starts with every bit set; reading a key clears its bit (name bit 0, description bit 1,
    // subscriptions bit 2), and any bit still set later tells the constructor to use that
    // parameter's default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          subscriptions = listOfSubscriptionConfigAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("subscriptions", "subscriptions", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were read. For example,
    // JSON holding only subscriptions gives 0xfffffffb, with bits 0 and 1 still set, so the else
    // branch runs and name and description take their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubscriptionsFeature.Config(
          name = name,
          description = description,
          subscriptions = subscriptions!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SubscriptionsFeature.Config> =
          this.constructorRef ?: SubscriptionsFeature.Config::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // subscriptions can be null here only when its key was absent and bit 2 is still set, so the
      // constructor's default replaces it; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          name,
          description,
          subscriptions,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, including a null name or description; whether null-valued keys appear
   * in the output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: SubscriptionsFeature.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("subscriptions")
    listOfSubscriptionConfigAdapter.toJson(writer, value_.subscriptions)

    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SubscriptionsFeature.Config").append(')') }
}
