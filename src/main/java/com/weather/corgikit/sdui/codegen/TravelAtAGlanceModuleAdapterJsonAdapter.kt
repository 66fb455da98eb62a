/*
 * Converts TravelAtAGlanceModuleAdapter values to and from JSON with Moshi, handing each field to
 * a typed adapter built once from the given Moshi instance. fromJson matches each key against the
 * options table and stores the value in a local. It clears one bit of a mask for each field it
 * sees. It then calls the primary constructor if every field appeared, or else a cached synthetic
 * constructor that fills defaults from the mask. toJson writes all eleven fields in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Deserializes and serializes [TravelAtAGlanceModuleAdapter].
 */
internal class TravelAtAGlanceModuleAdapterJsonAdapter(moshi: Moshi) :
  JsonAdapter<TravelAtAGlanceModuleAdapter>() {

  /**
   * selectName returns a name's position in this list, so the order here must match the when
   * branches in fromJson; any name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "_type",
    "_id",
    "_name",
    "_impl",
    "_analyticsName",
    "_analyticsEvents",
    "_viewData",
    "_nativeViewDatas",
    "title",
    "insightType",
    "showConditions"
  )

  /**
   * Shared by the four required string fields; fromJson turns a null result for any of them into
   * an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "_type"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java, emptySet(), "_analyticsName"
  )

  /**
   * javaObjectType gives the boxed Boolean class, since generic map values must be objects.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
    moshi.adapter(
      Types.newParameterizedType(
        ImmutableMap::class.java,
        String::class.java,
        Boolean::class.javaObjectType
      ), emptySet(), "_analyticsEvents"
    )

  /**
   * The inner map is declared with non-null String values, while fromJson's local allows nullable
   * ones; the cast at the direct constructor call bridges the two.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
    moshi.adapter(
      Types.newParameterizedType(
        ImmutableMap::class.java,
        String::class.java,
        Types.newParameterizedType(
          ImmutableMap::class.java,
          String::class.java,
          String::class.java
        )
      ), emptySet(), "_viewData"
    )

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> = moshi.adapter(
    Types.newParameterizedType(
      ImmutableList::class.java,
      String::class.java,
    ), emptySet(), "_nativeViewDatas"
  )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
    Boolean::class.javaObjectType, emptySet(), "showConditions"
  )

  /**
   * Volatile, so a constructor found by one thread is seen by others; racing threads may each look
   * it up and store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<TravelAtAGlanceModuleAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TravelAtAGlanceModuleAdapter)"

  override fun fromJson(reader: JsonReader): TravelAtAGlanceModuleAdapter {
    var type: String? = null
    var id: String? = null
    var name: String? = null
    var impl: String? = null
    var analyticsName: String? = null
    var analyticsEvents: ImmutableMap<String, Boolean>? = null
    var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var insightType: String? = null
    var showConditions: Boolean? = null

    // Starts with all bits set; reading the field at position i clears bit i. Reading only _type,
    // for example, leaves 0xFFFFFFFE.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required string throws a JsonDataException naming the key
          // and the reader's path.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "_type", "_type", reader
          )
          mask1 = mask1 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "_id", "_id", reader
          )
          mask1 = mask1 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "_name", "_name", reader
          )
          mask1 = mask1 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "_impl", "_impl", reader
          )
          mask1 = mask1 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          // An explicit null still clears the bit, so it is passed as null rather than being
          // replaced by a default.
          analyticsName = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          viewData =
            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          insightType = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          showConditions = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFBFF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFF800 has bits 0 through 10 cleared, so this branch runs only when all eleven keys
    // appeared. Each required string would have thrown on null, so the !! calls hold.
    if (mask1 == 0xFFFFF800.toInt()) {

      // All parameters with defaults are set, invoke the constructor directly
      return TravelAtAGlanceModuleAdapter(
        type!!,
        id!!,
        name!!,
        impl!!,
        analyticsName,
        analyticsEvents,
        (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        nativeViewDatas,
        title,
        insightType,
        showConditions,
      )
    }

    // Some defaults are missing; use the synthetic defaults constructor
    var localConstructor = constructorRef
    // In this path, every bit still set marks a key that was absent, and the synthetic constructor
    // uses that parameter's default. If only showConditions was missing, bit 10 stays set and the
    // mask is 0xFFFFFC00.
    if (localConstructor == null) {
      // The parameter list is the primary constructor's types followed by an int mask and the
      // marker type; reflection finds it only if these match the class exactly.
      localConstructor = TravelAtAGlanceModuleAdapter::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        ImmutableMap::class.java,
        ImmutableMap::class.java,
        ImmutableList::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      constructorRef = localConstructor
    }
    // The mask goes in the int slot, and the trailing null fills the marker parameter.
    return localConstructor!!.newInstance(
      type,
      id,
      name,
      impl,
      analyticsName,
      analyticsEvents,
      viewData,
      nativeViewDatas,
      title,
      insightType,
      showConditions,
      mask1,
      null
    )
  }

  /**
   * Accepts only non-null values; a null value throws here, so nullable uses must wrap this
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: TravelAtAGlanceModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as the options table, though fromJson reads them in any
    // order.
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
    nullableImmutableMapOfStringBooleanAdapter.toJson(
      writer,
      value_._analyticsEvents
    )
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(
      writer, value_._viewData
    )
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(
      writer, value_._nativeViewDatas
    )
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("insightType")
    nullableStringAdapter.toJson(writer, value_.insightType)
    writer.name("showConditions")
    nullableBooleanAdapter.toJson(writer, value_.showConditions)
    writer.endObject()
  }
}
