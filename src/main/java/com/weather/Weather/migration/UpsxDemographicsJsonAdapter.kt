/*
 * Converts UpsxDemographics to and from a JSON object with five optional string keys, all read and
 * written through one nullable String adapter. fromJson records in a bit mask which keys appeared.
 * When all five appeared, it calls the primary constructor; otherwise it reflectively calls the
 * Kotlin default-argument constructor, cached in constructorRef, so absent keys take the class's
 * defaults. toJson writes the five keys in a fixed order.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("ClassName", "DEPRECATION")
class UpsxDemographicsJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<UpsxDemographics>() {
  /**
   * Looked up on first need. Concurrent first calls may each look it up, and whichever write lands
   * is kept; both are the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UpsxDemographics>? = null

  /**
   * selectName returns a key's index in this list, so the when branches in fromJson depend on this
   * exact order. Any other key returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("birthYear",
      "email",
      "firstName",
      "gender",
      "userID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "birthYear")

  override fun toString(): String = kotlin.text.buildString(38) {
      append("GeneratedJsonAdapter(").append("UpsxDemographics").append(')') }


  @Throws(IOException::class)
  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): UpsxDemographics {
    var birthYear: String? = null
    var email: String? = null
    var firstName: String? = null
    var gender: String? = null
    var userID: String? = null
    // Starts with all bits set, and each key read clears its bit, from birthYear at bit 0 to
    // userID at bit 4. A key given as JSON null still clears its bit, so an explicit null replaces
    // the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          birthYear = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          userID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all five keys are read are exactly the low five bits cleared, giving 0xffffffe0.
    // Example: with only email and userID read, mask0 is 0xffffffed, so the default constructor
    // supplies birthYear, firstName and gender.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpsxDemographics(
          birthYear = birthYear,
          email = email,
          firstName = firstName,
          gender = gender,
          userID = userID
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // These parameter types must mirror the default-argument constructor: five Strings, the
        // primitive int mask, then the marker type. Any mismatch makes this lookup throw
        // NoSuchMethodException.
        localConstructorRef = UpsxDemographics::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      return localConstructorRef.newInstance(
          birthYear, // 0
          email, // 1
          firstName, // 2
          gender, // 3
          userID, // 4
          mask0, // 5
          null // 6
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: UpsxDemographics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every name is written even when its value is null. With Moshi's serializeNulls off, the
    // writer drops each name whose value is null.
    writer.beginObject()
    writer.name("birthYear")
    nullableStringAdapter.toJson(writer, value_.birthYear)

    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)

    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)

    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)

    writer.name("userID")
    nullableStringAdapter.toJson(writer, value_.userID)

    writer.endObject()
  }

}
