/*
 * Converts a PlacesLayoutAdapter to and from JSON objects using Moshi. fromJson matches each key
 * against a fixed name table and hands the value to a delegate adapter. It tracks in a bitmask
 * which of the first seven properties were seen, then either calls the primary constructor
 * directly or calls Kotlin's defaults constructor through reflection. toJson writes every property
 * in one fixed order through the same delegates. The delegates are created once when the adapter
 * is built, and the reflected constructor is cached after its first use.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.designlib.places.ManageNotificationsLinkConfiguration
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

/** This class provides the Moshi adapter for [PlacesLayoutAdapter]. */
class PlacesLayoutAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlacesLayoutAdapter>() {
  /**
   * selectName returns a key's position in this list, or -1 for a key not in it, so the order here
   * must match the branch numbers in fromJson and the bit layout of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
      "searchPlaceHolderText", "myPlacesHeader", "noResultsTitle", "editButtonTitle",
      "clearButtonTitle", "recentsHeader", "capitalizedRecentsHeader", "savedPlaceEmptyStateTitle",
      "savedPlaceEmptyStateBtnText", "removedToastConfiguration", "saveLocationToastConfiguration",
      "editPlacesModal", "addPlaceModal", "manageNotificationsLinkConfiguration")

  /**
   * Every required string property shares this adapter. The trailing name only labels the lookup,
   * and null results are rejected at each call site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Used for both _analyticsName and editPlacesModal, which accept null. A JSON null yields a
   * Kotlin null instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * The value type is the boxed Boolean class, because a generic map type argument cannot be a
   * primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Builds the type for a map of maps keyed by String. Kotlin nullability of the inner values does
   * not reach the reflected type, so the inner value type is plain String.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  /**
   * Shared by removedToastConfiguration and saveLocationToastConfiguration.
   */
  private val nullableToastConfigurationAdapter: JsonAdapter<ToastConfiguration?> =
      moshi.adapter(ToastConfiguration::class.java, emptySet(), "removedToastConfiguration")

  private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "addPlaceModal")

  private val nullableManageNotificationsLinkConfigurationAdapter:
      JsonAdapter<ManageNotificationsLinkConfiguration?> =
      moshi.adapter(ManageNotificationsLinkConfiguration::class.java, emptySet(),
      "manageNotificationsLinkConfiguration")

  @Volatile
  private var constructorRef: Constructor<PlacesLayoutAdapter>? = null

  /**
   * The capacity of 41 is the exact length of "GeneratedJsonAdapter(PlacesLayoutAdapter)": 21
   * characters for the prefix, 19 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PlacesLayoutAdapter").append(')') }

  /**
   * Consumes exactly one JSON object and throws on a null required value, a missing required key
   * or a value of the wrong shape. Keys may appear in any order. When a key repeats, the last
   * value wins.
   */
  override fun fromJson(reader: JsonReader): PlacesLayoutAdapter {
    // Every bit starts set, meaning absent. Only bits 0 through 6, for the first seven properties,
    // are ever cleared, and a set bit asks the defaults constructor to use that parameter's
    // default value.
    var mask0 = -1
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var searchPlaceHolderText: String? = null
    var myPlacesHeader: String? = null
    var noResultsTitle: String? = null
    var editButtonTitle: String? = null
    var clearButtonTitle: String? = null
    var recentsHeader: String? = null
    var capitalizedRecentsHeader: String? = null
    var savedPlaceEmptyStateTitle: String? = null
    var savedPlaceEmptyStateBtnText: String? = null
    var removedToastConfiguration: ToastConfiguration? = null
    var saveLocationToastConfiguration: ToastConfiguration? = null
    var editPlacesModal: String? = null
    var addPlaceModal: SduiNodeDefinition? = null
    var manageNotificationsLinkConfiguration: ManageNotificationsLinkConfiguration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clearing the bit happens only after a non-null value has been stored, so a cleared bit
          // guarantees the later cast to String succeeds.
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
          _analyticsName = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null overrides the
          // property's default instead of falling back to it.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        // Keys from index 7 onward clear no bit. Required ones are checked for presence only after
        // the whole object has been read.
        7 -> searchPlaceHolderText =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchPlaceHolderText",
            "searchPlaceHolderText", reader)
        8 -> myPlacesHeader =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myPlacesHeader",
            "myPlacesHeader", reader)
        9 -> noResultsTitle =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noResultsTitle",
            "noResultsTitle", reader)
        10 -> editButtonTitle =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editButtonTitle",
            "editButtonTitle", reader)
        11 -> clearButtonTitle =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clearButtonTitle",
            "clearButtonTitle", reader)
        12 -> recentsHeader =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recentsHeader",
            "recentsHeader", reader)
        13 -> capitalizedRecentsHeader =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capitalizedRecentsHeader",
            "capitalizedRecentsHeader", reader)
        14 -> savedPlaceEmptyStateTitle =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("savedPlaceEmptyStateTitle",
            "savedPlaceEmptyStateTitle", reader)
        15 -> savedPlaceEmptyStateBtnText =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("savedPlaceEmptyStateBtnText",
            "savedPlaceEmptyStateBtnText", reader)
        // Nullable object properties accept a JSON null, and an absent key simply leaves the local
        // null.
        16 -> removedToastConfiguration = nullableToastConfigurationAdapter.fromJson(reader)
        17 -> saveLocationToastConfiguration = nullableToastConfigurationAdapter.fromJson(reader)
        18 -> editPlacesModal = nullableStringAdapter.fromJson(reader)
        19 -> addPlaceModal = nullableSduiNodeDefinitionAdapter.fromJson(reader)
        20 -> manageNotificationsLinkConfiguration =
            nullableManageNotificationsLinkConfigurationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together discard both the unknown key and its value, including
          // any nested structure, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject runs before any missing-property check, so a missing-property error is reported
    // with the reader positioned after the object.
    reader.endObject()
    // 0x7f.inv() is all bits set except the low seven. Equality means all of the first seven keys
    // appeared, so no default is needed and the constructor can be called directly without
    // reflection.
    if (mask0 == 0x7f.inv()) {
      // The unchecked casts cover the four required leading strings, which cleared-bit handling
      // guarantees are non-null here.
      @Suppress("UNCHECKED_CAST")
      return PlacesLayoutAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        searchPlaceHolderText = searchPlaceHolderText ?: throw
            Util.missingProperty("searchPlaceHolderText", "searchPlaceHolderText", reader),
        myPlacesHeader = myPlacesHeader ?: throw Util.missingProperty("myPlacesHeader",
            "myPlacesHeader", reader),
        noResultsTitle = noResultsTitle ?: throw Util.missingProperty("noResultsTitle",
            "noResultsTitle", reader),
        editButtonTitle = editButtonTitle ?: throw Util.missingProperty("editButtonTitle",
            "editButtonTitle", reader),
        clearButtonTitle = clearButtonTitle ?: throw Util.missingProperty("clearButtonTitle",
            "clearButtonTitle", reader),
        recentsHeader = recentsHeader ?: throw Util.missingProperty("recentsHeader",
            "recentsHeader", reader),
        capitalizedRecentsHeader = capitalizedRecentsHeader ?: throw
            Util.missingProperty("capitalizedRecentsHeader", "capitalizedRecentsHeader", reader),
        savedPlaceEmptyStateTitle = savedPlaceEmptyStateTitle ?: throw
            Util.missingProperty("savedPlaceEmptyStateTitle", "savedPlaceEmptyStateTitle", reader),
        savedPlaceEmptyStateBtnText = savedPlaceEmptyStateBtnText ?: throw
            Util.missingProperty("savedPlaceEmptyStateBtnText", "savedPlaceEmptyStateBtnText",
            reader),
        removedToastConfiguration = removedToastConfiguration,
        saveLocationToastConfiguration = saveLocationToastConfiguration,
        editPlacesModal = editPlacesModal,
        addPlaceModal = addPlaceModal,
        manageNotificationsLinkConfiguration = manageNotificationsLinkConfiguration
      )
    }
    // Reached when at least one of the first seven keys was absent. The parameter list mirrors the
    // primary constructor, followed by an Int mask and the marker type that identify Kotlin's
    // defaults constructor.
    val localConstructor: Constructor<PlacesLayoutAdapter> = this.constructorRef ?:
        PlacesLayoutAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java,
        ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        ToastConfiguration::class.java, ToastConfiguration::class.java, String::class.java,
        SduiNodeDefinition::class.java, ManageNotificationsLinkConfiguration::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    // Example: if only _type, _id, _name and _impl appeared, mask0 is 0xF.inv(), so bits 4 to 6
    // stay set. The three analytics and view-data parameters then take their defaults, and the
    // nulls passed for them are ignored. The trailing null fills the marker parameter. Any
    // exception thrown by the constructor itself surfaces wrapped by reflection.
    return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        searchPlaceHolderText ?: throw Util.missingProperty("searchPlaceHolderText",
            "searchPlaceHolderText", reader),
        myPlacesHeader ?: throw Util.missingProperty("myPlacesHeader", "myPlacesHeader", reader),
        noResultsTitle ?: throw Util.missingProperty("noResultsTitle", "noResultsTitle", reader),
        editButtonTitle ?: throw Util.missingProperty("editButtonTitle", "editButtonTitle",
            reader),
        clearButtonTitle ?: throw Util.missingProperty("clearButtonTitle", "clearButtonTitle",
            reader),
        recentsHeader ?: throw Util.missingProperty("recentsHeader", "recentsHeader", reader),
        capitalizedRecentsHeader ?: throw Util.missingProperty("capitalizedRecentsHeader",
            "capitalizedRecentsHeader", reader),
        savedPlaceEmptyStateTitle ?: throw Util.missingProperty("savedPlaceEmptyStateTitle",
            "savedPlaceEmptyStateTitle", reader),
        savedPlaceEmptyStateBtnText ?: throw Util.missingProperty("savedPlaceEmptyStateBtnText",
            "savedPlaceEmptyStateBtnText", reader),
        removedToastConfiguration,
        saveLocationToastConfiguration,
        editPlacesModal,
        addPlaceModal,
        manageNotificationsLinkConfiguration,
        mask0,
        null
    )
  }

  /**
   * Writes a non-null value as one object with all twenty-one keys in a fixed order. Callers must
   * wrap the adapter with nullSafe to accept null.
   */
  override fun toJson(writer: JsonWriter, value_: PlacesLayoutAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable properties go through adapters that write null for a missing value. Whether the key
    // and null actually appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("_type")
    // _type is written like any other key, with no special placement beyond being first, so a
    // reader that depends on key order must rely on this call sequence.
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
    writer.name("searchPlaceHolderText")
    stringAdapter.toJson(writer, value_.searchPlaceHolderText)
    writer.name("myPlacesHeader")
    stringAdapter.toJson(writer, value_.myPlacesHeader)
    writer.name("noResultsTitle")
    stringAdapter.toJson(writer, value_.noResultsTitle)
    writer.name("editButtonTitle")
    stringAdapter.toJson(writer, value_.editButtonTitle)
    writer.name("clearButtonTitle")
    stringAdapter.toJson(writer, value_.clearButtonTitle)
    writer.name("recentsHeader")
    stringAdapter.toJson(writer, value_.recentsHeader)
    writer.name("capitalizedRecentsHeader")
    stringAdapter.toJson(writer, value_.capitalizedRecentsHeader)
    writer.name("savedPlaceEmptyStateTitle")
    stringAdapter.toJson(writer, value_.savedPlaceEmptyStateTitle)
    writer.name("savedPlaceEmptyStateBtnText")
    stringAdapter.toJson(writer, value_.savedPlaceEmptyStateBtnText)
    writer.name("removedToastConfiguration")
    nullableToastConfigurationAdapter.toJson(writer, value_.removedToastConfiguration)
    writer.name("saveLocationToastConfiguration")
    nullableToastConfigurationAdapter.toJson(writer, value_.saveLocationToastConfiguration)
    writer.name("editPlacesModal")
    nullableStringAdapter.toJson(writer, value_.editPlacesModal)
    writer.name("addPlaceModal")
    nullableSduiNodeDefinitionAdapter.toJson(writer, value_.addPlaceModal)
    writer.name("manageNotificationsLinkConfiguration")
    nullableManageNotificationsLinkConfigurationAdapter.toJson(writer,
        value_.manageNotificationsLinkConfiguration)
    // Closing the object here balances beginObject. An exception thrown by a delegate midway
    // leaves the writer inside an unfinished object.
    writer.endObject()
  }
}
