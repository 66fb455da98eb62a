/*
 * Converts ProfileDisplaySettingsUnitsAdapter to and from JSON with Moshi, using delegate adapters
 * taken from the Moshi instance at construction. fromJson matches names by index against options
 * and collects values into locals. An Int mask records which defaulted properties were present,
 * which decides between the plain constructor and a reflective one that fills in defaults. toJson
 * writes all nine properties through the same delegates, and a null value must be wrapped with
 * nullSafe.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weather.corgikit.sdui.rendernodes.profile.DataSourceProfileSettings
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class ProfileDisplaySettingsUnitsAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileDisplaySettingsUnitsAdapter>() {
  /**
   * The indices 0 to 8 that selectName returns follow this list's order, and the branches in
   * fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "dataSource")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean?>?> = moshi.adapter(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>?>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val immutableListOfDataSourceProfileSettingsAdapter:
      JsonAdapter<ImmutableList<DataSourceProfileSettings>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      DataSourceProfileSettings::class.java), emptySet(), "dataSource")

  @Volatile
  private var constructorRef: Constructor<ProfileDisplaySettingsUnitsAdapter>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(ProfileDisplaySettingsUnitsAdapter)") }

  override fun fromJson(reader: JsonReader): ProfileDisplaySettingsUnitsAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean?>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>?>? = null
    var title: String? = null
    var dataSource: ImmutableList<DataSourceProfileSettings>? = null
    // Bits 0 to 6 stand for _type through _viewData, and a bit still set after reading means that
    // property was absent, so its default applies. For example, JSON with only _type, title and
    // dataSource clears bit 0 alone, giving 0xfffffffe.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name is read again, and its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name, or the next selectName would land on
          // the value.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property throws here instead of falling back to
          // the default.
          _type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_type", "_type", reader)
          // The hex literal exceeds Int range, so toInt() keeps its low 32 bits, which clears bit
          // 0 alone.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name", "_name", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl", "_impl", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null still clears bit 4, so the stored null comes from the JSON rather
          // than from the default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        // title and dataSource have no defaults and take no mask bit, so their absence is only
        // detected when the object is built.
        7 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        8 -> {
          val value = immutableListOfDataSourceProfileSettingsAdapter.fromJson(reader) ?:
              throw unexpectedNull("dataSource", "dataSource", reader)

          dataSource = value
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all cleared, so every defaulted property came from JSON.
    // The casts then succeed because each of the four strings was assigned a non-null value.
    if (mask == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ProfileDisplaySettingsUnitsAdapter(
        _type = _type as kotlin.String,
        _id = _id as kotlin.String,
        _name = _name as kotlin.String,
        _impl = _impl as kotlin.String,
        _analyticsName = _analyticsName,
        _analyticsEvents = (_analyticsEvents as ImmutableMap<String, Boolean>?),
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title ?: throw missingProperty("title", "title", reader),
        dataSource = dataSource ?: throw missingProperty("dataSource", "dataSource", reader)
      )
    } else {
      // The parameter types are the primary constructor's, followed by the Int mask and the marker
      // class that Kotlin's default-argument constructor takes.
      val localConstructor: Constructor<ProfileDisplaySettingsUnitsAdapter> = this.constructorRef ?:
          ProfileDisplaySettingsUnitsAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
          ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // For each set bit, the constructor ignores the null local and uses the declared default.
      // The final null fills the marker slot.
      return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName,
          _analyticsEvents, _viewData, title ?: throw missingProperty("title", "title", reader),
          dataSource ?: throw missingProperty("dataSource", "dataSource", reader), mask, null)
    }
  }

  /**
   * Nullable properties are written as well, and whether their null values appear depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ProfileDisplaySettingsUnitsAdapter?) {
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
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("dataSource")
    immutableListOfDataSourceProfileSettingsAdapter.toJson(writer, value_.dataSource)
    writer.endObject()
  }
}
