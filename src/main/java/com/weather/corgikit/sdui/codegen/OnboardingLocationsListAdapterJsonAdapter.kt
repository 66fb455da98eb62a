/*
 * Converts OnboardingLocationsListAdapter values to and from JSON objects with Moshi. fromJson
 * walks the object's keys once. It matches each key against a fixed name table and decodes the
 * value with one of the per-type delegate adapters built in the constructor, while a bitmask
 * records which of the first eight properties appeared. After the object closes, it calls the
 * primary constructor directly when all eight were seen. Otherwise it calls the Kotlin defaults
 * constructor through cached reflection, so missing ones take their declared defaults. toJson
 * writes every property back under the same names in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingLocationsDataSource
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Holds one delegate adapter per distinct property type, resolved once from the Moshi instance at
 * construction and reused by every fromJson and toJson call.
 */
class OnboardingLocationsListAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnboardingLocationsListAdapter>() {
  /**
   * Name table for selectName. Each key's position is the index matched in fromJson's when
   * branches, so inserting or reordering names here shifts every branch and the mask bits 0x1
   * through 0x80 tied to indices 0 to 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "addLocationText",
      "addAnotherLocationText", "editAnotherLocationText", "editLocationText",
      "favoritePlacesTitle", "homeText", "leftHeaderButtonText", "rightHeaderButtonText",
      "otherText", "locationErrorMsg", "workText", "searchPlaceHolderText", "toastConfiguration",
      "dataSource")

  /**
   * Serves every non-null String property, not only _type; the last argument only names a property
   * in lookup error messages. Moshi's String adapter returns null on JSON null, so each caller
   * adds its own ?: throw to reject it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Same String type as stringAdapter; the nullable Kotlin type alone lets _analyticsName keep a
   * JSON null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean is requested as its boxed class because a generic map value cannot be a primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?>
      = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Decodes a two-level string-keyed map; the Java type carries no nullability, so the inner
   * values' nullability exists only in the Kotlin declaration.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
          Types.newParameterizedType(
              ImmutableMap::class.java,
              String::class.java,
              Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                  String::class.java)),
          emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * Non-null target type: a JSON null for toastConfiguration is rejected by the ?: throw in
   * fromJson, not by this adapter.
   */
  private val toastConfigurationAdapter: JsonAdapter<ToastConfiguration> =
      moshi.adapter(ToastConfiguration::class.java, emptySet(), "toastConfiguration")

  /**
   * Non-null list; each element is decoded by whatever adapter Moshi resolves for
   * OnboardingLocationsDataSource.
   */
  private val immutableListOfOnboardingLocationsDataSourceAdapter:
      JsonAdapter<ImmutableList<OnboardingLocationsDataSource>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      OnboardingLocationsDataSource::class.java), emptySet(), "dataSource")

  @Volatile
  private var constructorRef: Constructor<OnboardingLocationsListAdapter>? = null

  /**
   * Fixed label for debugging output; 52 is only the builder's starting capacity.
   */
  override fun toString(): String =
      buildString(52) {
        append("GeneratedJsonAdapter(").append("OnboardingLocationsListAdapter").append(')')
      }

  /**
   * Each property starts as null so that absence can be told apart from a value. Required
   * properties are checked only after the whole object is read, so a JSON null inside the loop is
   * reported before any missing property.
   */
  override fun fromJson(reader: JsonReader): OnboardingLocationsListAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var addLocationText: String? = null
    var addAnotherLocationText: String? = null
    var editAnotherLocationText: String? = null
    var editLocationText: String? = null
    var favoritePlacesTitle: String? = null
    var homeText: String? = null
    var leftHeaderButtonText: String? = null
    var rightHeaderButtonText: String? = null
    var otherText: String? = null
    var locationErrorMsg: String? = null
    var workText: String? = null
    var searchPlaceHolderText: String? = null
    var toastConfiguration: ToastConfiguration? = null
    var dataSource: ImmutableList<OnboardingLocationsDataSource>? = null
    // Bit i stands for property index i, from 0 to 7, the properties with defaults. Starting at -1
    // sets all bits, and each present property clears its bit; bits 8 and up are never cleared.
    // Example: all but _analyticsEvents present leaves 0xffffff20.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; its bit is already clear, so the mask does
      // not change.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next selectName would read the
          // value as a key.
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // The bit is cleared only after a non-null value is assigned, so a cleared bit for
          // indices 0 to 3 guarantees the variable holds a String.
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
          // A JSON null is kept and still clears bit 0x10, so an explicit null overrides the
          // declared default instead of triggering it.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // Only the outer map is tracked by the mask; null strings inside the inner maps pass
          // through unchanged.
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          // Properties from index 8 on have no mask bit. An explicit JSON null throws here, and
          // absence is caught after the loop by missingProperty.
          addLocationText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addLocationText", "addLocationText", reader)
        }
        9 -> {
          addAnotherLocationText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addAnotherLocationText", "addAnotherLocationText", reader)
        }
        10 -> {
          editAnotherLocationText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("editAnotherLocationText", "editAnotherLocationText",
              reader)
        }
        11 -> {
          editLocationText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("editLocationText", "editLocationText", reader)
        }
        12 -> {
          favoritePlacesTitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("favoritePlacesTitle", "favoritePlacesTitle", reader)
        }
        13 -> {
          homeText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("homeText", "homeText", reader)
        }
        14 -> {
          leftHeaderButtonText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("leftHeaderButtonText", "leftHeaderButtonText", reader)
        }
        15 -> {
          rightHeaderButtonText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rightHeaderButtonText", "rightHeaderButtonText", reader)
        }
        16 -> {
          otherText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("otherText", "otherText", reader)
        }
        17 -> {
          locationErrorMsg = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("locationErrorMsg", "locationErrorMsg", reader)
        }
        18 -> {
          workText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("workText", "workText", reader)
        }
        19 -> {
          searchPlaceHolderText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("searchPlaceHolderText", "searchPlaceHolderText", reader)
        }
        20 -> {
          // Follows the same null rule as the text fields; the nested object is read completely by
          // its own adapter before the loop continues.
          toastConfiguration = toastConfigurationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("toastConfiguration", "toastConfiguration", reader)
        }
        21 -> {
          // An empty JSON array still counts as present; only null or absence is rejected.
          dataSource = immutableListOfOnboardingLocationsDataSourceAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dataSource", "dataSource", reader)
        }
      }
    }
    // Consumes the closing brace, so the reader sits just past this object when fromJson returns.
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all cleared, so every defaulted property was present and no
    // reflection is needed. Example: missing only _id leaves 0xffffff02, which fails this test and
    // takes the reflective path below.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return OnboardingLocationsListAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        addLocationText = addLocationText ?: throw Util.missingProperty("addLocationText",
            "addLocationText", reader),
        addAnotherLocationText = addAnotherLocationText ?: throw
            Util.missingProperty("addAnotherLocationText", "addAnotherLocationText", reader),
        editAnotherLocationText = editAnotherLocationText ?: throw
            Util.missingProperty("editAnotherLocationText", "editAnotherLocationText", reader),
        editLocationText = editLocationText ?: throw Util.missingProperty("editLocationText",
            "editLocationText", reader),
        favoritePlacesTitle = favoritePlacesTitle ?: throw
            Util.missingProperty("favoritePlacesTitle", "favoritePlacesTitle", reader),
        homeText = homeText ?: throw Util.missingProperty("homeText", "homeText", reader),
        leftHeaderButtonText = leftHeaderButtonText ?: throw
            Util.missingProperty("leftHeaderButtonText", "leftHeaderButtonText", reader),
        rightHeaderButtonText = rightHeaderButtonText ?: throw
            Util.missingProperty("rightHeaderButtonText", "rightHeaderButtonText", reader),
        otherText = otherText ?: throw Util.missingProperty("otherText", "otherText", reader),
        locationErrorMsg = locationErrorMsg ?: throw
            Util.missingProperty("locationErrorMsg", "locationErrorMsg", reader),
        workText = workText ?: throw Util.missingProperty("workText", "workText", reader),
        searchPlaceHolderText = searchPlaceHolderText ?: throw
            Util.missingProperty("searchPlaceHolderText", "searchPlaceHolderText", reader),
        toastConfiguration = toastConfiguration ?: throw
            Util.missingProperty("toastConfiguration", "toastConfiguration", reader),
        dataSource = dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader)
      )
    }
    // The parameter list is the 22 property types, then the Int mask and the marker type. If the
    // class's constructor parameters change in count, order or type, this lookup throws
    // NoSuchMethodException.
    val _constructor = constructorRef ?:
        OnboardingLocationsListAdapter::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        ToastConfiguration::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Passes the possibly null values for indices 0 to 7 unchanged; for each index whose mask bit
    // is still set, the defaults constructor ignores the argument and uses the declared default.
    // Required properties are still checked here, so a missing one throws before construction.
    // Exceptions thrown by the constructor itself arrive wrapped in InvocationTargetException.
    return _constructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        _nativeViewDatas,
        addLocationText ?: throw Util.missingProperty("addLocationText", "addLocationText", reader),
        addAnotherLocationText ?: throw
            Util.missingProperty("addAnotherLocationText", "addAnotherLocationText", reader),
        editAnotherLocationText ?: throw
            Util.missingProperty("editAnotherLocationText", "editAnotherLocationText", reader),
        editLocationText ?: throw Util.missingProperty("editLocationText", "editLocationText",
            reader),
        favoritePlacesTitle ?: throw
            Util.missingProperty("favoritePlacesTitle", "favoritePlacesTitle", reader),
        homeText ?: throw Util.missingProperty("homeText", "homeText", reader),
        leftHeaderButtonText ?: throw
            Util.missingProperty("leftHeaderButtonText", "leftHeaderButtonText", reader),
        rightHeaderButtonText ?: throw
            Util.missingProperty("rightHeaderButtonText", "rightHeaderButtonText", reader),
        otherText ?: throw Util.missingProperty("otherText", "otherText", reader),
        locationErrorMsg ?: throw Util.missingProperty("locationErrorMsg", "locationErrorMsg",
            reader),
        workText ?: throw Util.missingProperty("workText", "workText", reader),
        searchPlaceHolderText ?: throw
            Util.missingProperty("searchPlaceHolderText", "searchPlaceHolderText", reader),
        toastConfiguration ?: throw
            Util.missingProperty("toastConfiguration", "toastConfiguration", reader),
        dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader),
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes all 22 properties in the order of the name table; the keys match what fromJson reads,
   * so a written object reads back into an equal set of values.
   */
  override fun toJson(writer: JsonWriter, value_: OnboardingLocationsListAdapter?) {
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
    // Null values for nullable properties become JSON null, which the writer may drop along with
    // the name when serializeNulls is off.
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("addLocationText")
    stringAdapter.toJson(writer, value_.addLocationText)
    writer.name("addAnotherLocationText")
    stringAdapter.toJson(writer, value_.addAnotherLocationText)
    writer.name("editAnotherLocationText")
    stringAdapter.toJson(writer, value_.editAnotherLocationText)
    writer.name("editLocationText")
    stringAdapter.toJson(writer, value_.editLocationText)
    writer.name("favoritePlacesTitle")
    stringAdapter.toJson(writer, value_.favoritePlacesTitle)
    writer.name("homeText")
    stringAdapter.toJson(writer, value_.homeText)
    writer.name("leftHeaderButtonText")
    stringAdapter.toJson(writer, value_.leftHeaderButtonText)
    writer.name("rightHeaderButtonText")
    stringAdapter.toJson(writer, value_.rightHeaderButtonText)
    writer.name("otherText")
    stringAdapter.toJson(writer, value_.otherText)
    writer.name("locationErrorMsg")
    stringAdapter.toJson(writer, value_.locationErrorMsg)
    writer.name("workText")
    stringAdapter.toJson(writer, value_.workText)
    writer.name("searchPlaceHolderText")
    stringAdapter.toJson(writer, value_.searchPlaceHolderText)
    writer.name("toastConfiguration")
    // Delegates the nested object to its own adapter, which writes it as a value inside this
    // object.
    toastConfigurationAdapter.toJson(writer, value_.toastConfiguration)
    writer.name("dataSource")
    immutableListOfOnboardingLocationsDataSourceAdapter.toJson(writer, value_.dataSource)
    // Closes the object opened above; each name call must be followed by exactly one value, or the
    // writer's nesting goes out of balance.
    writer.endObject()
  }
}
