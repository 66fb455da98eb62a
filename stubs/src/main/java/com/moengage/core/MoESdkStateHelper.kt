/*
 * Stand-in for the MoEngage SDK's MoESdkStateHelper (not served): switches the SDK on or off. With
 * no SDK behind it, both calls change nothing.
 */
package com.moengage.core

import android.content.Context

object MoESdkStateHelper {
    fun enableSdk(context: Context) {
    }

    fun disableSdk(context: Context) {
    }
}
