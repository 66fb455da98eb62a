/*
 * Converts ContainerModuleAdapter to and from JSON. fromJson reads keys in any order into locals
 * and records in a bitmask which defaulted properties appeared. It then builds the object through
 * the primary constructor, or, when some are missing, through the class's synthetic defaults
 * constructor, which is found once by reflection and cached. toJson writes every property under
 * its JSON name in a fixed order. Nested maps and the child module list go to adapters taken from
 * the Moshi instance at construction.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class ContainerModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContainerModuleAdapter>() {
  /**
   * selectName returns an index into this list, so the order here must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "modules")

  /**
   * One adapter serves all four non-null string properties; the last argument only names the
   * property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * javaObjectType asks for boxed Boolean, since map values must be objects.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * How each child is decoded depends on the adapter this Moshi instance has for
   * SduiNodeDefinition.
   */
  private val nullableImmutableListOfSduiNodeDefinitionAdapter:
      JsonAdapter<ImmutableList<SduiNodeDefinition>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SduiNodeDefinition::class.java), emptySet(), "modules")

  /**
   * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
   * each look it up, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<ContainerModuleAdapter>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ContainerModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): ContainerModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var modules: ImmutableList<SduiNodeDefinition>? = null
    // Each property read clears its bit; a bit still set means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null here throws instead of falling back to the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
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
          // A JSON null is accepted and still clears the bit, so the parameter receives null
          // explicitly.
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
        // modules has no default, so it clears no bit and stays null when the key is absent.
        7 -> modules = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all cleared, so every defaulted property was read and the
    // non-null ones are set. For example, if only _type and modules appear, mask0 is 0xfffffffe
    // and the reflective path runs.
    if (mask0 == 0xffffff80.toInt()) {
      return ContainerModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        modules = modules
      )
    } else {
      // The synthetic constructor takes the eight properties, then the mask, then the marker type
      // that keeps its signature distinct.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContainerModuleAdapter> = constructorRef ?:
          ContainerModuleAdapter::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          ImmutableMap::class.java,
          ImmutableMap::class.java,
          ImmutableList::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      // The final null fills the marker parameter; set bits in mask0 make the constructor use the
      // declared defaults for those parameters.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          modules,
          mask0,
          null)
    }
  }

  /**
   * All eight names are always written; how null values appear depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ContainerModuleAdapter?) {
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("modules")
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.modules)
    writer.endObject()
  }
}
