/*
 * Converts an AddPlacesModalAdapter to and from a JSON object with Moshi, using one child adapter
 * per field type. fromJson reads the fields in any order into local variables. It records in a bit
 * mask which of the first seven fields appeared. It then builds the object either through the
 * plain constructor or, if any of those seven fields were absent, through a reflectively found
 * constructor that fills in their defaults. toJson writes all fourteen fields back in a fixed
 * order.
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
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Generated Moshi JSON adapter for [AddPlacesModalAdapter].
 */
public class AddPlacesModalAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddPlacesModalAdapter>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so the order
   * must match the when branches 0 through 13.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "cancelButtonTitle", "context",
      "placeholderText", "capitalizedRecentsHeader", "toastConfiguration", "noResultsTitle")

  /**
   * One String adapter serves every non-null string field; the field name given here only labels
   * errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Used for _analyticsName, the only string field that accepts JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType is needed because a map can only hold boxed Booleans.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Inner map values are declared as String but typed String? in Kotlin, so null entries can pass
   * through.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val searchContextAdapter: JsonAdapter<SearchContext> =
      moshi.adapter(SearchContext::class.java, emptySet(), "context")

  private val nullableToastConfigurationAdapter: JsonAdapter<ToastConfiguration?> =
      moshi.adapter(ToastConfiguration::class.java, emptySet(), "toastConfiguration")

  @Volatile
  private var constructorRef: Constructor<AddPlacesModalAdapter>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(${"AddPlacesModalAdapter"})"

  /**
   * Throws JsonDataException through Moshi Util when a non-null field is given JSON null or a
   * required field is absent.
   */
  public override fun fromJson(reader: JsonReader): AddPlacesModalAdapter {
    var `_type`: String? = null
    var `_id`: String? = null
    var `_name`: String? = null
    var `_impl`: String? = null
    var `_analyticsName`: String? = null
    var `_analyticsEvents`: ImmutableMap<String, Boolean>? = null
    var `_viewData`: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var cancelButtonTitle: String? = null
    var context: SearchContext? = null
    var placeholderText: String? = null
    var capitalizedRecentsHeader: String? = null
    var toastConfiguration: ToastConfiguration? = null
    var noResultsTitle: String? = null
    // Starts with every bit set; each of the seven defaulted fields clears its own bit (bit 0 for
    // _type up to bit 6 for _viewData) when it is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are skipped along with their whole value, nested objects included, so
          // extra server fields are ignored.
          reader.skipValue()
        }
        0 -> {
          // A present but null _type is an error, while an absent one leaves its bit set and its
          // default applies.
          `_type` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // 0xfffffffe has only bit 0 clear, so this marks _type as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          `_id` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          `_name` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          `_impl` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit JSON null still clears the bit, so the object gets null here, not the
          // constructor default.
          `_analyticsName` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          `_analyticsEvents` = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          `_viewData` =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // From title on, fields have no mask bit; they are required unless they are nullable, as
        // toastConfiguration is.
        7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        8 -> cancelButtonTitle = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cancelButtonTitle", "cancelButtonTitle", reader)
        9 -> context = searchContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context",
            "context", reader)
        10 -> placeholderText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("placeholderText", "placeholderText", reader)
        11 -> capitalizedRecentsHeader = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("capitalizedRecentsHeader", "capitalizedRecentsHeader", reader)
        // If toastConfiguration is absent it stays null and is passed on as null.
        12 -> toastConfiguration = nullableToastConfigurationAdapter.fromJson(reader)
        13 -> noResultsTitle = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("noResultsTitle", "noResultsTitle", reader)
        else -> { }
      }
    }
    // Consumes the closing brace; trailing content after the object is left to the caller.
    reader.endObject()
    // Example: if all seven defaulted fields appear, mask0 goes from -1 to 0xffffff80 (low seven
    // bits clear). If _id is missing, bit 1 stays set, the mask is 0xffffff82, and the reflective
    // path runs.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return AddPlacesModalAdapter(
        _type = `_type` as String,
        _id = `_id` as String,
        _name = `_name` as String,
        _impl = `_impl` as String,
        _analyticsName = `_analyticsName`,
        _analyticsEvents = `_analyticsEvents`,
        _viewData = (`_viewData` as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        cancelButtonTitle = cancelButtonTitle ?: throw
            Util.missingProperty("cancelButtonTitle", "cancelButtonTitle", reader),
        context = context ?: throw Util.missingProperty("context", "context", reader),
        placeholderText = placeholderText ?: throw
            Util.missingProperty("placeholderText", "placeholderText", reader),
        capitalizedRecentsHeader = capitalizedRecentsHeader ?: throw
            Util.missingProperty("capitalizedRecentsHeader", "capitalizedRecentsHeader", reader),
        toastConfiguration = toastConfiguration,
        noResultsTitle = noResultsTitle ?: throw
            Util.missingProperty("noResultsTitle", "noResultsTitle", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AddPlacesModalAdapter> = this.constructorRef ?:
          AddPlacesModalAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
          SearchContext::class.java, String::class.java, String::class.java,
          ToastConfiguration::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the looked-up constructor so later calls skip getDeclaredConstructor.
        this.constructorRef = it
      }
      // Arguments follow declaration order, then mask0 and a null marker. In the Kotlin defaults
      // constructor, each set bit makes that parameter use its default, so the null locals for
      // missing fields are ignored. The casts to String used on the direct path are not needed
      // here.
      return localConstructor.newInstance(
        `_type`,
        `_id`,
        `_name`,
        `_impl`,
        `_analyticsName`,
        `_analyticsEvents`,
        `_viewData`,
        title ?: throw Util.missingProperty("title", "title", reader),
        cancelButtonTitle ?: throw Util.missingProperty("cancelButtonTitle", "cancelButtonTitle",
            reader),
        context ?: throw Util.missingProperty("context", "context", reader),
        placeholderText ?: throw Util.missingProperty("placeholderText", "placeholderText",
            reader),
        capitalizedRecentsHeader ?: throw
            Util.missingProperty("capitalizedRecentsHeader", "capitalizedRecentsHeader", reader),
        toastConfiguration,
        noResultsTitle ?: throw Util.missingProperty("noResultsTitle", "noResultsTitle", reader),
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AddPlacesModalAdapter?) {
    if (value_ == null) {
      // Null input is refused; wrapping with nullSafe() is the way to write null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every field on each call, in the same order as options. Nullable fields pass through
    // their nullable adapters, so the writer settings decide whether null values appear in the
    // output.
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
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("cancelButtonTitle")
    stringAdapter.toJson(writer, value_.cancelButtonTitle)
    writer.name("context")
    searchContextAdapter.toJson(writer, value_.context)
    writer.name("placeholderText")
    stringAdapter.toJson(writer, value_.placeholderText)
    writer.name("capitalizedRecentsHeader")
    stringAdapter.toJson(writer, value_.capitalizedRecentsHeader)
    writer.name("toastConfiguration")
    nullableToastConfigurationAdapter.toJson(writer, value_.toastConfiguration)
    writer.name("noResultsTitle")
    stringAdapter.toJson(writer, value_.noResultsTitle)
    // Closes the object that beginObject opened; the two calls must stay paired.
    writer.endObject()
  }
}
