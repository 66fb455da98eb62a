/*
 * Lazily formats a view hierarchy dump under a header for logging.
 */
package com.amplitude

class ViewHierarchyLog(val hierarchy: String) : () -> String {
    override fun invoke(): String {
        return "View Hierarchy:\n$hierarchy"
    }
}
