/*
 * Lazily builds the log message for a failed diagnostics snapshot.
 */
package com.amplitude

class DiagnosticsSnapshotError(val error: Throwable) : () -> String {
    override fun invoke(): String = "Error creating diagnostics snapshot: $error"
}
