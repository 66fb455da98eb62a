/*
 * Rates a time window as Fair, Best or Poor and gives each rating its chip background and text
 * colors. The string key links each entry to EnumConverter.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.ui.graphics.Color
import com.weather.util.enums.EnumConverter

/** Quality rating of a time window. */
enum class WindowQuality(
  override val key: String,
) : EnumConverter<WindowQuality> {
  Fair("Fair"),
  Best("Best"),
  Poor("Poor");

  /**
   * Fair is the rating EnumConverter reports as its default.
   */
  override val default: WindowQuality get() = Fair
  val chipBackgroundColor: Color
    get() = when (this) {
      Fair -> Color(0xFFFFF4E6)
      Best -> Color(0xFFE8F5E9)
      Poor -> Color(0xFFFFEBEE)
    }
  val chipTextColor: Color
    get() = when (this) {
      Fair -> Color(0xFFCC7A00)
      Best -> Color(0xFF2E7D32)
      Poor -> Color(0xFFC62828)
    }
}
