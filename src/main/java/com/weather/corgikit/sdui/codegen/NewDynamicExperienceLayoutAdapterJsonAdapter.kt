/*
 * Converts NewDynamicExperienceLayoutAdapter to and from JSON objects with Moshi. The field
 * adapters are fetched once from the Moshi instance at construction and then reused. fromJson
 * matches names by index against a fixed options table and records in a bitmask which defaulted
 * fields appeared. It then builds the object either through the normal constructor or through the
 * reflective defaults constructor cached in constructorRef. toJson writes all ten fields in
 * declaration order.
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

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class NewDynamicExperienceLayoutAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewDynamicExperienceLayoutAdapter>() {
  /**
   * The order of names here fixes the indices that selectName returns in fromJson, so reordering
   * it would route values to the wrong branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName",
      "_analyticsEvents", "_viewData", "navBar", "headers", "enableScreenshotShare")

  /**
   * Shared by the four non-null string fields; fromJson rejects a JSON null read through it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean uses the boxed type because map values cannot be primitives.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * Resolves whatever adapter the Moshi instance has registered for the SduiNodeDefinition
   * interface; navBar is read and written with it.
   */
  private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "navBar")

  private val listOfSduiNodeDefinitionAdapter: JsonAdapter<List<SduiNodeDefinition>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SduiNodeDefinition::class.java),
      emptySet(), "headers")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enableScreenshotShare")

  /**
   * Holds the reflective defaults constructor after its first lookup; Volatile publishes it to
   * other threads, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NewDynamicExperienceLayoutAdapter>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(NewDynamicExperienceLayoutAdapter)") }

  /**
   * Throws if navBar or headers is missing or null, or if any of the four required strings is an
   * explicit null. Unknown names are skipped, and a repeated name keeps its last value.
   */
  override fun fromJson(reader: JsonReader): NewDynamicExperienceLayoutAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var navBar: SduiNodeDefinition? = null
    var headers: List<SduiNodeDefinition>? = null
    var enableScreenshotShare: Boolean? = null
    // All bits start set; each branch for a field with a default clears that field's bit, from bit
    // 0 for _type through bit 6 for _viewData, and bit 9 for enableScreenshotShare.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_type", "_type", reader)
          // 0xfffffffe clears only bit 0, so after reading just _type the mask is 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
              "_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
              "_impl", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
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
        // navBar and headers have no default, so they leave the mask unchanged and are checked
        // after the loop instead.
        7 -> navBar = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("navBar", "navBar", reader)
        8 -> headers = listOfSduiNodeDefinitionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("headers", "headers", reader)
        9 -> {
          enableScreenshotShare = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffd80 means bits 0 to 6 and 9 are all clear, so every one of the seven metadata fields
    // and enableScreenshotShare appeared and no default is needed. The !! calls cannot fail
    // because those bits are cleared only after a non-null read. For example, a document with
    // only navBar and headers leaves mask0 at -1 and takes the reflective path.
    if (mask0 == 0xfffffd80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NewDynamicExperienceLayoutAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName, 
          _analyticsEvents = _analyticsEvents, 
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          navBar = navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
          headers = headers ?: throw Util.missingProperty("headers", "headers", reader),
          enableScreenshotShare = enableScreenshotShare
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<NewDynamicExperienceLayoutAdapter> = this.constructorRef ?:
        NewDynamicExperienceLayoutAdapter::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        ImmutableMap::class.java, ImmutableMap::class.java, SduiNodeDefinition::class.java, List::class.java,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The synthetic constructor takes the mask plus a trailing marker argument, passed as null.
    // Each bit still set tells it to use that parameter's declared default, such as "unknown" for
    // a missing _id.
    return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
        headers ?: throw Util.missingProperty("headers", "headers", reader),
        enableScreenshotShare,
        mask0,
        null
    )
  }

  /**
   * Requires a non-null value; nested nodes are written with the same adapters that read them.
   */
  override fun toJson(writer: JsonWriter, value_: NewDynamicExperienceLayoutAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
    writer.name("navBar")
    sduiNodeDefinitionAdapter.toJson(writer, value_.navBar)
    writer.name("headers")
    listOfSduiNodeDefinitionAdapter.toJson(writer, value_.headers)
    writer.name("enableScreenshotShare")
    nullableBooleanAdapter.toJson(writer, value_.enableScreenshotShare)
    writer.endObject()
  }
}
