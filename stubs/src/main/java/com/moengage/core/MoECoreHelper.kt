/*
 * Stand-in for the MoEngage SDK's MoECoreHelper (the SDK core is not in the tree and no registry
 * serves it): the entry point that ends the current MoEngage user session. With no SDK behind it,
 * there is no session to end.
 */
package com.moengage.core

import android.content.Context

object MoECoreHelper {
    fun logoutUser(context: Context) {
    }
}
