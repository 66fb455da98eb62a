/*
 * Maps ForYouItem to and from JSON using the snake_case names in options. It keeps separate
 * nullable adapters for strings, the boxed Double score and the nested ForYouContentItem. fromJson
 * clears one mask bit for each key it reads. It then calls the plain constructor if all four keys
 * appeared, and the cached defaults constructor otherwise. toJson writes the four keys in the same
 * order, passing each value to its adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForYouItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForYouItem>() {
  /**
   * Indices follow this order, so content_id is 0 and cms_data is 3. Kotlin property names are not
   * matched, so a contentId key is skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_id", "content_type",
      "similarity_score", "cms_data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentId")

  /**
   * javaObjectType requests the boxed Double adapter, so a JSON null for similarity_score is read
   * as null instead of failing as a primitive double would.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "similarityScore")

  private val nullableForYouContentItemAdapter: JsonAdapter<ForYouContentItem?> =
      moshi.adapter(ForYouContentItem::class.java, emptySet(), "cmsData")

  @Volatile
  private var constructorRef: Constructor<ForYouItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ForYouItem)"

  override fun fromJson(reader: JsonReader): ForYouItem {
    var contentId: String? = null
    var contentType: String? = null
    var similarityScore: Double? = null
    var cmsData: ForYouContentItem? = null
    // For example, {"similarity_score":0.9} alone gives 0xfffffffb, leaving bits 0, 1 and 3 set,
    // so contentId, contentType and cmsData take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          contentId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          contentType = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          similarityScore = this.nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          cmsData = this.nullableForYouContentItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ForYouItem(
          contentId,
          contentType,
          similarityScore,
          cmsData)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ForYouItem> = this.constructorRef ?:
          ForYouItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Double::class.javaObjectType, ForYouContentItem::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup above must name the boxed Double to match the declared parameter type, or
      // getDeclaredConstructor throws NoSuchMethodException.
      return localConstructor.newInstance(
          contentId,
          contentType,
          similarityScore,
          cmsData,
          mask0,
          null)
    }
  }

  /**
   * A null item throws, so callers that want JSON null must wrap the adapter with nullSafe. All
   * four keys are written even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value_: ForYouItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_id")
    this.nullableStringAdapter.toJson(writer, value_.contentId)
    writer.name("content_type")
    this.nullableStringAdapter.toJson(writer, value_.contentType)
    writer.name("similarity_score")
    this.nullableDoubleAdapter.toJson(writer, value_.similarityScore)
    writer.name("cms_data")
    this.nullableForYouContentItemAdapter.toJson(writer, value_.cmsData)
    writer.endObject()
  }
}
