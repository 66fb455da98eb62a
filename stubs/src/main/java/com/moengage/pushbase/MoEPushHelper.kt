// Stand-in for MoEngage's push helper (com.moengage.pushbase.MoEPushHelper; the SDK is not served):
// only the checks the app's messaging service calls. A payload is MoEngage's when it carries
// push_from=moengage (the marker the app's own push parsing reads); this stand-in knows no silent
// pushes, so it reports none.
package com.moengage.pushbase

class MoEPushHelper private constructor() {
    fun isFromMoEngagePlatform(payload: Map<String, String>): Boolean = payload["push_from"] == "moengage"

    fun isSilentPush(payload: Map<String, String>): Boolean = false

    companion object {
        private val instance = MoEPushHelper()

        @JvmStatic
        fun getInstance(): MoEPushHelper = instance
    }
}
