/*
 * Stand-in for the Hightouch SDK's Traits (not served): the traits of the identified user, with its
 * user id.
 */
package com.hightouch.analytics

class Traits : ValueMap() {
    override fun putValue(key: String, value: Any?): Traits {
        super.putValue(key, value)
        return this
    }

    fun userId(): String? = get(USER_ID_KEY) as String?

    internal fun putUserId(id: String?): Traits = putValue(USER_ID_KEY, id)

    private companion object {
        const val USER_ID_KEY = "userId"
    }
}
