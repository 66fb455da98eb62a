/*
 * Converts the pollen species module model to and from JSON with Moshi. Construction builds one
 * delegate adapter per distinct field type. fromJson sends each recognised key to its delegate and
 * records in a bit mask which defaulted fields arrived. If all of them arrived, the primary
 * constructor is called directly. Otherwise a defaults constructor, found by reflection and
 * cached, fills the gaps, while toJson writes every field in a fixed order.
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

class HealthAllergyTodayPollenSpeciesModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HealthAllergyTodayPollenSpeciesModuleAdapter>() {
  /**
   * selectName returns the position of a matched name in this list, so this order must match the
   * numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "onTreeTapped", "onGrassTapped",
      "onRagweedTapped")

  /**
   * The four non-null metadata fields share this adapter, and the trailing argument names the
   * field in Moshi's lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter<ImmutableMap<String, Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter<ImmutableList<Action>?>(Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(), "onTreeTapped")

  /**
   * Caches the reflected defaults constructor, so the lookup happens on the first payload that is
   * missing a field rather than on every one.
   */
  @Volatile
  private var constructorRef:
      Constructor<HealthAllergyTodayPollenSpeciesModuleAdapter>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(HealthAllergyTodayPollenSpeciesModuleAdapter)"

  override fun fromJson(reader: JsonReader): HealthAllergyTodayPollenSpeciesModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var onTreeTapped: ImmutableList<Action>? = null
    var onGrassTapped: ImmutableList<Action>? = null
    var onRagweedTapped: ImmutableList<Action>? = null
    // All bits start set, which means use the default. Reading a defaulted field clears its bit;
    // for example, _id clears 0x2. title has no default, so bit 0x80 is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields do not make parsing
          // fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null field throws a JsonDataException that names the
          // field and path, instead of falling back to the default.
          _type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_type", "_type", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_name", "_name", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_impl", "_impl", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // A JSON null still clears the bit, so the field ends up null instead of taking its
          // default, which is also null here.
          _analyticsName = nullableStringAdapter.fromJson(reader)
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
        // The mask is not updated because title has no default to fall back on.
        7 -> title = nullableStringAdapter.fromJson(reader)
        8 -> {
          onTreeTapped = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          onGrassTapped = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          onRagweedTapped = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        else -> {}
      }
    }
    reader.endObject()
    // 0xFFFFF880 is every bit set except the ten defaulted-field bits (0x77F). Reaching this path
    // means all of those fields appeared, so the !! on the four required strings cannot fail.
    if (mask0 == 0xFFFFF880.toInt()) {
      return HealthAllergyTodayPollenSpeciesModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          title = title,
          onTreeTapped = onTreeTapped,
          onGrassTapped = onGrassTapped,
          onRagweedTapped = onRagweedTapped
      )
    }
    // The Kotlin defaults constructor takes the eleven values, the mask and a marker, and replaces
    // every argument whose bit is still set. For example, a payload with only _type and title
    // gives 0xFFFFFFFE, so _id and _name become "unknown" and _impl becomes "client".
    val localConstructorRef = this.constructorRef
        ?: HealthAllergyTodayPollenSpeciesModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructorRef.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents, _viewData, title, onTreeTapped, onGrassTapped, onRagweedTapped, mask0, null)
  }

  override fun toJson(writer: JsonWriter, `value`: HealthAllergyTodayPollenSpeciesModuleAdapter?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written in the options order, and whether null values appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, `value`._type)
    writer.name("_id")
    stringAdapter.toJson(writer, `value`._id)
    writer.name("_name")
    stringAdapter.toJson(writer, `value`._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, `value`._impl)
    writer.name("_analyticsName")
    nullableStringAdapter.toJson(writer, `value`._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, `value`._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, `value`._viewData)
    writer.name("title")
    nullableStringAdapter.toJson(writer, `value`.title)
    writer.name("onTreeTapped")
    nullableImmutableListOfActionAdapter.toJson(writer, `value`.onTreeTapped)
    writer.name("onGrassTapped")
    nullableImmutableListOfActionAdapter.toJson(writer, `value`.onGrassTapped)
    writer.name("onRagweedTapped")
    nullableImmutableListOfActionAdapter.toJson(writer, `value`.onRagweedTapped)
    writer.endObject()
  }
}
