/*
 * Converts SmartRatingsPrompt values to and from JSON objects with Moshi, handing each property to
 * a nested adapter for its type. When reading, fromJson matches each key against a fixed name
 * table and uses the key's index both to pick the branch and to clear a bit in an int mask, so the
 * mask records which properties appeared. After the object closes, the mask decides the
 * construction path: the primary constructor when all fourteen keys were read, or otherwise a
 * synthetic defaults constructor found by reflection and cached in a volatile field. toJson writes
 * all fourteen properties in the same order and rejects a null root value.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SmartRatingsPromptJsonAdapter(moshi: Moshi) : JsonAdapter<SmartRatingsPrompt>() {
  /**
   * Each name's position here is the index selectName returns and the bit fromJson clears in mask,
   * so reordering or inserting names means updating the when branches and the all-present constant
   * together.
   */
  private val options = JsonReader.Options.of("minDaysAfterInstall", "loveDialogBody",
      "loveDialogPositiveButton", "loveDialogNegativeButton", "feedbackDialogTitle",
      "feedbackDialogBody", "feedbackDialogNegativeButton", "feedbackDialogPositiveButton",
      "feedbackResponseDialogTitle", "feedbackResponseDialogBody",
      "feedbackResponseDialogNegativeButton", "showForSubscription", "showOnPages",
      "minDaysBeforeTrigger")

  /**
   * One Int adapter serves both integer properties, minDaysAfterInstall and minDaysBeforeTrigger.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minDaysAfterInstall")

  /**
   * One String adapter serves all ten text properties, in both fromJson and toJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "loveDialogBody")

  private val showForSubscriptionAdapter: JsonAdapter<ShowForSubscription> =
      moshi.adapter(ShowForSubscription::class.java, emptySet(), "showForSubscription")

  /**
   * The parameterized List<String> type makes Moshi supply a collection adapter whose elements are
   * decoded as strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "showOnPages")

  @Volatile
  private var constructorRef: Constructor<SmartRatingsPrompt>? = null

  /**
   * Returns a fixed label naming the target type and reads no instance state.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SmartRatingsPrompt").append(')') }

  override fun fromJson(reader: JsonReader): SmartRatingsPrompt {
    // The two Int locals start at 0 rather than null because the reflective path passes them into
    // primitive int parameters; when their key is missing, their mask bit stays set and the
    // constructor ignores the 0 and uses the property default.
    var minDaysAfterInstall: Int? = 0
    var loveDialogBody: String? = null
    var loveDialogPositiveButton: String? = null
    var loveDialogNegativeButton: String? = null
    var feedbackDialogTitle: String? = null
    var feedbackDialogBody: String? = null
    var feedbackDialogNegativeButton: String? = null
    var feedbackDialogPositiveButton: String? = null
    var feedbackResponseDialogTitle: String? = null
    var feedbackResponseDialogBody: String? = null
    var feedbackResponseDialogNegativeButton: String? = null
    var showForSubscription: ShowForSubscription? = null
    var showOnPages: List<String>? = null
    var minDaysBeforeTrigger: Int? = 0
    // All 32 bits start set, and reading the property at options index i clears bit i.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index from options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, so unknown keys are
          // ignored instead of raising an error.
          reader.skipValue()
        }
        0 -> {
          minDaysAfterInstall = intAdapter.fromJson(reader)
          // An explicit JSON null is rejected with an exception, while an absent key only leaves
          // its bit set and falls back to the default.
          if (minDaysAfterInstall == null) {
            throw Util.unexpectedNull("minDaysAfterInstall", "minDaysAfterInstall", reader)
          }

          // Example: reading minDaysAfterInstall first turns mask from 0xffffffff into 0xfffffffe.
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          loveDialogBody = stringAdapter.fromJson(reader)
          if (loveDialogBody == null) {
            throw Util.unexpectedNull("loveDialogBody", "loveDialogBody", reader)
          }

          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          loveDialogPositiveButton = stringAdapter.fromJson(reader)
          if (loveDialogPositiveButton == null) {
            throw Util.unexpectedNull("loveDialogPositiveButton",
              "loveDialogPositiveButton", reader)
          }

          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          loveDialogNegativeButton = stringAdapter.fromJson(reader)
          if (loveDialogNegativeButton == null) {
            throw Util.unexpectedNull("loveDialogNegativeButton",
              "loveDialogNegativeButton", reader)
          }

          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          feedbackDialogTitle = stringAdapter.fromJson(reader)
          if (feedbackDialogTitle == null) {
            throw Util.unexpectedNull("feedbackDialogTitle", "feedbackDialogTitle", reader)
          }

          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          feedbackDialogBody = stringAdapter.fromJson(reader)
          if (feedbackDialogBody == null) {
            throw Util.unexpectedNull("feedbackDialogBody", "feedbackDialogBody", reader)
          }

          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          feedbackDialogNegativeButton = stringAdapter.fromJson(reader)
          if (feedbackDialogNegativeButton == null) {
            throw Util.unexpectedNull("feedbackDialogNegativeButton",
              "feedbackDialogNegativeButton", reader)
          }

          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          feedbackDialogPositiveButton = stringAdapter.fromJson(reader)
          if (feedbackDialogPositiveButton == null) {
            throw Util.unexpectedNull("feedbackDialogPositiveButton",
              "feedbackDialogPositiveButton", reader)
          }

          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          feedbackResponseDialogTitle = stringAdapter.fromJson(reader)
          if (feedbackResponseDialogTitle == null) {
            throw Util.unexpectedNull("feedbackResponseDialogTitle",
              "feedbackResponseDialogTitle", reader)
          }

          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          feedbackResponseDialogBody = stringAdapter.fromJson(reader)
          if (feedbackResponseDialogBody == null) {
            throw Util.unexpectedNull("feedbackResponseDialogBody",
              "feedbackResponseDialogBody", reader)
          }

          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          feedbackResponseDialogNegativeButton = stringAdapter.fromJson(reader)
          if (feedbackResponseDialogNegativeButton == null) {
            throw Util.unexpectedNull("feedbackResponseDialogNegativeButton",
              "feedbackResponseDialogNegativeButton", reader)
          }

          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          // If a key appears twice, the later value overwrites the earlier one, and clearing an
          // already cleared bit changes nothing.
          showForSubscription = showForSubscriptionAdapter.fromJson(reader)
          if (showForSubscription == null) {
            throw Util.unexpectedNull("showForSubscription", "showForSubscription", reader)
          }

          mask = mask and (1 shl 11).inv()
        }
        12 -> {
          // The list adapter rejects a null list, but the null check here covers only the list
          // itself and does not look at its elements.
          showOnPages = listOfStringAdapter.fromJson(reader)
          if (showOnPages == null) {
            throw Util.unexpectedNull("showOnPages", "showOnPages", reader)
          }

          mask = mask and (1 shl 12).inv()
        }
        13 -> {
          minDaysBeforeTrigger = intAdapter.fromJson(reader)
          if (minDaysBeforeTrigger == null) {
            throw Util.unexpectedNull("minDaysBeforeTrigger", "minDaysBeforeTrigger", reader)
          }

          mask = mask and (1 shl 13).inv()
        }
      }
    }
    // Consumes the closing brace, so the reader is left just past this object for any enclosing
    // parse.
    reader.endObject()
    // 0xffffc000 has the low 14 bits clear and the upper 18 set, which is the mask only when every
    // key was read; for example, if only showOnPages is missing, bit 12 stays set, mask is
    // 0xffffd000, and the reflective branch runs.
    if (mask == 0xffffc000.toInt()) {
      // All parameters present - invoke the constructor directly.
      return SmartRatingsPrompt(
          minDaysAfterInstall = minDaysAfterInstall!!,
          loveDialogBody = loveDialogBody!!,
          loveDialogPositiveButton = loveDialogPositiveButton!!,
          loveDialogNegativeButton = loveDialogNegativeButton!!,
          feedbackDialogTitle = feedbackDialogTitle!!,
          feedbackDialogBody = feedbackDialogBody!!,
          feedbackDialogNegativeButton = feedbackDialogNegativeButton!!,
          feedbackDialogPositiveButton = feedbackDialogPositiveButton!!,
          feedbackResponseDialogTitle = feedbackResponseDialogTitle!!,
          feedbackResponseDialogBody = feedbackResponseDialogBody!!,
          feedbackResponseDialogNegativeButton = feedbackResponseDialogNegativeButton!!,
          showForSubscription = showForSubscription!!,
          showOnPages = showOnPages!!,
          minDaysBeforeTrigger = minDaysBeforeTrigger!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          SmartRatingsPrompt::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ShowForSubscription::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caches the constructor so that later calls with missing keys skip the
        // getDeclaredConstructor lookup.
        this.constructorRef = it
      }
      // Arguments follow the looked-up signature: fourteen property values, then the int mask,
      // then the marker slot passed as null; the constructor uses defaults for parameters whose
      // mask bit is set, so the nulls and zeros passed for missing keys are ignored.
      return constructor.newInstance(
          minDaysAfterInstall,
          loveDialogBody,
          loveDialogPositiveButton,
          loveDialogNegativeButton,
          feedbackDialogTitle,
          feedbackDialogBody,
          feedbackDialogNegativeButton,
          feedbackDialogPositiveButton,
          feedbackResponseDialogTitle,
          feedbackResponseDialogBody,
          feedbackResponseDialogNegativeButton,
          showForSubscription,
          showOnPages,
          minDaysBeforeTrigger,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SmartRatingsPrompt?) {
    // A null root is refused, so the adapter must be wrapped with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including ones equal to their defaults, so the output always
    // carries all fourteen keys in options order.
    writer.beginObject()
    writer.name("minDaysAfterInstall")
    intAdapter.toJson(writer, value_.minDaysAfterInstall)
    writer.name("loveDialogBody")
    stringAdapter.toJson(writer, value_.loveDialogBody)
    writer.name("loveDialogPositiveButton")
    stringAdapter.toJson(writer, value_.loveDialogPositiveButton)
    writer.name("loveDialogNegativeButton")
    stringAdapter.toJson(writer, value_.loveDialogNegativeButton)
    writer.name("feedbackDialogTitle")
    stringAdapter.toJson(writer, value_.feedbackDialogTitle)
    writer.name("feedbackDialogBody")
    stringAdapter.toJson(writer, value_.feedbackDialogBody)
    writer.name("feedbackDialogNegativeButton")
    stringAdapter.toJson(writer, value_.feedbackDialogNegativeButton)
    writer.name("feedbackDialogPositiveButton")
    stringAdapter.toJson(writer, value_.feedbackDialogPositiveButton)
    writer.name("feedbackResponseDialogTitle")
    stringAdapter.toJson(writer, value_.feedbackResponseDialogTitle)
    writer.name("feedbackResponseDialogBody")
    stringAdapter.toJson(writer, value_.feedbackResponseDialogBody)
    writer.name("feedbackResponseDialogNegativeButton")
    stringAdapter.toJson(writer, value_.feedbackResponseDialogNegativeButton)
    writer.name("showForSubscription")
    // The nested adapter decides how ShowForSubscription is written, so its JSON shape is not
    // fixed here.
    showForSubscriptionAdapter.toJson(writer, value_.showForSubscription)
    writer.name("showOnPages")
    listOfStringAdapter.toJson(writer, value_.showOnPages)
    writer.name("minDaysBeforeTrigger")
    // minDaysBeforeTrigger is written last, and endObject then closes the object that beginObject
    // opened.
    intAdapter.toJson(writer, value_.minDaysBeforeTrigger)
    writer.endObject()
  }
}
