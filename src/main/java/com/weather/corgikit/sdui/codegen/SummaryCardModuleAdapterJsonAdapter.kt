/*
 * Converts SummaryCardModuleAdapter to and from a JSON object, reading each of its eleven
 * properties with a nested adapter taken from the Moshi instance passed in. fromJson matches keys
 * through a fixed option table and stores each value in a local variable. It also clears one bit
 * in a mask for each defaulted property that appears. It then builds the object either with the
 * plain constructor or, when some defaults are needed, through a cached reflective constructor
 * that takes the mask. toJson writes every property in the same order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class SummaryCardModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SummaryCardModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "cardType",
      "pastTripTitle", "onAlertTap")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "_analyticsName")

  /**
   * Boolean must be the boxed object type, because a primitive class cannot be a generic type
   * argument.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), setOf(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), setOf(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      setOf(), "_nativeViewDatas")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      setOf(), "onAlertTap")

  /**
   * The constructor is looked up on first use and then reused. Two threads may each look it up and
   * store it, but both get the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SummaryCardModuleAdapter>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SummaryCardModuleAdapter").append(')') }

  /**
   * Keys may come in any order. A repeated key overwrites the earlier value. Unknown keys are
   * skipped, and an explicit null for a non-null String property throws.
   */
  public override fun fromJson(reader: JsonReader): SummaryCardModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var cardType: String? = null
    var pastTripTitle: String? = null
    var onAlertTap: ImmutableList<Action>? = null
    // All 32 bits start set. Bit i is cleared when defaulted parameter i (0 to 7) is read, so a
    // bit that stays set means "use the default". For example, JSON lacking only _id leaves the
    // mask at 0xffffff02.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // The clear happens only after a successful non-null read, because the line above throws
          // on null.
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
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          // An explicit JSON null still clears the bit, so the property becomes null instead of
          // its default. The same holds for _nativeViewDatas, which would otherwise default to an
          // empty list.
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

        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        // cardType has no default and so no mask bit. A missing key is caught only after the loop,
        // by missingProperty.
        8 -> {
          cardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType",
              "cardType", reader)
        }

        9 -> {
          // With no default, an absent key leaves pastTripTitle null, the same as an explicit
          // null.
          pastTripTitle = nullableStringAdapter.fromJson(reader)
        }

        10 -> {
          onAlertTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips a nested object or array in full.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low eight bits are all zero only if all eight defaulted properties were read. That makes
    // the non-null assertions below hold for the four String ones.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SummaryCardModuleAdapter(
          _type!!,
          _id!!,
          _name!!,
          _impl!!,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          cardType ?: throw Util.missingProperty("cardType", "cardType", reader),
          pastTripTitle,
          onAlertTap
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SummaryCardModuleAdapter> =
          this.constructorRef ?:
          SummaryCardModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, String::class.java, ImmutableList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The parameter list is the eleven property types, then an int mask and a marker.
              // This matches the extra constructor Kotlin provides for classes with default
              // arguments.
              this.constructorRef = it }
      // Parameters whose mask bit is still set get their declared default. The values passed for
      // them here are the unread nulls, and they are ignored. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          cardType ?: throw Util.missingProperty("cardType", "cardType", reader),
          pastTripTitle,
          onAlertTap,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected; handling a null needs the nullSafe wrapper named in the message.
   */
  public override fun toJson(writer: JsonWriter, value_: SummaryCardModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written, including those holding null. Whether a null pair appears in the
    // output depends on the writer's serializeNulls setting.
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
    writer.name("cardType")
    stringAdapter.toJson(writer, value_.cardType)
    writer.name("pastTripTitle")
    nullableStringAdapter.toJson(writer, value_.pastTripTitle)
    writer.name("onAlertTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onAlertTap)
    writer.endObject()
  }
}
