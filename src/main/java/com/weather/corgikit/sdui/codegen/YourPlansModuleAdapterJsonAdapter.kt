/*
 * Converts YourPlansModuleAdapter objects to and from JSON objects with 27 fixed keys, using
 * Moshi. The constructor builds one delegate adapter for each value type, and fromJson and toJson
 * both use them. While reading, fromJson keeps each value in a local and clears one bit of mask0
 * for each key it sees. If every key was seen, it calls the primary constructor directly.
 * Otherwise it calls the synthetic defaults constructor through reflection, with the mask, so that
 * Kotlin fills in the keys that were missing. The constructor found by reflection is cached in
 * constructorRef, so the lookup runs only on the first partial object.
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

//region YourPlansModuleAdapterJsonAdapter_
public class YourPlansModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<YourPlansModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns. The when branches in
   * fromJson rely on that index, and so do the mask bits, since index i clears bit i. Reordering,
   * inserting or removing a name without updating both breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title", "seeAllLabel", "learnMoreLabel", "emptyStateBody", "addActivityTitle", "addActivityBody", "addTripTitle", "addTripBody", "placement", "windowHours", "maxCards", "seeAllTap", "learnMoreTap", "addActivityTap", "addTripTap", "activityCard", "flightCard", "eventCard", "flightReturnCard")

  /**
   * Shared by the four required string keys. The third argument is only the field name Moshi uses
   * in error messages. If Moshi cannot build an adapter for a type, these initializers throw and
   * the adapter is never constructed.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

  /**
   * Shared by every optional string key, not only _analyticsName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * Shared by windowHours and maxCards, so both are read as Double; for example, a JSON value of 3
   * for maxCards is read as 3.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "windowHours")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(), "seeAllTap")

  @Volatile
  private var constructorRef: Constructor<YourPlansModuleAdapter>? = null

  /**
   * The capacity 44 matches the length of the built text,
   * "GeneratedJsonAdapter(YourPlansModuleAdapter)".
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("YourPlansModuleAdapter").append(')') }

  /**
   * A value left null means its key never appeared, or appeared with an explicit null for an
   * optional field. mask0 tells these two cases apart.
   */
  public override fun fromJson(reader: JsonReader): YourPlansModuleAdapter {
    var _type_: String? = null
    var _id_: String? = null
    var _name_: String? = null
    var _impl_: String? = null
    var _analyticsName_: String? = null
    var _analyticsEvents_: ImmutableMap<String, Boolean>? = null
    var _viewData_: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var _nativeViewDatas_: ImmutableList<String>? = null
    var title: String? = null
    var seeAllLabel: String? = null
    var learnMoreLabel: String? = null
    var emptyStateBody: String? = null
    var addActivityTitle: String? = null
    var addActivityBody: String? = null
    var addTripTitle: String? = null
    var addTripBody: String? = null
    var placement: String? = null
    var windowHours: Double? = null
    var maxCards: Double? = null
    var seeAllTap: ImmutableList<Action>? = null
    var learnMoreTap: ImmutableList<Action>? = null
    var addActivityTap: ImmutableList<Action>? = null
    var addTripTap: ImmutableList<Action>? = null
    var activityCard: ImmutableList<Action>? = null
    var flightCard: ImmutableList<Action>? = null
    var eventCard: ImmutableList<Action>? = null
    var flightReturnCard: ImmutableList<Action>? = null
    // Starts with all 32 bits set. Each key that is read clears its own bit, and a set bit later
    // tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next name against options and returns its index, or -1 if the name
      // is not there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value after an unknown name has to be consumed too, or the reader would be out of
          // step at the next name.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required key throws at once, naming the key and the reader's path.
          // If the key is simply absent, nothing fails here; the default covers it later.
          _type_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0. The same key appearing twice overwrites the earlier value, and the bit
          // stays cleared.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null still clears the bit. The object therefore gets null for this field,
          // not the constructor's default.
          _analyticsName_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents_ = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData_ = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          _nativeViewDatas_ = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          seeAllLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          learnMoreLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          emptyStateBody = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          addActivityTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          addActivityBody = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          addTripTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          addTripBody = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          placement = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // A non-numeric JSON value makes the Double adapter throw, which aborts the whole read.
          windowHours = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          maxCards = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          // Each of the eight action keys is decoded with the same list-of-Action adapter. How
          // each Action is read depends on the Action adapter Moshi supplies.
          seeAllTap = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          learnMoreTap = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          addActivityTap = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          addTripTap = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          activityCard = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          flightCard = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          eventCard = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          flightReturnCard = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
      }
    }
    // Fails if the object is not properly closed. This leaves the reader just past this object for
    // whoever called it.
    reader.endObject()
    // Keys 0 to 26 clear bits 0 to 26, so only the top five bits remain set, giving 0xf8000000,
    // when every key appeared. For example, reading only _type and title leaves mask0 =
    // 0xfffffefe, so the code falls through to the reflective path below.
    if (mask0 == 0xf8000000.toInt()) {
      // All parameters with default values are present, so the primary constructor can be used.
      return YourPlansModuleAdapter(
        _type = _type_ as String,
        _id = _id_ as String,
        _name = _name_ as String,
        _impl = _impl_ as String,
        _analyticsName = _analyticsName_,
        _analyticsEvents = _analyticsEvents_,
        _viewData = _viewData_,
        _nativeViewDatas = _nativeViewDatas_,
        title = title,
        seeAllLabel = seeAllLabel,
        learnMoreLabel = learnMoreLabel,
        emptyStateBody = emptyStateBody,
        addActivityTitle = addActivityTitle,
        addActivityBody = addActivityBody,
        addTripTitle = addTripTitle,
        addTripBody = addTripBody,
        placement = placement,
        windowHours = windowHours,
        maxCards = maxCards,
        seeAllTap = seeAllTap,
        learnMoreTap = learnMoreTap,
        addActivityTap = addActivityTap,
        addTripTap = addTripTap,
        activityCard = activityCard,
        flightCard = flightCard,
        eventCard = eventCard,
        flightReturnCard = flightReturnCard
      )
    }
    // Looks up the constructor Kotlin generates for default arguments. Its parameter list is the
    // 27 field types, then an Int bitmask and a DefaultConstructorMarker. The types must match the
    // class's primary constructor parameters exactly, or getDeclaredConstructor throws
    // NoSuchMethodException.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<YourPlansModuleAdapter> =
        this.constructorRef ?: YourPlansModuleAdapter::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
        ImmutableList::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Double::class.javaObjectType,
        Double::class.javaObjectType, ImmutableList::class.java, ImmutableList::class.java,
        ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
        ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor on the first lookup so later calls skip reflection.
        this.constructorRef = it
      }
    // The arguments must follow the constructor's parameter order. Missing required strings are
    // passed as null, which is allowed because their mask bits are still set, so defaults replace
    // them. The marker argument is always null.
    return localConstructor.newInstance(
      _type_,
      _id_,
      _name_,
      _impl_,
      _analyticsName_,
      _analyticsEvents_,
      _viewData_,
      _nativeViewDatas_,
      title,
      seeAllLabel,
      learnMoreLabel,
      emptyStateBody,
      addActivityTitle,
      addActivityBody,
      addTripTitle,
      addTripBody,
      placement,
      windowHours,
      maxCards,
      seeAllTap,
      learnMoreTap,
      addActivityTap,
      addTripTap,
      activityCard,
      flightCard,
      eventCard,
      flightReturnCard,
      mask0,
      null
    )
  }

  /**
   * Writes all 27 keys in the same order as options. A null property is passed to its nullable
   * adapter as null, and the writer's serializeNulls setting decides whether such a key ends up in
   * the output.
   */
  public override fun toJson(writer: JsonWriter, value_: YourPlansModuleAdapter?) {
    if (value_ == null) {
      // This adapter does not accept a null top-level value itself; wrapping it with nullSafe() is
      // how callers write null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    // Reads _type directly; it is declared as a non-null String, so no null check is needed before
    // writing.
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
    // Writes the nested string maps of _viewData through the same adapter that reads them, so the
    // shape written matches what fromJson accepts.
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("seeAllLabel")
    nullableStringAdapter.toJson(writer, value_.seeAllLabel)
    writer.name("learnMoreLabel")
    nullableStringAdapter.toJson(writer, value_.learnMoreLabel)
    writer.name("emptyStateBody")
    nullableStringAdapter.toJson(writer, value_.emptyStateBody)
    writer.name("addActivityTitle")
    nullableStringAdapter.toJson(writer, value_.addActivityTitle)
    writer.name("addActivityBody")
    nullableStringAdapter.toJson(writer, value_.addActivityBody)
    writer.name("addTripTitle")
    nullableStringAdapter.toJson(writer, value_.addTripTitle)
    writer.name("addTripBody")
    nullableStringAdapter.toJson(writer, value_.addTripBody)
    writer.name("placement")
    nullableStringAdapter.toJson(writer, value_.placement)
    writer.name("windowHours")
    // Doubles are written as decimal numbers, so a maxCards of 3 is written as 3.0.
    nullableDoubleAdapter.toJson(writer, value_.windowHours)
    writer.name("maxCards")
    nullableDoubleAdapter.toJson(writer, value_.maxCards)
    writer.name("seeAllTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.seeAllTap)
    writer.name("learnMoreTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.learnMoreTap)
    writer.name("addActivityTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.addActivityTap)
    writer.name("addTripTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.addTripTap)
    writer.name("activityCard")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.activityCard)
    writer.name("flightCard")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.flightCard)
    writer.name("eventCard")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.eventCard)
    writer.name("flightReturnCard")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.flightReturnCard)
    // Closes the object. Each name written above must be followed by exactly one value, or the
    // writer throws an error.
    writer.endObject()
  }
}
//endregion
