/*
 * Lazily formats an RRMobileViewNode hierarchy dump under a header for logging.
 */
package com.amplitude

class RRHierarchyLog(val hierarchy: String) : () -> String {
    override fun invoke(): String =
        "RRMobileViewNode Hierarchy:\n$hierarchy"
}
