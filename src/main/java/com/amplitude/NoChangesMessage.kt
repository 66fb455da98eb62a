/*
 * Lazily supplies the log text for an incremental snapshot with no changes.
 */
package com.amplitude

internal object NoChangesMessage : () -> String {
  override fun invoke(): String = "No changes in incremental snapshot. Skipping."
}
