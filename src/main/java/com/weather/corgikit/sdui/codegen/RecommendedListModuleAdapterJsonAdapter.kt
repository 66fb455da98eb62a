/*
 * Converts RecommendedListModuleAdapter objects to and from JSON objects with Moshi. fromJson
 * reads keys in any order into local variables through the typed adapters held in the fields. It
 * records in a bit mask which of the first eight properties were present. It then builds the
 * object either with the primary constructor or with a cached reflective constructor that fills in
 * defaults. toJson writes all sixteen keys in one fixed order using the same adapters. The options
 * list, the when branch numbers, the mask bits and the constructor argument order must all follow
 * the same property order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType

class RecommendedListModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendedListModuleAdapter>() {
  /**
   * selectName in fromJson returns a name's index in this list, so reordering these names also
   * means renumbering the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title", "popular",
      "edit", "onEditTap", "onAddTripTap", "onTripDetailsTap", "onAddAirportTap",
      "onAirportDetailsTap")

  /**
   * One String adapter serves every required string key. A JSON null that it returns is turned
   * into an exception by the ?: throw in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.javaObjectType)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * This one adapter is shared by all five on…Tap action lists.
   */
  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onEditTap")

  @Volatile
  private var constructorRef: Constructor<RecommendedListModuleAdapter>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RecommendedListModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): RecommendedListModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var popular: String? = null
    var edit: String? = null
    var onEditTap: ImmutableList<Action>? = null
    var onAddTripTap: ImmutableList<Action>? = null
    var onTripDetailsTap: ImmutableList<Action>? = null
    var onAddAirportTap: ImmutableList<Action>? = null
    var onAirportDetailsTap: ImmutableList<Action>? = null
    // All bits start set, and reading property n among the first eight clears bit n. For example,
    // if only _type and _id are read, the mask is -1 and ~1 and ~2 = 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown name returns -1 and its value is skipped. A repeated key overwrites the earlier
      // value, and clearing its bit again has no further effect.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present with a null value throws here. A key that is absent leaves its
          // bit set, so the class default is used instead.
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
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // title and popular have no mask bit. If either is absent, it stays null and
        // missingProperty is thrown when the object is built.
        8 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        9 -> {
          popular = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popular",
              "popular", reader)
        }
        10 -> {
          // edit and the action lists accept null and have no mask bit, so an absent key and an
          // explicit null both arrive as null.
          edit = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          onEditTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        }
        12 -> {
          onAddTripTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        }
        13 -> {
          onTripDetailsTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        }
        14 -> {
          onAddAirportTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        }
        15 -> {
          onAirportDetailsTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // All parameters with defaults were present, so the primary constructor can be used
    if (mask0 == 0xffffff00.toInt()) {
      return RecommendedListModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        popular = popular ?: throw Util.missingProperty("popular", "popular", reader),
        edit = edit,
        onEditTap = onEditTap,
        onAddTripTap = onAddTripTap,
        onTripDetailsTap = onTripDetailsTap,
        onAddAirportTap = onAddAirportTap,
        onAirportDetailsTap = onAirportDetailsTap
      )
    } else {
      // The lookup asks for the constructor that takes all sixteen properties plus a trailing int
      // mask and a marker parameter. A set bit in the mask tells that constructor to ignore the
      // passed argument and use the property's default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RecommendedListModuleAdapter> =
          this.constructorRef ?:
          RecommendedListModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, String::class.java, String::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the declared parameter order. An absent non-null property such as _type
      // is passed as null, and it is replaced because its bit is still set. title and popular are
      // still checked before the call.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          title ?: throw Util.missingProperty("title", "title", reader),
          popular ?: throw Util.missingProperty("popular", "popular", reader),
          edit,
          onEditTap,
          onAddTripTap,
          onTripDetailsTap,
          onAddAirportTap,
          onAirportDetailsTap,
          mask0,
          null
      )
    }
  }

  /**
   * Null input is rejected here, so callers that need null handling must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: RecommendedListModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, even when its value matches a default. Null values go
    // through the nullable adapters as JSON null, and whether the key is kept then depends on the
    // writer's serializeNulls setting.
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
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("popular")
    stringAdapter.toJson(writer, value_.popular)
    writer.name("edit")
    nullableStringAdapter.toJson(writer, value_.edit)
    writer.name("onEditTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onEditTap)
    writer.name("onAddTripTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onAddTripTap)
    writer.name("onTripDetailsTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onTripDetailsTap)
    writer.name("onAddAirportTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onAddAirportTap)
    writer.name("onAirportDetailsTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onAirportDetailsTap)
    writer.endObject()
  }
}
