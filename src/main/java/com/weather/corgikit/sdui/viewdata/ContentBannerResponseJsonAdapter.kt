/*
 * Converts between JSON objects and ContentBannerResponse values with Moshi. fromJson matches each
 * name to an index in options, hands the value to the adapter for its type, and records in mask0
 * which parameters that have defaults were present. It then calls either the primary constructor,
 * when all of them were read, or the Kotlin synthetic defaults constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes every property back under the same names.
 * The per-type adapters are taken from the Moshi instance once, at construction, and both
 * directions use them.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [ContentBannerResponse]. */
class ContentBannerResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentBannerResponse>() {
  /**
   * The position of each name is the index selectName returns, so this list must stay in step with
   * the when branches in fromJson and with the order of bits in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "header",
      "subheader",
      "icon",
      "ctaSource",
      "ctaLandingPage",
      "ctaUrl",
      "ctaType",
      "bannerColor",
      "dmaTargeting",
      "status",
      "priority",
      "startDate",
      "endDate",
      "resolvedCtaUrl",
      "updatedAt",
      "createdAt",
  )

  /**
   * Serves id and bannerColor, which fromJson requires to be non-null; a JSON null for either
   * throws at once instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableContentBannerCtaLandingPageAdapter:
      JsonAdapter<ContentBannerCtaLandingPage?> = moshi.adapter(ContentBannerCtaLandingPage::class.java,
      emptySet(), "ctaLandingPage")

  private val nullableListOfContentBannerDmaTargetingAdapter:
      JsonAdapter<List<ContentBannerDmaTargeting>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentBannerDmaTargeting::class.java),
      emptySet(), "dmaTargeting")

  /**
   * Serves priority; a JSON null here throws rather than leaving the field empty.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

  /**
   * Looked up on the first parse that lacks a defaulted field and reused after that; volatile
   * makes a stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ContentBannerResponse>? = null

  /**
   * The 43 is only an initial capacity for the builder.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ContentBannerResponse").append(')') }

  override fun fromJson(reader: JsonReader): ContentBannerResponse {
    var id: String? = null
    var title: String? = null
    var header: String? = null
    var subheader: String? = null
    var icon: String? = null
    var ctaSource: String? = null
    var ctaLandingPage: ContentBannerCtaLandingPage? = null
    var ctaUrl: String? = null
    var ctaType: String? = null
    var bannerColor: String? = null
    var dmaTargeting: List<ContentBannerDmaTargeting>? = null
    var status: String? = null
    var priority: Int? = 0
    var startDate: String? = null
    var endDate: String? = null
    var resolvedCtaUrl: String? = null
    var updatedAt: String? = null
    var createdAt: String? = null
    // A set bit marks a parameter with a default value that was not read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws here, while an absent id is reported only after the object has
          // been closed.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          header = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          subheader = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // Clearing the bit before or after the read gives the same result, because a failing
          // read throws out of fromJson.
          mask0 = mask0 and 0xffffffdf.toInt()
          ctaSource = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          mask0 = mask0 and 0xffffffbf.toInt()
          ctaLandingPage = nullableContentBannerCtaLandingPageAdapter.fromJson(reader)
        }
        7 -> {
          mask0 = mask0 and 0xffffff7f.toInt()
          ctaUrl = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          mask0 = mask0 and 0xfffffeff.toInt()
          ctaType = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          // bannerColor has a constructor default, so it may be absent, but an explicit JSON null
          // is rejected.
          bannerColor = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bannerColor", "bannerColor", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          mask0 = mask0 and 0xfffffbff.toInt()
          dmaTargeting = nullableListOfContentBannerDmaTargetingAdapter.fromJson(reader)
        }
        11 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          priority = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("priority", "priority", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          mask0 = mask0 and 0xffffdfff.toInt()
          startDate = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          mask0 = mask0 and 0xffffbfff.toInt()
          endDate = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          mask0 = mask0 and 0xffff7fff.toInt()
          resolvedCtaUrl = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          mask0 = mask0 and 0xfffeffff.toInt()
          updatedAt = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          mask0 = mask0 and 0xfffdffff.toInt()
          createdAt = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffc0001 has bits 18 to 31 and bit 0 set with bits 1 to 17 clear, meaning every defaulted
    // field was read. If only title were missing, bit 1 would stay set, mask0 would be 0xfffc0003
    // and the reflective branch would run. In this branch bannerColor and priority were read as
    // non-null, so their casts below succeed.
    if (mask0 == 0xfffc0001.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentBannerResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title,
          header = header,
          subheader = subheader,
          icon = icon,
          ctaSource = ctaSource,
          ctaLandingPage = ctaLandingPage,
          ctaUrl = ctaUrl,
          ctaType = ctaType,
          bannerColor = bannerColor as String,
          dmaTargeting = dmaTargeting,
          status = status,
          priority = priority as Int,
          startDate = startDate,
          endDate = endDate,
          resolvedCtaUrl = resolvedCtaUrl,
          updatedAt = updatedAt,
          createdAt = createdAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // The parameter types are the 18 properties in declaration order, then the Int mask and the
      // DefaultConstructorMarker that Kotlin appends to its synthetic defaults constructor. They
      // must match ContentBannerResponse exactly, or getDeclaredConstructor throws
      // NoSuchMethodException.
      if (localConstructor == null) {
        localConstructor =
            ContentBannerResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java,
            ContentBannerCtaLandingPage::class.java,
            String::class.java, String::class.java, String::class.java, List::class.java,
            String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      }
      // For each set bit in mask0, the constructor uses that parameter's default instead of the
      // argument in its slot. id is still checked here because no default covers it.
      return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
          title, header, subheader, icon, ctaSource, ctaLandingPage, ctaUrl, ctaType, bannerColor,
          dmaTargeting, status, priority, startDate,
          endDate, resolvedCtaUrl, updatedAt, createdAt, mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContentBannerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eighteen names are written on every call, in the same order as options. For null
    // properties, whether the name and a null appear depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("header")
    nullableStringAdapter.toJson(writer, value_.header)
    writer.name("subheader")
    nullableStringAdapter.toJson(writer, value_.subheader)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("ctaSource")
    nullableStringAdapter.toJson(writer, value_.ctaSource)
    writer.name("ctaLandingPage")
    nullableContentBannerCtaLandingPageAdapter.toJson(writer, value_.ctaLandingPage)
    writer.name("ctaUrl")
    nullableStringAdapter.toJson(writer, value_.ctaUrl)
    writer.name("ctaType")
    nullableStringAdapter.toJson(writer, value_.ctaType)
    writer.name("bannerColor")
    stringAdapter.toJson(writer, value_.bannerColor)
    writer.name("dmaTargeting")
    nullableListOfContentBannerDmaTargetingAdapter.toJson(writer, value_.dmaTargeting)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("resolvedCtaUrl")
    nullableStringAdapter.toJson(writer, value_.resolvedCtaUrl)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
