/*
 * Wraps whether push permission was granted; equality and hashing use only that private flag, so
 * results with the same flag are interchangeable.
 */
package com.moengage.pushbase.result

class PushPermissionResult(
    private val isGranted: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushPermissionResult) return false
        return isGranted == other.isGranted
    }

    override fun hashCode(): Int {
        return isGranted.hashCode()
    }

    override fun toString(): String {
        return "PushPermissionResult(isGranted=$isGranted)"
    }
}
