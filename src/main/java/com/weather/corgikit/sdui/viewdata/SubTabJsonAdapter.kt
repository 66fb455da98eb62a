/*
 * Converts SubTab to and from JSON with Moshi. fromJson reads the object once, matches each key to
 * an index in options and passes the value to the adapter for that property's type, while mask0
 * records which of the five defaulted properties appeared. After the object closes, it builds the
 * result with the primary constructor when all five appeared, and otherwise through the reflective
 * defaults constructor cached in constructorRef. toJson writes all fourteen properties in a fixed
 * order through the same property adapters.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import java.lang.reflect.Constructor

class SubTabJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubTab>() {
  /**
   * Key order sets the indices used by the when in fromJson: id is 0 and headerTitle is 13, so
   * adding or moving a key shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "additionalInfo", "content", "title", "pageKey", "slotName", "headerId", "lotameSegmentId",
      "adUnitOverride", "requestContexts", "subtitle", "backgroundImage", "backgroundColor",
      "headerTitle")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableAdditionalSubtabInfoAdapter: JsonAdapter<AdditionalSubtabInfo?> =
      moshi.adapter(AdditionalSubtabInfo::class.java, emptySet(), "additionalInfo")

  private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "content")

  /**
   * Used for title and pageKey; a JSON null for either throws in fromJson instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
      emptySet(), "requestContexts")

  /**
   * Looked up on the first decode that needs defaults and reused after that; if two threads race,
   * each may look it up once, and both get the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SubTab>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("SubTab").append(')')
  }

  override fun fromJson(reader: JsonReader): SubTab {
    var id: String? = null
    var additionalInfo: AdditionalSubtabInfo? = null
    var content: SduiNodeDefinition? = null
    var title: String? = null
    var pageKey: String? = null
    var slotName: String? = null
    var headerId: String? = null
    var lotameSegmentId: String? = null
    var adUnitOverride: String? = null
    var requestContexts: MutableMap<String, Any>? = null
    var subtitle: String? = null
    var backgroundImage: String? = null
    var backgroundColor: String? = null
    var headerTitle: String? = null
    // All 32 bits start set; reading each defaulted property clears the bit at its constructor
    // position, e.g. additionalInfo clears bit 1 and headerTitle clears bit 13.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are dropped with their whole value, so extra fields in the input do not
          // fail the decode.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = this.nullableStringAdapter.fromJson(reader)
        1 -> {
          additionalInfo = this.nullableAdditionalSubtabInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // An explicit null throws here; a missing content key is caught only after the loop, by
        // missingProperty.
        2 -> content = this.sduiNodeDefinitionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("content", "content", reader)
        3 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        4 -> pageKey = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey",
            "pageKey", reader)
        5 -> slotName = this.nullableStringAdapter.fromJson(reader)
        6 -> headerId = this.nullableStringAdapter.fromJson(reader)
        7 -> lotameSegmentId = this.nullableStringAdapter.fromJson(reader)
        8 -> adUnitOverride = this.nullableStringAdapter.fromJson(reader)
        9 -> {
          // Unlike the other defaulted properties, requestContexts may be left out but not sent as
          // null.
          requestContexts = this.mutableMapOfStringAnyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requestContexts", "requestContexts", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> subtitle = this.nullableStringAdapter.fromJson(reader)
        11 -> {
          backgroundImage = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          backgroundColor = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          headerTitle = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        else -> {}
      }
    }
    reader.endObject()
    // 0xffffc5fd is -1 with bits 1, 9, 11, 12 and 13 cleared (0x2 + 0x200 + 0x800 + 0x1000 +
    // 0x2000 = 0x3A02), which means all five defaulted keys were present, so every argument is
    // known and no defaults are needed.
    if (mask0 == 0xffffc5fd.toInt()) {
      return SubTab(
          id = id,
          additionalInfo = additionalInfo,
          content = content ?: throw Util.missingProperty("content", "content", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          pageKey = pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
          slotName = slotName,
          headerId = headerId,
          lotameSegmentId = lotameSegmentId,
          adUnitOverride = adUnitOverride,
          requestContexts = requestContexts as MutableMap<String, Any>,
          subtitle = subtitle,
          backgroundImage = backgroundImage,
          backgroundColor = backgroundColor,
          headerTitle = headerTitle)
    } else {
      // Kotlin's synthetic constructor takes the fourteen values, then mask0, where a set bit
      // makes it use that property's default, and then a marker argument passed as null.
      val localConstructor: Constructor<SubTab> = this.constructorRef ?:
          SubTab::class.java.getDeclaredConstructor(String::class.java, AdditionalSubtabInfo::class.java,
          SduiNodeDefinition::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, MutableMap::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          additionalInfo,
          content ?: throw Util.missingProperty("content", "content", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
          slotName,
          headerId,
          lotameSegmentId,
          adUnitOverride,
          requestContexts,
          subtitle,
          backgroundImage,
          backgroundColor,
          headerTitle,
          mask0,
          null
      )
    }
  }

  /**
   * Only non-null values are accepted; callers that need nulls wrap the adapter with nullSafe, as
   * the exception text says.
   */
  override fun toJson(writer: JsonWriter, value_: SubTab?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including defaults and nulls, whether or not it was in the source
    // JSON.
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("additionalInfo")
    this.nullableAdditionalSubtabInfoAdapter.toJson(writer, value_.additionalInfo)
    writer.name("content")
    this.sduiNodeDefinitionAdapter.toJson(writer, value_.content)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("pageKey")
    this.stringAdapter.toJson(writer, value_.pageKey)
    writer.name("slotName")
    this.nullableStringAdapter.toJson(writer, value_.slotName)
    writer.name("headerId")
    this.nullableStringAdapter.toJson(writer, value_.headerId)
    writer.name("lotameSegmentId")
    this.nullableStringAdapter.toJson(writer, value_.lotameSegmentId)
    writer.name("adUnitOverride")
    this.nullableStringAdapter.toJson(writer, value_.adUnitOverride)
    writer.name("requestContexts")
    this.mutableMapOfStringAnyAdapter.toJson(writer, value_.requestContexts)
    writer.name("subtitle")
    this.nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("backgroundImage")
    this.nullableStringAdapter.toJson(writer, value_.backgroundImage)

      writer.name("backgroundColor")
      this.nullableStringAdapter.toJson(writer, value_.backgroundColor)

      writer.name("headerTitle")
      this.nullableStringAdapter.toJson(writer, value_.headerTitle)

      // Closes the object opened at the top; the names written match the keys in options.
      writer.endObject()
  }
}
