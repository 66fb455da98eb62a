/*
 * Reads and writes YouTabEmptyState as a JSON object through Moshi, delegating each field to an
 * adapter built once in the constructor. Reading matches keys by index, records which optional
 * fields appeared in a bitmask, then builds the object directly or through the class's reflective
 * default-argument constructor. Writing emits all four keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

class YouTabEmptyStateJsonAdapter(moshi: Moshi) : JsonAdapter<YouTabEmptyState>() {
  /**
   * Key order here fixes the indices 0 to 3 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subTitle", "ctaText",
      "ctaAction")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ctaText")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "ctaAction")

  /**
   * Cached lookup of the default-argument constructor; concurrent first reads may each resolve it,
   * and each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<YouTabEmptyState>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("YouTabEmptyState").append(')')
  }

  override fun fromJson(reader: JsonReader): YouTabEmptyState {
    var title: String? = null
    var subTitle: String? = null
    var ctaText: String? = null
    var ctaAction: ImmutableList<Action>? = null
    // All bits start set; bit 2 or bit 3 is cleared when ctaText or ctaAction is read, even when
    // its value is an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for a required field fails here; an absent one fails only when the
        // object is built.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle",
            "subTitle", reader)
        2 -> {
          ctaText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          ctaAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, so both optional keys were present and no
    // default is needed.
    if (mask0 == 0xfffffff3.toInt()) {
        return YouTabEmptyState(
            title = title ?: throw Util.missingProperty("title", "title", reader),
        subTitle = subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader), 
        ctaText = ctaText, 
        ctaAction = ctaAction)
    } else {
        // If only ctaText arrived, mask0 keeps bit 3 set and the synthetic constructor substitutes
        // ctaAction's default; the trailing null fills the marker parameter.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<YouTabEmptyState> = this.constructorRef ?:
          YouTabEmptyState::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, ImmutableList::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
          ctaText, 
          ctaAction,
          mask0, 
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: YouTabEmptyState?) {
    if (value_ == null) {
      // Null input is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subTitle")
    stringAdapter.toJson(writer, value_.subTitle)
    writer.name("ctaText")
    nullableStringAdapter.toJson(writer, value_.ctaText)
    writer.name("ctaAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.ctaAction)
    writer.endObject()
  }
}
