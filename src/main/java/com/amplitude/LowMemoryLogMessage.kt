/*
 * Supplies a fixed log message for stopping session replay under low memory.
 */
package com.amplitude

object LowMemoryLogMessage : () -> String {
    override fun invoke(): String = "In low memory state, clearing cache and stopping session replay"
}
