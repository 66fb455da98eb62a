/*
 * Converts State objects to and from JSON with Moshi, covering a nullable pageKey and two lists of
 * page keys. fromJson clears one mask bit for each of the three keys it reads. It calls the
 * constructor directly only when all three keys are present. Otherwise it uses a cached reflective
 * defaults constructor so that missing properties take their defaults. toJson writes the three
 * properties in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<State>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageKey", "pageKeys",
      "prefetchPageKeys")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pageKey")

  /**
   * Requests the same Java type, List<String>, as listOfStringAdapter; the nullable element type
   * differs only in its Kotlin declaration.
   */
  private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "pageKeys")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "prefetchPageKeys")

  @Volatile
  private var constructorRef: Constructor<State>? = null

  /**
   * Capacity 27 equals 21 for the prefix with its parenthesis, plus 5 for State, plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("State").append(')') }

  override fun fromJson(reader: JsonReader): State {
    var localPageKey: String? = null
    var localPageKeys: List<String?>? = null
    var localPrefetchPageKeys: List<String>? = null
    // Bits 0, 1 and 2 stand for pageKey, pageKeys and prefetchPageKeys, and each is cleared when
    // its key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localPageKey = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          localPageKeys = listOfNullableStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pageKeys", "pageKeys", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          localPrefetchPageKeys = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("prefetchPageKeys", "prefetchPageKeys", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three bits are cleared. Example: JSON holding only pageKey gives
    // 0xfffffffe, so both lists fall back to their defaults through the reflective branch.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return State(
          pageKey = localPageKey,
          pageKeys = localPageKeys as List<String?>,
          prefetchPageKeys = localPrefetchPageKeys as List<String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<State> = this.constructorRef ?:
          State::class.java.getDeclaredConstructor(String::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The mask tells the constructor which parameters to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          localPageKey,
          localPageKeys,
          localPrefetchPageKeys,
          mask,
          null
      )
    }
  }

  /**
   * Writes pageKey, pageKeys and prefetchPageKeys in this order; a null State throws, so callers
   * must use nullSafe() when they need to write null.
   */
  override fun toJson(writer: JsonWriter, value_: State?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageKey")
    nullableStringAdapter.toJson(writer, value_.pageKey)
    writer.name("pageKeys")
    listOfNullableStringAdapter.toJson(writer, value_.pageKeys)
    writer.name("prefetchPageKeys")
    listOfStringAdapter.toJson(writer, value_.prefetchPageKeys)
    writer.endObject()
  }
}
