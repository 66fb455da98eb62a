/*
 * Converts AppState.SmartRatingPrompt to and from a JSON object with Moshi. fromJson reads the
 * four fields by name into locals and clears a bit in a mask for each one found. If all four
 * appear it calls the normal constructor; otherwise it calls the Kotlin defaults constructor,
 * found by reflection and cached, so missing fields take the class's defaults. toJson always
 * writes all four fields in a fixed order.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppState_SmartRatingPromptJsonAdapter(moshi: Moshi) : JsonAdapter<AppState.SmartRatingPrompt>() {
  /**
   * The position of each name here is the branch number in fromJson and the bit it clears, so
   * reordering this list means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lastTimeUserClickedNoInMs",
      "lastTimeUserClickedYesInMs", "launchesSinceUserClickedYes", "showNativeRatingPrompt")

  /**
   * One adapter serves all three Long properties, since none of them has qualifier annotations.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "lastTimeUserClickedNoInMs")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "showNativeRatingPrompt")

  /**
   * Holds the reflective lookup after its first use; volatile so a constructor stored by one
   * thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<AppState.SmartRatingPrompt>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AppState.SmartRatingPrompt)"

  override fun fromJson(reader: JsonReader): AppState.SmartRatingPrompt {
    var lastTimeUserClickedNoInMs: Long = 0L
    var lastTimeUserClickedYesInMs: Long = 0L
    var launchesSinceUserClickedYes: Long = 0L
    var showNativeRatingPrompt: Boolean = false
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected with an exception rather than replaced by a default.
          lastTimeUserClickedNoInMs = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lastTimeUserClickedNoInMs", "lastTimeUserClickedNoInMs",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          lastTimeUserClickedYesInMs = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lastTimeUserClickedYesInMs", "lastTimeUserClickedYesInMs",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          launchesSinceUserClickedYes = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("launchesSinceUserClickedYes", "launchesSinceUserClickedYes",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          showNativeRatingPrompt = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showNativeRatingPrompt", "showNativeRatingPrompt", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // selectName returns -1 for names outside options, and the name and its whole value are
          // skipped, so unknown fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Clearing four bits from -1 leaves -16, so this holds only when every property appeared. For
    // example, JSON with only showNativeRatingPrompt leaves -9 and goes to the defaults
    // constructor.
    if (mask0 == -16) {
      return AppState.SmartRatingPrompt(
          lastTimeUserClickedNoInMs = lastTimeUserClickedNoInMs,
          lastTimeUserClickedYesInMs = lastTimeUserClickedYesInMs,
          launchesSinceUserClickedYes = launchesSinceUserClickedYes,
          showNativeRatingPrompt = showNativeRatingPrompt
      )
    }
    // Some properties were absent: use the synthetic defaults constructor
    val localConstructor: Constructor<AppState.SmartRatingPrompt> = this.constructorRef
        ?: AppState.SmartRatingPrompt::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments are the four values, then the mask, whose set bits pick the parameters that
    // take defaults, then null for the marker parameter.
    return localConstructor.newInstance(
        lastTimeUserClickedNoInMs,
        lastTimeUserClickedYesInMs,
        launchesSinceUserClickedYes,
        showNativeRatingPrompt,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppState.SmartRatingPrompt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, so reading this output back always takes the all-present
    // constructor path.
    writer.beginObject()
    writer.name("lastTimeUserClickedNoInMs")
    longAdapter.toJson(writer, value_.lastTimeUserClickedNoInMs)
    writer.name("lastTimeUserClickedYesInMs")
    longAdapter.toJson(writer, value_.lastTimeUserClickedYesInMs)
    writer.name("launchesSinceUserClickedYes")
    longAdapter.toJson(writer, value_.launchesSinceUserClickedYes)
    writer.name("showNativeRatingPrompt")
    booleanAdapter.toJson(writer, value_.showNativeRatingPrompt)
    writer.endObject()
  }
}
