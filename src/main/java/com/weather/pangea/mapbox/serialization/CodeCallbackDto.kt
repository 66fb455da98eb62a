/*
 * Represents a callback given as a code block rather than a reference. Every lookup returns null,
 * so the caller's default applies, and a warning is sent to each configured log writer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity

/**
 * Ignores the code callback, instead uses default value.
 */
internal object CodeCallbackDto : CallbackDto() {
  /**
   * The lookup function is never invoked, and the tag is prefixed with the global log tag.
   */
  override fun <CallbackT> findCallback(
    tag: String,
    propertyName: String,
    lookup: (String) -> CallbackT?
  ): CallbackT? {
    val severity = Severity.Warn
    // The message is built and written only when the global minimum severity allows Warn.
    if (PangeaLogConfig.minSeverity <= severity) {
      val message = "$propertyName is using code block instead of reference. " +
                    "This is not supported and the default value will be used instead."
      val fullTag = "${PangeaLogConfig.tag}: $tag"
      for (writer in PangeaLogConfig.logWriterList) {
        writer.log(severity, message, fullTag, null)
      }
    }
    return null
  }
}
