/*
 * Converts FieldsMetaDataSignUp to and from JSON with Moshi. fromJson reads an object's keys and
 * matches each against options to pick one of fifteen string fields. It records which keys were
 * present as cleared bits in mask0, then builds the instance either through the primary
 * constructor or through a cached reflective defaults constructor. toJson writes all fifteen names
 * back in a fixed order. Both directions share one nullable String adapter, obtained from the
 * Moshi instance at construction.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FieldsMetaDataSignUpJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FieldsMetaDataSignUp>() {
  /**
   * Position in this list is the index selectName returns, so it must stay in step with the when
   * branches and with the bit each branch clears in mask0; reordering names without updating both
   * would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("genderText", "notToSayText",
      "getEmailsText", "getMorningBriefText", "maleGenderText", "otherGenderText", "femaleGenderText",
      "passwordHideIcon", "passwordShowIcon", "genderDescription", "emailPlaceholderText",
      "genderPlaceholderText", "passwordPlaceholderText", "passwordRequirementText",
      "firstNamePlaceholderText")

  /**
   * One adapter serves all fifteen properties because each is a String?; it reads a JSON null as
   * null rather than failing. The last argument names the property in Moshi's lookup error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "genderText")

  @Volatile
  private var constructorRef: Constructor<FieldsMetaDataSignUp>? = null

  /**
   * Expects the reader positioned at an object. A missing key keeps its declared default, while a
   * key present with JSON null sets that field to null explicitly.
   */
  override fun fromJson(reader: JsonReader): FieldsMetaDataSignUp {
    var genderText: String? = null
    var notToSayText: String? = null
    var getEmailsText: String? = null
    var getMorningBriefText: String? = null
    var maleGenderText: String? = null
    var otherGenderText: String? = null
    var femaleGenderText: String? = null
    var passwordHideIcon: String? = null
    var passwordShowIcon: String? = null
    var genderDescription: String? = null
    var emailPlaceholderText: String? = null
    var genderPlaceholderText: String? = null
    var passwordPlaceholderText: String? = null
    var passwordRequirementText: String? = null
    var firstNamePlaceholderText: String? = null
    // Starts with all 32 bits set. Bit i stands for option i and is cleared once that key is read,
    // so any bit still set tells the defaults constructor to apply that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options, and otherwise their index.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value lets extra keys pass without failing.
          reader.skipValue()
        }
        0 -> {
          genderText = nullableStringAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0. If a key repeats, the later value overwrites the earlier one
          // and the bit is simply cleared again.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          notToSayText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          getEmailsText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          getMorningBriefText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          maleGenderText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          otherGenderText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          femaleGenderText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          passwordHideIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          passwordShowIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          genderDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          emailPlaceholderText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          genderPlaceholderText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          passwordPlaceholderText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          passwordRequirementText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          firstNamePlaceholderText = nullableStringAdapter.fromJson(reader)
          // The last field clears bit 14 (0xffffbfff); bits 0 to 14 are the only ones any branch
          // touches.
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        else -> {}
      }
    }
    reader.endObject()
    // 0xffff8000 is -1 with bits 0 to 14 cleared, which is reached only when all fifteen keys
    // appeared. Example: JSON with just genderText leaves mask0 at 0xfffffffe, so the else branch
    // runs.
    if (mask0 == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FieldsMetaDataSignUp(
          genderText = genderText,
          notToSayText = notToSayText,
          getEmailsText = getEmailsText,
          getMorningBriefText = getMorningBriefText,
          maleGenderText = maleGenderText,
          otherGenderText = otherGenderText,
          femaleGenderText = femaleGenderText,
          passwordHideIcon = passwordHideIcon,
          passwordShowIcon = passwordShowIcon,
          genderDescription = genderDescription,
          emailPlaceholderText = emailPlaceholderText,
          genderPlaceholderText = genderPlaceholderText,
          passwordPlaceholderText = passwordPlaceholderText,
          passwordRequirementText = passwordRequirementText,
          firstNamePlaceholderText = firstNamePlaceholderText
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FieldsMetaDataSignUp> =
          this.constructorRef ?:
          FieldsMetaDataSignUp::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Passes every local, read or not, plus mask0. The synthetic constructor substitutes the
      // declared default for each parameter whose bit is still set, so in the example above only
      // genderText keeps the parsed value. The trailing marker argument is passed as null.
      return localConstructor.newInstance(
          genderText,
          notToSayText,
          getEmailsText,
          getMorningBriefText,
          maleGenderText,
          otherGenderText,
          femaleGenderText,
          passwordHideIcon,
          passwordShowIcon,
          genderDescription,
          emailPlaceholderText,
          genderPlaceholderText,
          passwordPlaceholderText,
          passwordRequirementText,
          firstNamePlaceholderText,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FieldsMetaDataSignUp?) {
    // This adapter itself rejects null; callers that need null support wrap it with nullSafe, as
    // the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as options. Null values go through the string adapter,
    // and JsonWriter drops such pairs unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("genderText")
    nullableStringAdapter.toJson(writer, value_.genderText)
    writer.name("notToSayText")
    nullableStringAdapter.toJson(writer, value_.notToSayText)
    writer.name("getEmailsText")
    nullableStringAdapter.toJson(writer, value_.getEmailsText)
    writer.name("getMorningBriefText")
    nullableStringAdapter.toJson(writer, value_.getMorningBriefText)
    writer.name("maleGenderText")
    nullableStringAdapter.toJson(writer, value_.maleGenderText)
    writer.name("otherGenderText")
    nullableStringAdapter.toJson(writer, value_.otherGenderText)
    writer.name("femaleGenderText")
    nullableStringAdapter.toJson(writer, value_.femaleGenderText)
    writer.name("passwordHideIcon")
    nullableStringAdapter.toJson(writer, value_.passwordHideIcon)
    writer.name("passwordShowIcon")
    nullableStringAdapter.toJson(writer, value_.passwordShowIcon)
    writer.name("genderDescription")
    nullableStringAdapter.toJson(writer, value_.genderDescription)
    writer.name("emailPlaceholderText")
    nullableStringAdapter.toJson(writer, value_.emailPlaceholderText)
    writer.name("genderPlaceholderText")
    nullableStringAdapter.toJson(writer, value_.genderPlaceholderText)
    writer.name("passwordPlaceholderText")
    nullableStringAdapter.toJson(writer, value_.passwordPlaceholderText)
    writer.name("passwordRequirementText")
    nullableStringAdapter.toJson(writer, value_.passwordRequirementText)
    writer.name("firstNamePlaceholderText")
    nullableStringAdapter.toJson(writer, value_.firstNamePlaceholderText)
    writer.endObject()
  }

  /**
   * 42 is the initial StringBuilder capacity, enough for this fixed text.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FieldsMetaDataSignUp").append(')')
    }
}
