/*
 * Wraps a permission request count; equals, hashCode and toString all rest on that one private
 * count, so two results are equal exactly when their counts match.
 */
package com.moengage.pushbase.result

class PushPermissionRequestCountResult(
    private val requestCount: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushPermissionRequestCountResult) return false
        return requestCount == other.requestCount
    }

    override fun hashCode(): Int {
        return requestCount.hashCode()
    }

    override fun toString(): String {
        return "PushPermissionRequestCountResult(requestCount=$requestCount)"
    }
}
