/*
 * Supplies fixed log text when a full snapshot is processed.
 */
package com.amplitude

object FullSnapshotLogMessage : () -> String {
    override fun invoke(): String = "Processing a full snapshot."
}
