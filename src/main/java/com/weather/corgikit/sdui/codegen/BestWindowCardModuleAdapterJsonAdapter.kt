/*
 * Converts between JSON objects and BestWindowCardModuleAdapter instances using Moshi. fromJson
 * matches keys against a fixed name table, decodes each value with a per-type delegate adapter and
 * tracks in a bitmask which of the first eight constructor parameters were present. The
 * constructor is called directly when all eight were read; otherwise it is called reflectively
 * through a cached defaults constructor. toJson writes the same thirteen keys in the table's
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
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class BestWindowCardModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BestWindowCardModuleAdapter>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "headerLabel",
      "factorsTitle", "rainChartTitle", "factorsExplanation", "comfortThresholdExplanation")

  /**
   * Non-null delegate used only for _type, _id, _name and _impl, so an explicit JSON null for any
   * of them fails instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "_type")

  /**
   * Shared by _analyticsName and the five text fields, all of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter<ImmutableMap<String,
      Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Inner map values are decoded as nullable strings, so null entries inside each nested object
   * are accepted.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter<ImmutableList<String>?>(Types.newParameterizedType(ImmutableList::class.java,
      String::class.java), emptySet(), "_nativeViewDatas")

  /**
   * Caches the reflective constructor lookup; a concurrent first call at worst repeats the lookup
   * and stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BestWindowCardModuleAdapter>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(BestWindowCardModuleAdapter)"

  /**
   * Reads one JSON object. A key repeated in the input overwrites the earlier value, so the last
   * occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): BestWindowCardModuleAdapter {
    reader.beginObject()
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var headerLabel: String? = null
    var factorsTitle: String? = null
    var rainChartTitle: String? = null
    var factorsExplanation: String? = null
    var comfortThresholdExplanation: String? = null
    // Starts with every bit set; reading key index n (0 to 7) clears bit n, while keys 8 to 12
    // never touch this mask.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // 0xfffffffe has only bit 0 clear, so this clears the bit for _type; the later masks
          // clear bits 1 through 7 in the same way.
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
          // Unlike the four required keys, a null here still clears the bit, so an explicit null
          // counts as present and replaces any default.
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
        // These five keys are stored without updating mask0, so their presence never affects which
        // constructor path is taken.
        8 -> headerLabel = nullableStringAdapter.fromJson(reader)
        9 -> factorsTitle = nullableStringAdapter.fromJson(reader)
        10 -> rainChartTitle = nullableStringAdapter.fromJson(reader)
        11 -> factorsExplanation = nullableStringAdapter.fromJson(reader)
        12 -> comfortThresholdExplanation = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Keys not in the name table are consumed together with their whole value and ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equals 0xffffff00 only when bits 0 to 7 were all cleared. For example, if the input
    // lacks _analyticsName and _viewData, bits 4 and 6 stay set, mask0 is 0xffffff50 and the
    // reflective path runs. On the direct path the !! cannot fail, because the required keys clear
    // their bits only after reading a non-null value.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BestWindowCardModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = _nativeViewDatas,
          headerLabel = headerLabel,
          factorsTitle = factorsTitle,
          rainChartTitle = rainChartTitle,
          factorsExplanation = factorsExplanation,
          comfortThresholdExplanation = comfortThresholdExplanation
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BestWindowCardModuleAdapter> =
          this.constructorRef ?: BestWindowCardModuleAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
          ImmutableList::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The parameter list must match the class's constructor order, followed by the int mask
          // and the marker argument.
          this.constructorRef = it
        }
      // Missing required keys are passed as null here, and Kotlin's defaults constructor
      // substitutes a default wherever the matching mask bit is still set.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          headerLabel,
          factorsTitle,
          rainChartTitle,
          factorsExplanation,
          comfortThresholdExplanation,
          mask0,
          null
      )
    }
  }

  /**
   * Top-level null is rejected; wrapping with nullSafe() is the way to write a nullable value.
   */
  public override fun toJson(writer: JsonWriter, value_: BestWindowCardModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in table order; whether null-valued keys appear depends on the writer's
    // serializeNulls setting.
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
    writer.name("headerLabel")
    nullableStringAdapter.toJson(writer, value_.headerLabel)
    writer.name("factorsTitle")
    nullableStringAdapter.toJson(writer, value_.factorsTitle)
    writer.name("rainChartTitle")
    nullableStringAdapter.toJson(writer, value_.rainChartTitle)
    writer.name("factorsExplanation")
    nullableStringAdapter.toJson(writer, value_.factorsExplanation)
    writer.name("comfortThresholdExplanation")
    nullableStringAdapter.toJson(writer, value_.comfortThresholdExplanation)
    writer.endObject()
  }
}
