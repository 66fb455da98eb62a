/*
 * Converts DateTimePickerModalAdapter to and from JSON with Moshi. fromJson matches each key
 * against options and reads its value through one of the field adapters built in the constructor.
 * It records in mask0 which of the first eight properties appeared, and throws when title,
 * saveButtonText or dateTimeType is absent or null. When all eight appeared it calls the
 * constructor directly; otherwise it looks up the synthetic defaults constructor, caches it in
 * constructorRef and passes mask0 so that absent properties take their defaults. toJson writes all
 * eleven properties back in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimeType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
internal class DateTimePickerModalAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DateTimePickerModalAdapter>() {
  /**
   * Names are matched by position: selectName returns a key's index in this list, so this order
   * must match the numbered branches in fromJson, and any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName",
      "_analyticsEvents", "_viewData", "_nativeViewDatas", "title", "saveButtonText", "dateTimeType")

  /**
   * One non-null String adapter serves _type, _id, _name, _impl, title and saveButtonText, for
   * both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter<ImmutableMap<String, Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Inner map values are read as nullable String, which is why fromJson casts _viewData to a map
   * of non-null values before the direct constructor call.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, String::class.javaObjectType)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter:
      JsonAdapter<ImmutableList<String>?> =
      moshi.adapter<ImmutableList<String>?>(Types.newParameterizedType(ImmutableList::class.java,
      String::class.java), emptySet(), "_nativeViewDatas")

  private val dateTimeTypeAdapter: JsonAdapter<DateTimeType> = moshi.adapter<DateTimeType>(DateTimeType::class.java,
      emptySet(), "dateTimeType")

  @Volatile
  private var constructorRef: Constructor<DateTimePickerModalAdapter>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DateTimePickerModalAdapter").append(')')
  }

  public override fun fromJson(reader: JsonReader): DateTimePickerModalAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var saveButtonText: String? = null
    var dateTimeType: DateTimeType? = null
    // Bit i stays set while the parameter at position i (_type through _nativeViewDatas, bits 0 to
    // 7) has not been seen, and a set bit later tells the defaults constructor to use that
    // parameter's default. Starting from -1 sets all 32 bits, and the upper 24 are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are skipped so the reader stays positioned on the next
          // key.
          reader.skipValue()
        }
        0 -> {
          // _type was null! Wrap in .nullSafe() to read nullable values.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // A repeated key overwrites the earlier value, and clearing a bit that is already clear
          // changes nothing.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // _id was null! Wrap in .nullSafe() to read nullable values.
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // _name was null! Wrap in .nullSafe() to read nullable values.
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // _impl was null! Wrap in .nullSafe() to read nullable values.
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // `_analyticsName` is a nullable type, so calling `nullSafe()` on its adapter is
          // superfluous. Elide the extra `peekJson` call.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // present and is passed as null rather than replaced by the default.
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          // `_analyticsEvents` is a nullable type, so calling `nullSafe()` on its adapter is
          // superfluous. Elide the extra `peekJson` call.
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          // `_viewData` is a nullable type, so calling `nullSafe()` on its adapter is superfluous.
          // Elide the extra `peekJson` call.
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          // `_nativeViewDatas` is a nullable type, so calling `nullSafe()` on its adapter is
          // superfluous. Elide the extra `peekJson` call.
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        // title, saveButtonText and dateTimeType have no mask bit because they are required; their
        // presence is checked only after the object is closed.
        8 -> {
          // title was null! Wrap in .nullSafe() to read nullable values.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        9 -> {
          // saveButtonText was null! Wrap in .nullSafe() to read nullable values.
          saveButtonText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("saveButtonText", "saveButtonText", reader)
        }
        10 -> {
          // dateTimeType was null! Wrap in .nullSafe() to read nullable values.
          dateTimeType = dateTimeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTimeType",
              "dateTimeType", reader)
        }
      }
    }
    reader.endObject()
    // 0xffffff00 is the value once bits 0 to 7 are all cleared. Example: if only _analyticsName is
    // missing, mask0 is 0xffffff10, so this test fails and the reflective path below runs with bit
    // 4 set.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with reflection-default values are present, so we can invoke the
      // constructor directly.
      @Suppress("UNCHECKED_CAST")
      return DateTimePickerModalAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        saveButtonText = saveButtonText ?: throw Util.missingProperty("saveButtonText",
            "saveButtonText", reader),
        dateTimeType = dateTimeType ?: throw Util.missingProperty("dateTimeType", "dateTimeType",
            reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<DateTimePickerModalAdapter> =
        this.constructorRef ?: DateTimePickerModalAdapter::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
        ImmutableList::class.java, String::class.java, String::class.java,
        DateTimeType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored so that later calls skip getDeclaredConstructor.
        this.constructorRef = it
      }
    // Arguments follow the parameter order given to getDeclaredConstructor: the eleven properties,
    // then mask0 as the Int bit mask, then null in the DEFAULT_CONSTRUCTOR_MARKER slot. Absent
    // properties are passed as null here and are replaced by defaults wherever their mask bit is
    // set.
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
      saveButtonText ?: throw Util.missingProperty("saveButtonText", "saveButtonText", reader),
      dateTimeType ?: throw Util.missingProperty("dateTimeType", "dateTimeType", reader),
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DateTimePickerModalAdapter?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, even when its value is null, using the same names as
    // options, so fromJson can read the output back into the same properties.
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
    writer.name("saveButtonText")
    stringAdapter.toJson(writer, value_.saveButtonText)
    writer.name("dateTimeType")
    dateTimeTypeAdapter.toJson(writer, value_.dateTimeType)
    writer.endObject()
  }
}
