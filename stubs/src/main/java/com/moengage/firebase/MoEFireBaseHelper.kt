// Stand-in for MoEngage's Firebase helper (com.moengage.firebase.MoEFireBaseHelper; the SDK is not
// served): no MoEngage SDK runs here, so a payload handed to it is dropped.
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
