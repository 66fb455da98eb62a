/*
 * Lazily supplies the log text for processing an incremental snapshot.
 */
package com.amplitude

internal object IncrementalProcessingMessage : () -> String {
  override fun invoke(): String = "Processing an incremental snapshot."
}
