/*
 * Stand-in for the MoEngage SDK's MoEPushHelper (not served): tells whether a push payload came
 * from MoEngage. With the stand-in SDK the device is never registered with MoEngage, so no payload
 * is taken as MoEngage's (nor as a MoEngage silent push) and every push takes the app's own path.
 */
package com.moengage.pushbase

class MoEPushHelper private constructor() {
    fun isFromMoEngagePlatform(pushPayload: Map<String, String>): Boolean = false

    fun isSilentPush(pushPayload: Map<String, String>): Boolean = false

    companion object {
        private val instance = MoEPushHelper()

        @JvmStatic
        fun getInstance(): MoEPushHelper = instance
    }
}
