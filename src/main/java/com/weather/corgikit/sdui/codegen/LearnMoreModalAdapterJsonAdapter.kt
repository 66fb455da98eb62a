/*
 * Converts LearnMoreModalAdapter to and from JSON with Moshi. The constructor gets one delegate
 * adapter per field type up front. fromJson matches each name by its index in options, reads the
 * value with the matching delegate, and records in a bitmask which defaulted fields were present.
 * If all seven defaulted fields appeared, it calls the class constructor directly. Otherwise it
 * looks up the Kotlin synthetic defaults constructor once, caches it, and calls it with the mask
 * so absent fields take their declared defaults. toJson writes all eleven fields back in a fixed
 * order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class LearnMoreModalAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LearnMoreModalAdapter>() {
  /**
   * The index of each name here is the case number selectName returns in fromJson, so this order
   * must match the when branches and the bit each defaulted field owns in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "content", "closeIcon",
      "closeModalOnLinkInteraction")

  /**
   * One string delegate serves _type, _id, _name, _impl and content; the callers reject any null
   * it returns.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Serves _analyticsName, title and closeIcon, where a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean is requested as the boxed type because map values must be objects.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
          moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          String::class.java)), emptySet(), "_viewData")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "closeModalOnLinkInteraction")

  /**
   * Caches the synthetic constructor. Volatile makes a lookup done on one thread visible to
   * others; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LearnMoreModalAdapter>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LearnMoreModalAdapter").append(')') }

  @Suppress("UNCHECKED_CAST", "USELESS_CAST")
  override fun fromJson(reader: JsonReader): LearnMoreModalAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var content: String? = null
    var closeIcon: String? = null
    var closeModalOnLinkInteraction: Boolean? = null
    // Each of the seven defaulted parameters owns one bit, and all bits start set. A bit still set
    // at the end means that field was absent and its default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the name in options, or -1 for a name not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null value for a non-null field fails at once instead of falling back to
          // the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0; the next branches clear bits 1 through 6 in turn. For example, reading
          // only _type and _id leaves mask0 at 0xfffffffc.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null still counts as present and clears the bit.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // These four parameters have no default, so they own no bit; absent nullable ones stay
        // null.
        7 -> title = nullableStringAdapter.fromJson(reader)
        // content must be a non-null string when present; its absence is reported only after the
        // object ends.
        8 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)

        9 -> closeIcon = nullableStringAdapter.fromJson(reader)
        10 -> closeModalOnLinkInteraction = nullableBooleanAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    // This value has bits 0 through 6 clear, meaning every defaulted field appeared in the JSON.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LearnMoreModalAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title,
        content = content ?: throw Util.missingProperty("content", "content", reader),
        closeIcon = closeIcon,
        closeModalOnLinkInteraction = closeModalOnLinkInteraction
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val constructor = this.constructorRef ?: kotlin.run {
      // The parameters are the eleven fields, followed by the int mask and the marker type that
      // Kotlin adds to synthetic defaults constructors.
      val constructor = LearnMoreModalAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    }
    // Passing mask0 makes the constructor use defaults for fields whose bits are still set; null
    // fills the marker slot.
    return constructor.newInstance(
      _type,
      _id,
      _name,
      _impl,
      _analyticsName,
      _analyticsEvents,
      _viewData,
      title,
      content ?: throw Util.missingProperty("content", "content", reader),
      closeIcon,
      closeModalOnLinkInteraction,
      mask0,
      null
    ) as LearnMoreModalAdapter
  }

  override fun toJson(writer: JsonWriter, value_: LearnMoreModalAdapter?) {
    // A null value is rejected here; wrapping with nullSafe lets null be written instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written through its delegate in declaration order, nullable ones included,
    // using the same names fromJson reads.
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("closeIcon")
    nullableStringAdapter.toJson(writer, value_.closeIcon)
    writer.name("closeModalOnLinkInteraction")
    nullableBooleanAdapter.toJson(writer, value_.closeModalOnLinkInteraction)
    writer.endObject()
  }
}
