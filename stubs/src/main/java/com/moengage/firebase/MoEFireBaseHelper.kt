/*
 * Stand-in for the MoEngage SDK's MoEFireBaseHelper (not served): hands FCM payloads to the SDK.
 * With no SDK behind it, they go nowhere.
 */
package com.moengage.firebase

import android.content.Context

class MoEFireBaseHelper private constructor() {
    fun passPushPayload(context: Context, payload: Map<String, String>) {
    }

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = instance
    }
}
