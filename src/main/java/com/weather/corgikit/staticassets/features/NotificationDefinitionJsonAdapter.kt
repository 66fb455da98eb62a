/*
 * Converts a NotificationDefinition to and from a JSON object whose keys (countryCode, gps,
 * savedLocation and so on) differ from the property names. fromJson fills one local per key. It
 * rejects an explicit null for the three required fields at once, and a missing one after the
 * object closes. It also tracks in a bitmask which of the four defaultable fields appeared. When
 * all four did, it calls the constructor directly; otherwise it uses the defaults-aware
 * constructor, reflected once and cached in constructorRef, with that mask. toJson writes all
 * eight keys back under their JSON names.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationDefinitionJsonAdapter : JsonAdapter<NotificationDefinition> {
  private val options: JsonReader.Options

  private val listOfStringAdapter: JsonAdapter<List<String>>

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?>

  private val booleanAdapter: JsonAdapter<Boolean>

  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableBooleanAdapter: JsonAdapter<Boolean?>

  /**
   * Filled on the first fallback construction so later reads skip the reflective lookup.
   */
  @Volatile
  private var constructorRef:
    Constructor<NotificationDefinition>? = null

  public constructor(moshi: Moshi) : super() {
    // Each name's position is the index selectName returns, so countryCode maps to branch 0 and
    // tripPage to 7; this order must match the when branches in fromJson.
    this.options = JsonReader.Options.of("countryCode", "languageCode", "gps", "savedLocation",
        "pageKey", "articlePage", "modal", "tripPage")
    // Non-nullable adapter for the required country list; the name passed only labels errors
    // raised while looking the adapter up.
    this.listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "validCountryCodes")
    this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "validLanguageCodes")
    // Shared by gps and savedLocation; a null it returns is turned into an error in fromJson.
    this.booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "requiresGps")
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "pageKey")
    // The boxed Boolean class lets modal hold null.
    this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "modal")
  }

  public override fun toString(): String = "GeneratedJsonAdapter(NotificationDefinition)"

  public override fun fromJson(reader: JsonReader): NotificationDefinition {
    // Only pageKey (0x10), articlePage (0x20), modal (0x40) and tripPage (0x80) clear bits. The
    // required fields and languageCode never touch the mask.
    var mask: Int = -1
    var validCountryCodes: List<String>? = null
    var validLanguageCodes: List<String>? = null
    var requiresGps: Boolean? = null
    var availableForSavedLocation: Boolean? = null
    var pageKey: String? = null
    var articlePage: String? = null
    var modal: Boolean? = null
    var tripPage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          validCountryCodes = this.listOfStringAdapter.fromJson(reader)
          // An explicit JSON null for countryCode fails here, naming both the property and the
          // JSON key.
          if (validCountryCodes == null) {
            throw Util.unexpectedNull("validCountryCodes", "countryCode", reader)
          }
        }
        1 -> validLanguageCodes = this.nullableListOfStringAdapter.fromJson(reader)
        2 -> {
          requiresGps = this.booleanAdapter.fromJson(reader)
          if (requiresGps == null) {
            throw Util.unexpectedNull("requiresGps", "gps", reader)
          }
        }
        3 -> {
          availableForSavedLocation = this.booleanAdapter.fromJson(reader)
          if (availableForSavedLocation == null) {
            throw Util.unexpectedNull("availableForSavedLocation", "savedLocation", reader)
          }
        }
        4 -> {
          pageKey = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          articlePage = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          modal = this.nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          tripPage = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff0f has bits 4 to 7 cleared, so this holds only when pageKey, articlePage, modal and
    // tripPage all appeared. Bits 0 to 3 stay set on both paths.
    if (mask == 0xffffff0f.toInt()) {
      return NotificationDefinition(
          validCountryCodes = validCountryCodes ?:
              throw Util.missingProperty("validCountryCodes", "countryCode", reader),
          validLanguageCodes = validLanguageCodes,
          requiresGps = requiresGps ?: throw Util.missingProperty("requiresGps", "gps", reader),
          availableForSavedLocation = availableForSavedLocation ?:
              throw Util.missingProperty("availableForSavedLocation", "savedLocation", reader),
          pageKey = pageKey,
          articlePage = articlePage,
          modal = modal,
          tripPage = tripPage)
    }
    val localConstructor: Constructor<NotificationDefinition>? = this.constructorRef
    val tmp_0_localConstructor: Constructor<NotificationDefinition>
    if (localConstructor == null) {
      // Types must line up with NotificationDefinition's constructor in order: two lists, two
      // primitive booleans, two strings, a boxed Boolean, a string, then the int mask and the
      // marker. A mismatch makes the lookup throw NoSuchMethodException.
      val tmp_1_localConstructor: Constructor<NotificationDefinition> =
          NotificationDefinition::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = tmp_1_localConstructor
      tmp_0_localConstructor = tmp_1_localConstructor
    }
    else {
      tmp_0_localConstructor = localConstructor
    }
    // Required fields are checked again because the checks inside the direct call above do not run
    // on this path. A body lacking gps throws missingProperty naming requiresGps and gps.
    val tmp_2_arg_0: List<String> = validCountryCodes ?:
        throw Util.missingProperty("validCountryCodes", "countryCode", reader)
    val tmp_3_arg_2: Boolean = requiresGps ?: throw Util.missingProperty("requiresGps", "gps", reader)
    val tmp_4_arg_3: Boolean = availableForSavedLocation ?:
        throw Util.missingProperty("availableForSavedLocation", "savedLocation", reader)
    // Example: for {"countryCode":["US"],"gps":true,"savedLocation":false,"modal":true} the mask
    // is 0xffffffbf. pageKey, articlePage and tripPage therefore take the class defaults, while
    // modal is true.
    val tmp_5_result: NotificationDefinition = tmp_0_localConstructor.newInstance(
        /* p0 = */ tmp_2_arg_0,
        /* p1 = */ validLanguageCodes,
        /* p2 = */ tmp_3_arg_2,
        /* p3 = */ tmp_4_arg_3,
        /* p4 = */ pageKey,
        /* p5 = */ articlePage,
        /* p6 = */ modal,
        /* p7 = */ tripPage,
        /* p8 = */ mask,
        /* p9 = */ null)
    return tmp_5_result
  }

  /**
   * A null value throws instead of being written as JSON null; wrapping the adapter with nullSafe
   * covers that case.
   */
  public override fun toJson(writer: JsonWriter, value_: NotificationDefinition?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All eight keys are written in fixed order, nullable ones included; whether null entries
    // appear depends on the writer's serializeNulls setting.
    writer.name("countryCode")
    this.listOfStringAdapter.toJson(writer, value_.validCountryCodes)
    writer.name("languageCode")
    this.nullableListOfStringAdapter.toJson(writer, value_.validLanguageCodes)
    writer.name("gps")
    this.booleanAdapter.toJson(writer, value_.requiresGps)
    writer.name("savedLocation")
    this.booleanAdapter.toJson(writer, value_.availableForSavedLocation)
    writer.name("pageKey")
    this.nullableStringAdapter.toJson(writer, value_.pageKey)
    writer.name("articlePage")
    this.nullableStringAdapter.toJson(writer, value_.articlePage)
    writer.name("modal")
    this.nullableBooleanAdapter.toJson(writer, value_.modal)
    writer.name("tripPage")
    this.nullableStringAdapter.toJson(writer, value_.tripPage)
    writer.endObject()
  }
}
