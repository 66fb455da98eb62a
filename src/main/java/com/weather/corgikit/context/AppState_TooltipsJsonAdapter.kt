/*
 * Converts AppState.Tooltips, which has seven Boolean flags and one Int display count, to and from
 * a JSON object with Moshi. fromJson reads the fields by name into locals that start at false or
 * 0, and clears one bit in a mask for each field found. When all eight are present it calls the
 * primary constructor. Otherwise it calls the Kotlin defaults constructor, looked up once by
 * reflection and cached, and passes the mask so that absent fields get the class's declared
 * defaults. toJson writes every field in the same fixed order.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppState_TooltipsJsonAdapter(moshi: Moshi) : JsonAdapter<AppState.Tooltips>() {
  /**
   * The order here gives indices 0–7, which fromJson uses as branch numbers and mask bit
   * positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isTourDay0TooltipDisplayed",
      "isSnowfallCarouselTooltipDisplayed", "isSwipeOnboardingDisplayed",
      "startCreatingHereTooltipDismissed", "isYouHubTabTooltipDisplayed",
      "isRetroMusicTooltipDisplayed", "radarMapMenuTooltipSessionDisplayCount",
      "isRadarMapMenuTooltipHardDismissed")

  /**
   * Shared by all seven Boolean properties; intAdapter handles only the display count.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isTourDay0TooltipDisplayed")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "radarMapMenuTooltipSessionDisplayCount")

  /**
   * Caches the defaults constructor after the first read with missing fields; volatile so the
   * stored reference is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<AppState.Tooltips>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AppState.Tooltips)"

  override fun fromJson(reader: JsonReader): AppState.Tooltips {
    var isTourDay0TooltipDisplayed: Boolean = false
    var isSnowfallCarouselTooltipDisplayed: Boolean = false
    var isSwipeOnboardingDisplayed: Boolean = false
    var startCreatingHereTooltipDismissed: Boolean = false
    var isYouHubTabTooltipDisplayed: Boolean = false
    var isRetroMusicTooltipDisplayed: Boolean = false
    var radarMapMenuTooltipSessionDisplayCount: Int = 0
    var isRadarMapMenuTooltipHardDismissed: Boolean = false
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    // Input must be a JSON object; any other token makes beginObject throw.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails the read instead of falling back to a default.
          isTourDay0TooltipDisplayed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isTourDay0TooltipDisplayed", "isTourDay0TooltipDisplayed",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          isSnowfallCarouselTooltipDisplayed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isSnowfallCarouselTooltipDisplayed",
              "isSnowfallCarouselTooltipDisplayed", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          isSwipeOnboardingDisplayed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isSwipeOnboardingDisplayed", "isSwipeOnboardingDisplayed",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          startCreatingHereTooltipDismissed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("startCreatingHereTooltipDismissed",
              "startCreatingHereTooltipDismissed", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          isYouHubTabTooltipDisplayed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isYouHubTabTooltipDisplayed", "isYouHubTabTooltipDisplayed",
              reader)
          // From here the masks are hex: 0x10 is bit 4, and so on up to 0x80 for bit 7.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          isRetroMusicTooltipDisplayed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isRetroMusicTooltipDisplayed", "isRetroMusicTooltipDisplayed",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // The count is read as an Int, so a number that is not a whole Int value makes the read
          // fail.
          radarMapMenuTooltipSessionDisplayCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("radarMapMenuTooltipSessionDisplayCount",
              "radarMapMenuTooltipSessionDisplayCount", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          isRadarMapMenuTooltipHardDismissed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isRadarMapMenuTooltipHardDismissed",
              "isRadarMapMenuTooltipHardDismissed", reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Names not in options come back as -1 and are skipped along with their values, so extra
          // fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Clearing bits 0–7 from -1 gives -256. If only radarMapMenuTooltipSessionDisplayCount is
    // missing, bit 6 stays set and the mask is -192. The read then takes the defaults constructor,
    // and the count gets its declared default.
    if (mask0 == -256) {
      return AppState.Tooltips(
          isTourDay0TooltipDisplayed = isTourDay0TooltipDisplayed,
          isSnowfallCarouselTooltipDisplayed = isSnowfallCarouselTooltipDisplayed,
          isSwipeOnboardingDisplayed = isSwipeOnboardingDisplayed,
          startCreatingHereTooltipDismissed = startCreatingHereTooltipDismissed,
          isYouHubTabTooltipDisplayed = isYouHubTabTooltipDisplayed,
          isRetroMusicTooltipDisplayed = isRetroMusicTooltipDisplayed,
          radarMapMenuTooltipSessionDisplayCount = radarMapMenuTooltipSessionDisplayCount,
          isRadarMapMenuTooltipHardDismissed = isRadarMapMenuTooltipHardDismissed
      )
    }
    // Some properties were absent: use the synthetic defaults constructor
    val localConstructor: Constructor<AppState.Tooltips> = this.constructorRef
        ?: AppState.Tooltips::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The looked-up parameter types must match the class's property order, followed by the Int
    // mask and the marker; if the class changes shape, the lookup fails.
    return localConstructor.newInstance(
        isTourDay0TooltipDisplayed,
        isSnowfallCarouselTooltipDisplayed,
        isSwipeOnboardingDisplayed,
        startCreatingHereTooltipDismissed,
        isYouHubTabTooltipDisplayed,
        isRetroMusicTooltipDisplayed,
        radarMapMenuTooltipSessionDisplayCount,
        isRadarMapMenuTooltipHardDismissed,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppState.Tooltips?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight properties are always written, so output read back here always takes the primary
    // constructor path.
    writer.beginObject()
    writer.name("isTourDay0TooltipDisplayed")
    booleanAdapter.toJson(writer, value_.isTourDay0TooltipDisplayed)
    writer.name("isSnowfallCarouselTooltipDisplayed")
    booleanAdapter.toJson(writer, value_.isSnowfallCarouselTooltipDisplayed)
    writer.name("isSwipeOnboardingDisplayed")
    booleanAdapter.toJson(writer, value_.isSwipeOnboardingDisplayed)
    writer.name("startCreatingHereTooltipDismissed")
    booleanAdapter.toJson(writer, value_.startCreatingHereTooltipDismissed)
    writer.name("isYouHubTabTooltipDisplayed")
    booleanAdapter.toJson(writer, value_.isYouHubTabTooltipDisplayed)
    writer.name("isRetroMusicTooltipDisplayed")
    booleanAdapter.toJson(writer, value_.isRetroMusicTooltipDisplayed)
    // This is the only non-Boolean field, written through intAdapter.
    writer.name("radarMapMenuTooltipSessionDisplayCount")
    intAdapter.toJson(writer, value_.radarMapMenuTooltipSessionDisplayCount)
    writer.name("isRadarMapMenuTooltipHardDismissed")
    booleanAdapter.toJson(writer, value_.isRadarMapMenuTooltipHardDismissed)
    writer.endObject()
  }
}
