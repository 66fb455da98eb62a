/*
 * Decodes and encodes GraphWithInsightModuleAdapter as a JSON object with up to seventeen known
 * keys, reusing one sub-adapter per value type. During fromJson, each key's value lands in a local
 * variable, and mask0 records which of the first seven keys appeared. That mask decides how the
 * object is built: the plain Kotlin constructor when all seven were read, otherwise a reflectively
 * found defaults constructor that fills in the rest. toJson writes every property back in a fixed
 * order, independent of how the object was read.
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
import com.weather.corgikit.sdui.rendernodes.breathing.CategoryIndexRange
import com.weather.corgikit.sdui.rendernodes.graphs.GovernmentAlert
import com.weather.corgikit.sdui.rendernodes.graphs.GraphType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Each sub-adapter below is fetched from the given Moshi once, when the adapter is built, and is
 * reused for every value read or written.
 */
public class GraphWithInsightModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GraphWithInsightModuleAdapter>() {
  /**
   * The index of each name here is the branch number that selectName returns in fromJson, so
   * reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "graphTypes",
      "initiallySelectedIndex", "scale", "yScaleValues", "insightTitle", "hasTabs",
      "hasCurrentCircularBackground", "selectedOptionBackgroundColor", "onGovernmentAlertTap",
      "xAxisTitle")

  /**
   * Serves _type, _id, _name and _impl; since it is non-nullable, a JSON null for any of them
   * makes fromJson throw unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Also shared by insightTitle, selectedOptionBackgroundColor and xAxisTitle, all of which accept
   * JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  /**
   * Non-nullable, so a present graphTypes key with a null value fails at once rather than being
   * treated as missing.
   */
  private val immutableListOfGraphTypeAdapter: JsonAdapter<ImmutableList<GraphType>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, GraphType::class.java),
      emptySet(), "graphTypes")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "initiallySelectedIndex")

  /**
   * Built from MutableMap and MutableList raw types, so Moshi decodes scale into its ordinary Map
   * and List implementations, not immutable collections.
   */
  private val nullableMapOfStringListOfCategoryIndexRangeAdapter:
      JsonAdapter<Map<String, List<CategoryIndexRange>>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Types.newParameterizedType(MutableList::class.java, CategoryIndexRange::class.java)),
      emptySet(), "scale")

  private val nullableMapOfStringListOfStringAdapter:
      JsonAdapter<Map<String, List<String>>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Types.newParameterizedType(MutableList::class.java, String::class.java)), emptySet(),
      "yScaleValues")

  /**
   * Shared by hasTabs and hasCurrentCircularBackground.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasTabs")

  private val nullableGovernmentAlertAdapter: JsonAdapter<GovernmentAlert?> =
      moshi.adapter(GovernmentAlert::class.java, emptySet(), "onGovernmentAlertTap")

  /**
   * Caches the reflectively found defaults constructor so that later decodes with missing
   * defaulted keys skip the lookup; it stays null until the first such decode.
   */
  @Volatile
  private var constructorRef: Constructor<GraphWithInsightModuleAdapter>? = null

  override fun toString(): kotlin.String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GraphWithInsightModuleAdapter").append(')')
  }

  /**
   * Reads one JSON object, keeping the last value when a key repeats and ignoring unknown keys.
   */
  override fun fromJson(reader: JsonReader): GraphWithInsightModuleAdapter {
      var _type: kotlin.String? = null
      var _id: kotlin.String? = null
      var _name: kotlin.String? = null
      var _impl: kotlin.String? = null
      var _analyticsName: kotlin.String? = null
      var _analyticsEvents: ImmutableMap<kotlin.String, kotlin.Boolean>? = null
      var _viewData: ImmutableMap<kotlin.String, ImmutableMap<kotlin.String, kotlin.String?>>? =
          null
      var graphTypes: ImmutableList<GraphType>? = null
      var initiallySelectedIndex: kotlin.Int? = null
      var scale: Map<kotlin.String, List<CategoryIndexRange>>? = null
      var yScaleValues: Map<kotlin.String, List<kotlin.String>>? = null
      var insightTitle: kotlin.String? = null
      var hasTabs: kotlin.Boolean? = null
      var hasCurrentCircularBackground: kotlin.Boolean? = null
      var selectedOptionBackgroundColor: kotlin.String? = null
      var onGovernmentAlertTap: GovernmentAlert? = null
      var xAxisTitle: kotlin.String? = null
      // Starts as all ones, where a set bit means the constructor should use that parameter's
      // default; bits 0 to 6 stand for _type through _viewData in order.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          // Returns -1 for names not in options, which falls through to the skip branch.
          when (reader.selectName(options)) {
          0 -> { _type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_type", "_type",
              reader)
           // For example, if only _type and _id are read, mask0 goes from -1 to 0xfffffffe and
           // then 0xfffffffc, so bits 2 to 6 still ask for the defaults of _name, _impl,
           // _analyticsName, _analyticsEvents and _viewData.
           mask0 = mask0 and 0xfffffffe.toInt() }
          1 -> { _id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id", reader)
           mask0 = mask0 and 0xfffffffd.toInt() }
          2 -> { _name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name", "_name",
              reader)
           mask0 = mask0 and 0xfffffffb.toInt() }
          3 -> { _impl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl", "_impl",
              reader)
           mask0 = mask0 and 0xfffffff7.toInt() }
          4 -> { _analyticsName = nullableStringAdapter.fromJson(reader)
           mask0 = mask0 and 0xffffffef.toInt() }
          5 -> { _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
           mask0 = mask0 and 0xffffffdf.toInt() }
          6 -> { _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
           mask0 = mask0 and 0xffffffbf.toInt() }
          // graphTypes clears no mask bit; its absence is caught only when the object is built,
          // where missingProperty is thrown.
          7 -> { graphTypes = immutableListOfGraphTypeAdapter.fromJson(reader) ?:
              throw unexpectedNull("graphTypes", "graphTypes", reader)
            }
          // This key and the ones after it clear no mask bit, and a JSON null is stored as null.
          8 -> initiallySelectedIndex = nullableIntAdapter.fromJson(reader)
          9 -> scale = nullableMapOfStringListOfCategoryIndexRangeAdapter.fromJson(reader)
          10 -> yScaleValues = nullableMapOfStringListOfStringAdapter.fromJson(reader)
          11 -> insightTitle = nullableStringAdapter.fromJson(reader)
          12 -> hasTabs = nullableBooleanAdapter.fromJson(reader)
          13 -> hasCurrentCircularBackground = nullableBooleanAdapter.fromJson(reader)
          14 -> selectedOptionBackgroundColor = nullableStringAdapter.fromJson(reader)
          15 -> onGovernmentAlertTap = nullableGovernmentAlertAdapter.fromJson(reader)
          16 -> xAxisTitle = nullableStringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // The name and its value must both be consumed so the reader sits at the next key.
            reader.skipValue()
          }
          }
      }
      reader.endObject()
      // 0xffffff80 has exactly bits 0 to 6 cleared, so it matches only when all seven defaulted
      // keys were read; in that case the casts to String cannot fail, because their branches
      // reject null.
      if (mask0 == 0xffffff80.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return GraphWithInsightModuleAdapter(
            _type = _type as kotlin.String,
            _id = _id as kotlin.String,
            _name = _name as kotlin.String,
            _impl = _impl as kotlin.String,
            _analyticsName = _analyticsName,
            _analyticsEvents = _analyticsEvents,
            _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
            graphTypes = graphTypes ?: throw missingProperty("graphTypes", "graphTypes", reader),
            initiallySelectedIndex = initiallySelectedIndex,
            scale = scale,
            yScaleValues = yScaleValues,
            insightTitle = insightTitle,
            hasTabs = hasTabs,
            hasCurrentCircularBackground = hasCurrentCircularBackground,
            selectedOptionBackgroundColor = selectedOptionBackgroundColor,
            onGovernmentAlertTap = onGovernmentAlertTap,
            xAxisTitle = xAxisTitle
        )
      }
      // The parameter types mirror the seventeen constructor arguments in order, followed by the
      // int mask and the marker that the Kotlin defaults constructor takes.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GraphWithInsightModuleAdapter> = this.constructorRef
          ?: GraphWithInsightModuleAdapter::class.java.getDeclaredConstructor(
          kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
          kotlin.String::class.java, kotlin.String::class.java, ImmutableMap::class.java,
          ImmutableMap::class.java, ImmutableList::class.java, kotlin.Int::class.javaObjectType,
          Map::class.java, Map::class.java, kotlin.String::class.java,
          kotlin.Boolean::class.javaObjectType, kotlin.Boolean::class.javaObjectType,
          kotlin.String::class.java, GovernmentAlert::class.java, kotlin.String::class.java,
          kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup result is stored for the next call; the constructor is the same whichever
          // call stores it.
          this.constructorRef = it
          }
      // mask0 is passed as is, so each still-set bit among 0 to 6 makes the constructor ignore the
      // null passed in that position and use its declared default.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          graphTypes ?: throw missingProperty("graphTypes", "graphTypes", reader),
          initiallySelectedIndex,
          scale,
          yScaleValues,
          insightTitle,
          hasTabs,
          hasCurrentCircularBackground,
          selectedOptionBackgroundColor,
          onGovernmentAlertTap,
          xAxisTitle,
          /* DefaultConstructorMask */ mask0,
          /* DefaultConstructorMarker */ null)
  }

  /**
   * Emits all seventeen keys in the same order as options; null-valued properties go through the
   * nullable adapters, and the writer's serializeNulls setting decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value_: GraphWithInsightModuleAdapter?): Unit {
      if (value_ == null) {
        // Only a non-null object can be written; callers that need null output must wrap the
        // adapter.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Unlike fromJson, no mask is involved: properties that held defaults are written out like
      // any other value.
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
      writer.name("graphTypes")
      immutableListOfGraphTypeAdapter.toJson(writer, value_.graphTypes)
      writer.name("initiallySelectedIndex")
      nullableIntAdapter.toJson(writer, value_.initiallySelectedIndex)
      writer.name("scale")
      nullableMapOfStringListOfCategoryIndexRangeAdapter.toJson(writer, value_.scale)
      writer.name("yScaleValues")
      nullableMapOfStringListOfStringAdapter.toJson(writer, value_.yScaleValues)
      writer.name("insightTitle")
      nullableStringAdapter.toJson(writer, value_.insightTitle)
      writer.name("hasTabs")
      nullableBooleanAdapter.toJson(writer, value_.hasTabs)
      writer.name("hasCurrentCircularBackground")
      nullableBooleanAdapter.toJson(writer, value_.hasCurrentCircularBackground)
      writer.name("selectedOptionBackgroundColor")
      nullableStringAdapter.toJson(writer, value_.selectedOptionBackgroundColor)
      writer.name("onGovernmentAlertTap")
      nullableGovernmentAlertAdapter.toJson(writer, value_.onGovernmentAlertTap)
      writer.name("xAxisTitle")
      nullableStringAdapter.toJson(writer, value_.xAxisTitle)
      writer.endObject()
  }
}
