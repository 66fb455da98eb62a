/*
 * Converts LearnTabTitleModuleAdapter to and from JSON objects with Moshi. fromJson matches each
 * key to options by index and decodes its value with delegate adapters built once in the
 * constructor. It records in mask0 which defaulted fields it saw. If all of them were present, it
 * calls the primary constructor; otherwise it calls the synthetic defaults constructor, which it
 * finds by reflection and caches in constructorRef. toJson writes all nine fields in a fixed
 * order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class LearnTabTitleModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<LearnTabTitleModuleAdapter>() {
  /**
   * The order of names here must match the when branches in fromJson, because selectName returns
   * the position of the matched name, or -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "subTitle")

  /**
   * One String adapter serves _type, _id, _name, _impl, title and subTitle, and each caller turns
   * a null result into an exception.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  @Volatile
  private var constructorRef: Constructor<LearnTabTitleModuleAdapter>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("LearnTabTitleModuleAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): LearnTabTitleModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var subTitle: String? = null
    // All bits start set. Bits 0 to 6 stand for _type through _viewData, and reading a key clears
    // its bit, so a bit that is still set means use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped, so unrecognized keys do not make parsing
          // fail.
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clearing bit 0 marks _type as supplied; a JSON null never reaches this step because
          // the line above throws.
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
          // Nullable fields accept an explicit JSON null, which still clears the bit, so null is
          // passed instead of the default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents =
              nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // title and subTitle have no mask bit, and a missing one is detected only after the object
        // ends.
        7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        8 -> subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle",
            "subTitle", reader)
      }
    }
    reader.endObject()
    // 0xffffff80 has bits 0 to 6 all cleared, meaning every defaulted field was present, which is
    // why the `as String` casts below hold. For example, if only _viewData is missing, mask0 is
    // 0xffffffc0 and the reflective path runs.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LearnTabTitleModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          subTitle = subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<LearnTabTitleModuleAdapter> = this.constructorRef ?:
          LearnTabTitleModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor reads the mask as its extra int and applies the default wherever
      // a bit is still set, ignoring the null passed in that slot; the final null fills the marker
      // parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          title ?: throw Util.missingProperty("title", "title", reader),
          subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Only non-null values are accepted; a caller that needs null output must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: LearnTabTitleModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine names go to the writer every time, in the same order as options, even when a value
    // is null or equals its default.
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
    stringAdapter.toJson(writer, value_.title)
    writer.name("subTitle")
    stringAdapter.toJson(writer, value_.subTitle)
    writer.endObject()
  }
}
