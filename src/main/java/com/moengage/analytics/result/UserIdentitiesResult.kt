/*
 * Wraps a map of identity names to values and compares and hashes by that map alone, so the same
 * entries in any order make equal results.
 */
package com.moengage.analytics.result

internal class UserIdentitiesResult(
    private val identities: Map<String, String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserIdentitiesResult) return false

        if (identities != other.identities) return false

        return true
    }

    override fun hashCode(): Int {
        return identities.hashCode()
    }

    override fun toString(): String {
        return "UserIdentitiesResult(identities=$identities)"
    }
}
