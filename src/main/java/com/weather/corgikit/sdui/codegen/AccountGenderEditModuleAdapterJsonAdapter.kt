/*
 * Converts AccountGenderEditModuleAdapter to and from JSON with Moshi, mapping nineteen JSON names
 * one-to-one onto its constructor parameters. fromJson reads the object into locals and tracks in
 * a bit mask which of the first eight parameters appeared. If all eight appeared, it calls the
 * constructor directly; otherwise it uses Kotlin's default-arguments constructor by reflection, so
 * the missing ones get their defaults. toJson writes the same names in the same order. Child
 * adapters are fetched from the Moshi instance once, at construction, and reused; the only mutable
 * state is the cached reflective constructor.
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

public class AccountGenderEditModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountGenderEditModuleAdapter>() {
  /**
   * selectName returns the position of the matched name in this list, and the when branches in
   * fromJson use those positions as case labels, so reordering or inserting a name here shifts
   * every branch and the mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title",
      "description", "notToSayText", "leftButtonText", "maleGenderText", "otherGenderText",
      "rightButtonText", "femaleGenderText", "whyAskDescription", "whyUseDescription",
      "genderErrorMessage")

  /**
   * This one adapter serves every non-null String property, not only _type; the last argument
   * names the property for error reporting when Moshi resolves it.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType asks for boxed Boolean values, because primitive types cannot be
   * generic type arguments in the map.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?>
      = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * Filled lazily on the first fromJson that lacks one of the eight defaulted fields. Volatile
   * makes the stored reference visible across threads; if two threads race, both look it up and
   * one write wins.
   */
  @Volatile
  private var constructorRef: Constructor<AccountGenderEditModuleAdapter>? = null


  public override fun fromJson(reader: JsonReader): AccountGenderEditModuleAdapter {
      var _type: String? = null
      var _id: String? = null
      var _name: String? = null
      var _impl: String? = null
      var _analyticsName: String? = null
      var _analyticsEvents: ImmutableMap<String, Boolean>? = null
      var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
      var _nativeViewDatas: ImmutableList<String>? = null
      var title: String? = null
      var description: String? = null
      var notToSayText: String? = null
      var leftButtonText: String? = null
      var maleGenderText: String? = null
      var otherGenderText: String? = null
      var rightButtonText: String? = null
      var femaleGenderText: String? = null
      var whyAskDescription: String? = null
      var whyUseDescription: String? = null
      var genderErrorMessage: String? = null
      // Starts with all 32 bits set; bits 0 to 7 stand for parameters 0 to 7, and a set bit tells
      // the defaults constructor to use that parameter's default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Unknown keys are consumed together with their whole value, nested objects included,
            // so extra server fields never fail the parse.
            reader.skipValue()
          }
          0 -> {
            // Present but null is an error for these four, while absence leaves the bit set and
            // falls back to the default.
            _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
                reader)
            // Clears bit 0, for example -1 becomes 0xfffffffe, marking _type as supplied.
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
            // Unlike the four fields above, an explicit JSON null is accepted here and still
            // clears the bit, so null is passed to the constructor instead of the default.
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
          // Positions 8 to 18 carry no mask bit because their parameters have no defaults; absence
          // is caught after the loop by missingProperty.
          8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          9 -> description = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("description", "description", reader)
          10 -> notToSayText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("notToSayText", "notToSayText", reader)
          11 -> leftButtonText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("leftButtonText", "leftButtonText", reader)
          12 -> maleGenderText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("maleGenderText", "maleGenderText", reader)
          13 -> otherGenderText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("otherGenderText", "otherGenderText", reader)
          14 -> rightButtonText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("rightButtonText", "rightButtonText", reader)
          15 -> femaleGenderText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("femaleGenderText", "femaleGenderText", reader)
          16 -> whyAskDescription = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("whyAskDescription", "whyAskDescription", reader)
          17 -> whyUseDescription = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("whyUseDescription", "whyUseDescription", reader)
          18 -> genderErrorMessage = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("genderErrorMessage", "genderErrorMessage", reader)
        }
      }
      // Checks that the object is properly closed before any constructor runs, so a malformed tail
      // throws before an instance is built.
      reader.endObject()
      // Equal only when bits 0 to 7 are all cleared, that is, every defaulted field appeared. If
      // only _type was read, mask0 is 0xfffffffe, which differs, so the reflective branch runs.
      if (mask0 == 0xffffff00.toInt()) {
        // All parameters with defaults are non-null, we can call the constructor
        return AccountGenderEditModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = _viewData,
          _nativeViewDatas = _nativeViewDatas,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          notToSayText = notToSayText ?: throw Util.missingProperty("notToSayText", "notToSayText",
              reader),
          leftButtonText = leftButtonText ?: throw Util.missingProperty("leftButtonText",
              "leftButtonText", reader),
          maleGenderText = maleGenderText ?: throw Util.missingProperty("maleGenderText",
              "maleGenderText", reader),
          otherGenderText = otherGenderText ?: throw Util.missingProperty("otherGenderText",
              "otherGenderText", reader),
          rightButtonText = rightButtonText ?: throw Util.missingProperty("rightButtonText",
              "rightButtonText", reader),
          femaleGenderText = femaleGenderText ?: throw Util.missingProperty("femaleGenderText",
              "femaleGenderText", reader),
          whyAskDescription = whyAskDescription ?: throw Util.missingProperty("whyAskDescription",
              "whyAskDescription", reader),
          whyUseDescription = whyUseDescription ?: throw Util.missingProperty("whyUseDescription",
              "whyUseDescription", reader),
          genderErrorMessage = genderErrorMessage ?: throw Util.missingProperty("genderErrorMessage",
              "genderErrorMessage", reader)
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<AccountGenderEditModuleAdapter> =
            this.constructorRef ?: AccountGenderEditModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the declared parameter order, then the mask, then a null marker that
        // only fills the marker parameter. Nulls for absent defaulted fields are ignored because
        // their bits are still set.
        return localConstructor.newInstance(
          /* _type = */ _type,
          /* _id = */ _id,
          /* _name = */ _name,
          /* _impl = */ _impl,
          /* _analyticsName = */ _analyticsName,
          /* _analyticsEvents = */ _analyticsEvents,
          /* _viewData = */ _viewData,
          /* _nativeViewDatas = */ _nativeViewDatas,
          /* title = */ title ?: throw Util.missingProperty("title", "title", reader),
          /* description = */ description ?: throw Util.missingProperty("description", "description",
              reader),
          /* notToSayText = */ notToSayText ?: throw Util.missingProperty("notToSayText",
              "notToSayText", reader),
          /* leftButtonText = */ leftButtonText ?: throw Util.missingProperty("leftButtonText",
              "leftButtonText", reader),
          /* maleGenderText = */ maleGenderText ?: throw Util.missingProperty("maleGenderText",
              "maleGenderText", reader),
          /* otherGenderText = */ otherGenderText ?: throw Util.missingProperty("otherGenderText",
              "otherGenderText", reader),
          /* rightButtonText = */ rightButtonText ?: throw Util.missingProperty("rightButtonText",
              "rightButtonText", reader),
          /* femaleGenderText = */ femaleGenderText ?: throw Util.missingProperty("femaleGenderText",
              "femaleGenderText", reader),
          /* whyAskDescription = */ whyAskDescription ?: throw Util.missingProperty("whyAskDescription",
              "whyAskDescription", reader),
          /* whyUseDescription = */ whyUseDescription ?: throw Util.missingProperty("whyUseDescription",
              "whyUseDescription", reader),
          /* genderErrorMessage = */ genderErrorMessage ?: throw Util.missingProperty("genderErrorMessage",
              "genderErrorMessage", reader),
          /* mask0 = */ mask0,
          /* constructorMarker = */ null
        )
      }
  }

  /**
   * Output is always the full set of nineteen names in fixed order, regardless of which fields
   * held defaults on input.
   */
  public override fun toJson(writer: JsonWriter, value_: AccountGenderEditModuleAdapter?): Unit {
    // This adapter never writes a top-level null itself; callers needing that wrap it with
    // nullSafe, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    // Goes through the shared non-null String adapter; the same adapter writes every required text
    // field below.
    stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    // The nullable adapters hand null values to the writer, which decides how a null is emitted.
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    // Writes the outer map of inner string maps through one composed adapter, keeping the nesting
    // from _viewData intact.
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("notToSayText")
    stringAdapter.toJson(writer, value_.notToSayText)
    writer.name("leftButtonText")
    stringAdapter.toJson(writer, value_.leftButtonText)
    writer.name("maleGenderText")
    stringAdapter.toJson(writer, value_.maleGenderText)
    writer.name("otherGenderText")
    stringAdapter.toJson(writer, value_.otherGenderText)
    writer.name("rightButtonText")
    stringAdapter.toJson(writer, value_.rightButtonText)
    writer.name("femaleGenderText")
    stringAdapter.toJson(writer, value_.femaleGenderText)
    writer.name("whyAskDescription")
    stringAdapter.toJson(writer, value_.whyAskDescription)
    writer.name("whyUseDescription")
    stringAdapter.toJson(writer, value_.whyUseDescription)
    writer.name("genderErrorMessage")
    stringAdapter.toJson(writer, value_.genderErrorMessage)
    // Closes the object opened at the top; every beginObject needs this matching endObject for the
    // writer to stay balanced.
    writer.endObject()
  }

  /**
   * The capacity 52 is the exact length of the result: 21 characters for the prefix with its
   * parenthesis, 30 for the class name, and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("AccountGenderEditModuleAdapter").append(')')
    }
}
