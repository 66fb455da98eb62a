/*
 * Converts EditPlacesModalLayoutAdapter objects to and from JSON objects with Moshi, one key per
 * constructor property. fromJson reads keys in any order into local variables, handing each value
 * to a shared child adapter chosen by its declared type. It tracks which of the first seven keys
 * appeared in an int bitmask. If all seven appeared it calls the constructor directly; otherwise
 * it calls the Kotlin default-argument constructor by reflection so that absent properties get
 * their declared defaults. toJson writes all eighteen keys in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class EditPlacesModalLayoutAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditPlacesModalLayoutAdapter>() {
  /**
   * The order of these names is the index that selectName returns, so it must match the branch
   * numbers in fromJson; reordering or inserting a name would route values into the wrong
   * variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "dragIconName", "editIconName",
      "deleteIconName", "addButtonIconName", "closeButtonIconName", "savedLocationIconName",
      "currentLocationTitle", "editPlaceModal", "addPlaceModal", "toastConfiguration")

  /**
   * One instance serves every non-null string property; a JSON null passed to it comes back as
   * null and is turned into an unexpectedNull error by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName and editIconName, the only string properties that accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Reads a map whose values are themselves string-to-string maps; the inner value type is given
   * as plain String because Java reflection types carry no nullability.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * Both editPlaceModal and addPlaceModal decode through this single adapter.
   */
  private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "editPlaceModal")

  private val nullableToastConfigurationAdapter: JsonAdapter<ToastConfiguration?> =
      moshi.adapter(ToastConfiguration::class.java, emptySet(), "toastConfiguration")

  /**
   * Filled on the first decode that needs default arguments and reused afterwards; two threads
   * racing on the first such decode may each look it up, and whichever writes last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<EditPlacesModalLayoutAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EditPlacesModalLayoutAdapter)"


  /**
   * Keys seen more than once keep their last value; a null for a non-null property fails as soon
   * as it is read, while a missing required property fails only after the whole object is
   * consumed.
   */
  override fun fromJson(reader: JsonReader): EditPlacesModalLayoutAdapter {
    var type: String? = null
    var id: String? = null
    var name: String? = null
    var impl: String? = null
    var analyticsName: String? = null
    var analyticsEvents: ImmutableMap<String, Boolean>? = null
    var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var dragIconName: String? = null
    var editIconName: String? = null
    var deleteIconName: String? = null
    var addButtonIconName: String? = null
    var closeButtonIconName: String? = null
    var savedLocationIconName: String? = null
    var currentLocationTitle: String? = null
    var editPlaceModal: SduiNodeDefinition? = null
    var addPlaceModal: SduiNodeDefinition? = null
    var toastConfiguration: ToastConfiguration? = null
    // Starts with every bit set; bits 0 to 6 stand for _type through _viewData, and a bit still
    // set at the end means that property was absent and should take its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Bit 0 is cleared only after a non-null _type is stored, so a cleared bit also proves
          // the variable is non-null.
          mask = mask and (0x1).inv()
        }

        1 -> {
          id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask = mask and (0x2).inv()
        }

        2 -> {
          name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask = mask and (0x4).inv()
        }

        3 -> {
          impl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask = mask and (0x8).inv()
        }

        4 -> {
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // its default.
          analyticsName = this.nullableStringAdapter.fromJson(reader)
          mask = mask and (0x10).inv()
        }

        5 -> {
          analyticsEvents = this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and (0x20).inv()
        }

        6 -> {
          viewData = this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and (0x40).inv()
        }

        // Keys from title onward never touch the mask, so a missing one is not defaulted and
        // raises missingProperty below, except the nullable ones, which are left null.
        7 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        8 -> dragIconName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dragIconName",
            "dragIconName", reader)

        9 -> editIconName = this.nullableStringAdapter.fromJson(reader)

        10 -> deleteIconName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleteIconName",
            "deleteIconName", reader)

        11 -> addButtonIconName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addButtonIconName",
            "addButtonIconName", reader)

        12 -> closeButtonIconName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closeButtonIconName",
            "closeButtonIconName", reader)

        13 -> savedLocationIconName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("savedLocationIconName",
            "savedLocationIconName", reader)

        14 -> currentLocationTitle = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentLocationTitle",
            "currentLocationTitle", reader)

        15 -> editPlaceModal = this.nullableSduiNodeDefinitionAdapter.fromJson(reader)

        16 -> addPlaceModal = this.nullableSduiNodeDefinitionAdapter.fromJson(reader)

        17 -> toastConfiguration = this.nullableToastConfigurationAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, including nested objects or arrays, so the reader
          // stays aligned for the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All seven tracked keys present gives -1 with the low seven bits cleared, which is -128, e.g.
    // 0xFFFFFFFF & ~0x7F. The casts below then cannot fail because each cleared bit implies a
    // non-null value.
    if (mask == -128) {
      @Suppress("UNCHECKED_CAST")
      return EditPlacesModalLayoutAdapter(
        _type = type as String,
        _id = id as String,
        _name = name as String,
        _impl = impl as String,
        _analyticsName = analyticsName,
        _analyticsEvents = analyticsEvents,
        _viewData = (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        dragIconName = dragIconName ?: throw Util.missingProperty("dragIconName",
            "dragIconName", reader),
        editIconName = editIconName,
        deleteIconName = deleteIconName ?: throw Util.missingProperty("deleteIconName",
            "deleteIconName", reader),
        addButtonIconName = addButtonIconName ?: throw Util.missingProperty("addButtonIconName",
            "addButtonIconName", reader),
        closeButtonIconName = closeButtonIconName ?: throw Util.missingProperty("closeButtonIconName",
            "closeButtonIconName", reader),
        savedLocationIconName = savedLocationIconName ?: throw Util.missingProperty("savedLocationIconName",
            "savedLocationIconName", reader),
        currentLocationTitle = currentLocationTitle ?: throw Util.missingProperty("currentLocationTitle",
            "currentLocationTitle", reader),
        editPlaceModal = editPlaceModal,
        addPlaceModal = addPlaceModal,
        toastConfiguration = toastConfiguration
      )
    }
    // The synthetic constructor takes the eighteen properties, then the int mask, then a
    // DefaultConstructorMarker; this parameter list must change whenever the class's constructor
    // does.
    val constructorRef = this.constructorRef ?:
        EditPlacesModalLayoutAdapter::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java,
        String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java,
        SduiNodeDefinition::class.java, SduiNodeDefinition::class.java,
        ToastConfiguration::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Example: with only _type, _id, _name and _impl present, mask is -1 with bits 0 to 3 cleared,
    // which is -16. Bits 4, 5 and 6 stay set, so the constructor substitutes defaults for
    // _analyticsName, _analyticsEvents and _viewData and ignores the nulls passed for them.
    return constructorRef.newInstance(
        type,
        id,
        name,
        impl,
        analyticsName,
        analyticsEvents,
        viewData,
        title ?: throw Util.missingProperty("title", "title", reader),
        dragIconName ?: throw Util.missingProperty("dragIconName", "dragIconName", reader),
        editIconName,
        deleteIconName ?: throw Util.missingProperty("deleteIconName", "deleteIconName", reader),
        addButtonIconName ?: throw Util.missingProperty("addButtonIconName",
            "addButtonIconName", reader),
        closeButtonIconName ?: throw Util.missingProperty("closeButtonIconName",
            "closeButtonIconName", reader),
        savedLocationIconName ?: throw Util.missingProperty("savedLocationIconName",
            "savedLocationIconName", reader),
        currentLocationTitle ?: throw Util.missingProperty("currentLocationTitle",
            "currentLocationTitle", reader),
        editPlaceModal,
        addPlaceModal,
        toastConfiguration,
        mask,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: EditPlacesModalLayoutAdapter?) {
    if (value_ == null) {
      // Null input is rejected here rather than written as JSON null; callers that need null
      // support wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    this.stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    this.stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    this.stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    this.stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    // Nullable properties are always handed to the writer; whether a null name/value pair actually
    // appears depends on the writer's serializeNulls setting.
    this.nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    this.nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("dragIconName")
    this.stringAdapter.toJson(writer, value_.dragIconName)
    writer.name("editIconName")
    this.nullableStringAdapter.toJson(writer, value_.editIconName)
    writer.name("deleteIconName")
    this.stringAdapter.toJson(writer, value_.deleteIconName)
    writer.name("addButtonIconName")
    this.stringAdapter.toJson(writer, value_.addButtonIconName)
    writer.name("closeButtonIconName")
    this.stringAdapter.toJson(writer, value_.closeButtonIconName)
    writer.name("savedLocationIconName")
    this.stringAdapter.toJson(writer, value_.savedLocationIconName)
    writer.name("currentLocationTitle")
    this.stringAdapter.toJson(writer, value_.currentLocationTitle)
    writer.name("editPlaceModal")
    this.nullableSduiNodeDefinitionAdapter.toJson(writer, value_.editPlaceModal)
    writer.name("addPlaceModal")
    this.nullableSduiNodeDefinitionAdapter.toJson(writer, value_.addPlaceModal)
    writer.name("toastConfiguration")
    this.nullableToastConfigurationAdapter.toJson(writer, value_.toastConfiguration)
    writer.endObject()
  }
}
