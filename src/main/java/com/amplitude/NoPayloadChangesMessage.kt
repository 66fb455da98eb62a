/*
 * Lazily supplies the log text for an incremental snapshot whose payload is unchanged.
 */
package com.amplitude

internal object NoPayloadChangesMessage : () -> String {
  override fun invoke(): String = "No payload changes in incremental snapshot. Skipping."
}
