/*
 * Supplies fixed log text for a debouncer failure.
 */
package com.amplitude

object DebouncerErrorMessage : () -> String {
    override fun invoke(): String = "Debouncer error"
}
