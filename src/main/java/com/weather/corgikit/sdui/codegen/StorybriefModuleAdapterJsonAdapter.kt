/*
 * Reads and writes StorybriefModuleAdapter as a JSON object with Moshi. It matches eight member
 * names against a prebuilt options table and hands each value to a typed sub-adapter built once
 * from the supplied Moshi. fromJson gathers values into locals and records in a bit mask which
 * defaulted parameters were present. It then builds the result through the primary constructor
 * when all seven defaulted values arrived, or otherwise through a defaults constructor found by
 * reflection and cached for later calls. toJson always writes all eight members in a fixed order
 * and rejects a null value, so callers needing nulls must wrap the adapter with nullSafe.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.article.StoryBriefContent
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class StorybriefModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<StorybriefModuleAdapter>() {
  /**
   * The order of these names sets the indices that selectName returns in fromJson, so reordering
   * the strings means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "content")

  /**
   * One non-null String adapter serves all four required string members; the last argument only
   * labels the adapter in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean is requested as its boxed Java type because generic map values cannot be primitives.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val storyBriefContentAdapter: JsonAdapter<StoryBriefContent> =
      moshi.adapter(StoryBriefContent::class.java, emptySet(), "content")

  /**
   * Filled lazily on the first fromJson call that lacks a defaulted member; it is volatile so
   * other threads see the cached reference, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<StorybriefModuleAdapter>? = null

  /**
   * The capacity 45 is the exact length of the returned text: 21 for the prefix, 23 for the class
   * name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("StorybriefModuleAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): StorybriefModuleAdapter {
  // Every local starts null so absence can be told from presence; for content, which has no
  // default, null after the loop means the member never appeared.
  var _type: String? = null
  var _id: String? = null
  var _name: String? = null
  var _impl: String? = null
  var _analyticsName: String? = null
  var _analyticsEvents: ImmutableMap<String, Boolean>? = null
  var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
  var content: StoryBriefContent? = null
  // Each cleared bit marks a defaulted parameter that was present in the JSON.
  var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required string fails at once instead of falling back to the
          // default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0; the later branches clear bits 1 through 6 in member order, and content
          // is left untracked because it has no default.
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
          // An explicit JSON null still clears the bit, so the constructor receives null rather
          // than the declared default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter
              .fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // content clears no bit, and its absence is caught only after the loop, when the object is
        // built.
        7 -> content = storyBriefContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
      }
    }
    reader.endObject()
    // Equals 0xffffff80 only when bits 0 to 6 are all cleared, so the casts below hold because
    // each cleared bit means the value was read and null-checked; an object with only _type, _id,
    // _name, _impl and content leaves mask0 at 0xfffffff0 and takes the reflective path.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StorybriefModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          content = content ?: throw Util.missingProperty("content", "content", reader)
      )
    } else {
      // Some defaulted parameters are missing, go through the synthetic defaults constructor
      val localConstructor: Constructor<StorybriefModuleAdapter> = this.constructorRef
          ?: StorybriefModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, StoryBriefContent::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The reference is cached only after the lookup succeeds.
          this.constructorRef = it }
      // The trailing mask tells the synthetic constructor which parameters to replace with their
      // declared defaults, with set bits meaning absent; the null fills the marker parameter that
      // only sets this constructor's signature apart.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          content ?: throw Util.missingProperty("content", "content", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: StorybriefModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Members go out in the same order as the options table, and null optional values are still
    // handed to their nullable adapters.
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
    writer.name("content")
    storyBriefContentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
