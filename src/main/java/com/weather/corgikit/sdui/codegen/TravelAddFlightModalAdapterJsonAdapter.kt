/*
 * Converts JSON objects to and from TravelAddFlightModalAdapter with Moshi, using eighteen fixed
 * property names. The delegate adapters for each value type are fetched once from the Moshi
 * instance during construction, and every property of that type shares them. fromJson reads each
 * known key into a local variable, clears that key's bit in an int mask, and ignores unknown keys.
 * Once the object closes, the mask decides between the primary constructor and a defaults
 * constructor that is looked up by reflection and cached in a volatile field. toJson writes every
 * property back in the same order as the name table.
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
 * The Moshi instance is needed only while the fields initialise; the adapter keeps no reference to
 * it afterwards.
 */
public class TravelAddFlightModalAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<TravelAddFlightModalAdapter>() {
  /**
   * Each name's position is the index that selectName returns. That index must match both the when
   * branch and the mask bit for the property, so reordering this list without the branches would
   * assign values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id",
      "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas",
      "title", "airlineLabel", "airlinePlaceholder", "flightNumberLabel", "flightNumberPlaceholder",
      "scanBoardingPassText", "dateLabel", "datePlaceholder", "dateHelperText", "nextButtonText")

  /**
   * Serves the four underscore-prefixed identifiers that may not be null; fromJson turns a JSON
   * null read through it into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName and the ten modal text properties, all of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
          String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Reads _viewData as a string-keyed map of maps whose inner values are typed here as nullable
   * strings.
   */
  private val
      nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
          String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
          String::class.java, String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
          String::class.java), emptySet(), "_nativeViewDatas")

  /**
   * Starts null and is filled the first time an object with missing properties is parsed. Two
   * threads racing here each look up the same constructor and store equivalent results, so no lock
   * is used.
   */
  @Volatile
  private var constructorRef: Constructor<TravelAddFlightModalAdapter>? = null

  /**
   * The 49 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TravelAddFlightModalAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): TravelAddFlightModalAdapter {
      var _type: String? = null
      var _id: String? = null
      var _name: String? = null
      var _impl: String? = null
      var _analyticsName: String? = null
      var _analyticsEvents: ImmutableMap<String, Boolean>? = null
      var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
      var _nativeViewDatas: ImmutableList<String>? = null
      var title: String? = null
      var airlineLabel: String? = null
      var airlinePlaceholder: String? = null
      var flightNumberLabel: String? = null
      var flightNumberPlaceholder: String? = null
      var scanBoardingPassText: String? = null
      var dateLabel: String? = null
      var datePlaceholder: String? = null
      var dateHelperText: String? = null
      var nextButtonText: String? = null
      // Starts with all 32 bits set. Bit n is cleared when the name at index n in options is read,
      // so after parsing, any set bit among the low 18 marks a property absent from the JSON.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // An unknown key is consumed along with its whole value, nested or not, so extra
            // fields do not break parsing.
            reader.skipValue()
          }
          0 -> {
            // A _type that is present but null fails at once, with the JSON path in the error. A
            // missing _type only leaves bit 0 set, so the constructor default applies.
            _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
                reader)
            mask0 = mask0 and 0x1.inv()
          }
          1 -> {
            _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
            mask0 = mask0 and 0x2.inv()
          }
          2 -> {
            _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
                reader)
            mask0 = mask0 and 0x4.inv()
          }
          3 -> {
            _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
                reader)
            mask0 = mask0 and 0x8.inv()
          }
          4 -> {
            // The bit is cleared even when the value is JSON null, so an explicit null overrides
            // the constructor default instead of falling back to it.
            _analyticsName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x10.inv()
          }
          5 -> {
            _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x20.inv()
          }
          6 -> {
            _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x40.inv()
          }
          7 -> {
            _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x80.inv()
          }
          8 -> {
            title = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x100.inv()
          }
          9 -> {
            airlineLabel = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x200.inv()
          }
          10 -> {
            airlinePlaceholder = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x400.inv()
          }
          11 -> {
            flightNumberLabel = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x800.inv()
          }
          12 -> {
            flightNumberPlaceholder = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x1000.inv()
          }
          13 -> {
            scanBoardingPassText = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x2000.inv()
          }
          14 -> {
            dateLabel = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x4000.inv()
          }
          15 -> {
            datePlaceholder = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x8000.inv()
          }
          16 -> {
            dateHelperText = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x10000.inv()
          }
          17 -> {
            nextButtonText = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x20000.inv()
          }
        }
      }
      reader.endObject()
      // The values match only when bits 0 through 17 are all cleared, that is, when every one of
      // the eighteen names appeared; the upper fourteen bits are never touched and stay set. For
      // example, a body missing only "title" leaves bit 8 set, giving 0xfffc0100 and the
      // reflective branch. Reaching this branch implies the four required locals hold non-null
      // values, because a null read for them would have thrown.
      if (mask0 == 0xfffc_0000.toInt()) {
        // All parameters with defaults are set, construct the instance directly.
        return TravelAddFlightModalAdapter(
            _type = _type!!,
            _id = _id!!,
            _name = _name!!,
            _impl = _impl!!, 
            _analyticsName = _analyticsName, 
            _analyticsEvents = _analyticsEvents, 
            _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), 
            _nativeViewDatas = _nativeViewDatas, 
            title = title, 
            airlineLabel = airlineLabel, 
            airlinePlaceholder = airlinePlaceholder, 
            flightNumberLabel = flightNumberLabel, 
            flightNumberPlaceholder = flightNumberPlaceholder, 
            scanBoardingPassText = scanBoardingPassText, 
            dateLabel = dateLabel, 
            datePlaceholder = datePlaceholder, 
            dateHelperText = dateHelperText, 
            nextButtonText = nextButtonText
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<TravelAddFlightModalAdapter> =
            this.constructorRef ?: TravelAddFlightModalAdapter::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
            ImmutableList::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The Kotlin defaults constructor takes the real arguments, then the mask, then a marker
        // argument passed as null. Each set bit makes it use the declared default for that
        // parameter, so the null locals of absent properties are ignored.
        return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName,
            _analyticsEvents, _viewData, _nativeViewDatas, title, airlineLabel, airlinePlaceholder,
            flightNumberLabel, flightNumberPlaceholder, scanBoardingPassText, dateLabel,
            datePlaceholder, dateHelperText, nextButtonText, mask0, null)
      }
  }

  public override fun toJson(writer: JsonWriter, value_: TravelAddFlightModalAdapter?): Unit {
      // A null value is rejected rather than written as JSON null; callers that need null output
      // must wrap the adapter with nullSafe().
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every property is written, including null ones, and the writer's serializeNulls setting
      // decides whether those nulls appear in the output. Names go out in options order.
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
      // Writes the nested map through the same nullable-inner-value adapter that fromJson uses, so
      // reading and writing _viewData stay symmetric.
      nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
          value_._viewData)
      writer.name("_nativeViewDatas")
      nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
      writer.name("title")
      nullableStringAdapter.toJson(writer, value_.title)
      writer.name("airlineLabel")
      nullableStringAdapter.toJson(writer, value_.airlineLabel)
      writer.name("airlinePlaceholder")
      nullableStringAdapter.toJson(writer, value_.airlinePlaceholder)
      writer.name("flightNumberLabel")
      nullableStringAdapter.toJson(writer, value_.flightNumberLabel)
      writer.name("flightNumberPlaceholder")
      nullableStringAdapter.toJson(writer, value_.flightNumberPlaceholder)
      writer.name("scanBoardingPassText")
      nullableStringAdapter.toJson(writer, value_.scanBoardingPassText)
      writer.name("dateLabel")
      nullableStringAdapter.toJson(writer, value_.dateLabel)
      writer.name("datePlaceholder")
      nullableStringAdapter.toJson(writer, value_.datePlaceholder)
      writer.name("dateHelperText")
      nullableStringAdapter.toJson(writer, value_.dateHelperText)
      writer.name("nextButtonText")
      nullableStringAdapter.toJson(writer, value_.nextButtonText)
      writer.endObject()
      }
  }
