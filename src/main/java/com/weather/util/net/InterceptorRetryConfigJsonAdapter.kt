/*
 * Converts InterceptorRetryConfig to and from JSON with Moshi, handing each of its five properties
 * to a type-specific adapter built once at construction. Reading matches keys against a fixed
 * option list, rejects explicit JSON nulls, skips unknown keys and records in a bitmask which
 * properties appeared. When all five appear, the constructor is called directly; otherwise a
 * cached reflective default-argument constructor fills in the absent ones.
 */
package com.weather.util.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.net.InterceptorRetryConfig.RetryStrategy
import java.lang.reflect.Constructor

class InterceptorRetryConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterceptorRetryConfig>() {
  /**
   * The order here fixes the indices selectName returns, from 0 for exceptionUrls to 4 for
   * retryOnErrorCodes, matching the when branches and bit positions in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exceptionUrls",
      "strategy", "maxRetries", "retryIntervalSeconds", "retryOnErrorCodes")

  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
      "exceptionUrls")

  private val retryStrategyAdapter: JsonAdapter<RetryStrategy> =
      moshi.adapter(RetryStrategy::class.java, emptySet(), "strategy")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxRetries")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "retryIntervalSeconds")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "retryOnErrorCodes")

  @Volatile
  private var constructorRef: Constructor<InterceptorRetryConfig>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("InterceptorRetryConfig").append(')') }

  override fun fromJson(reader: JsonReader): InterceptorRetryConfig {
    var exceptionUrls: Map<String, List<String>>? = null
    var strategy: RetryStrategy? = null
    // Primitive-typed values start at 0 rather than null because the reflective constructor takes
    // int and long; the 0 is replaced by the default whenever the bit stays set.
    var maxRetries: Int? = 0
    var retryIntervalSeconds: Long? = 0L
    var retryOnErrorCodes: List<Int>? = null
    // All bits start set; each property read clears its own bit (0x1 for exceptionUrls up to 0x10
    // for retryOnErrorCodes), so any bit still set marks a property absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          exceptionUrls = mapOfStringListOfStringAdapter.fromJson(reader)
          if (exceptionUrls == null) {
              throw Util.unexpectedNull("exceptionUrls", "exceptionUrls", reader) }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          strategy = retryStrategyAdapter.fromJson(reader)
          if (strategy == null) {
              throw Util.unexpectedNull("strategy", "strategy", reader) }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          maxRetries = intAdapter.fromJson(reader)
          if (maxRetries == null) {
              throw Util.unexpectedNull("maxRetries", "maxRetries", reader) }
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          retryIntervalSeconds = longAdapter.fromJson(reader)
          if (retryIntervalSeconds ==
              null) {
              throw Util.unexpectedNull("retryIntervalSeconds", "retryIntervalSeconds", reader) }
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          retryOnErrorCodes = listOfIntAdapter.fromJson(reader)
          if (retryOnErrorCodes ==
              null) {
              throw Util.unexpectedNull("retryOnErrorCodes", "retryOnErrorCodes", reader) }
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // A key not in options is consumed together with its value, so parsing continues at the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, meaning every property was present; JSON
    // lacking maxRetries leaves 0x4 set, giving 0xffffffe4, which takes the reflective path.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters non-null, we can call the constructor directly
      return InterceptorRetryConfig(
          exceptionUrls = exceptionUrls!!,
          strategy = strategy!!,
          maxRetries = maxRetries!!,
          retryIntervalSeconds = retryIntervalSeconds!!,
          retryOnErrorCodes = retryOnErrorCodes!!)
    }
    // There was at least one optional argument, get the reflective constructor and use it
    val localConstructor: Constructor<InterceptorRetryConfig> = this.constructorRef ?:
        InterceptorRetryConfig::class.java.getDeclaredConstructor(Map::class.java,
        RetryStrategy::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The mask makes Kotlin's synthetic constructor use defaults for parameters whose bit is set,
    // and null fills its trailing marker parameter.
    return localConstructor.newInstance(
        exceptionUrls,
        strategy,
        maxRetries,
        retryIntervalSeconds,
        retryOnErrorCodes,
        mask0,
        null)
  }

  /**
   * Writes all five properties in a fixed order, defaults included; a null value is rejected
   * rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: InterceptorRetryConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exceptionUrls")
    mapOfStringListOfStringAdapter.toJson(writer, value_.exceptionUrls)
    writer.name("strategy")
    retryStrategyAdapter.toJson(writer, value_.strategy)
    writer.name("maxRetries")
    intAdapter.toJson(writer, value_.maxRetries)
    writer.name("retryIntervalSeconds")
    longAdapter.toJson(writer, value_.retryIntervalSeconds)
    writer.name("retryOnErrorCodes")
    listOfIntAdapter.toJson(writer, value_.retryOnErrorCodes)
    writer.endObject()
  }
}
