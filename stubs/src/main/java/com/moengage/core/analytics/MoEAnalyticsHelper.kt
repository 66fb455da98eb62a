/*
 * Stand-in for the MoEngage SDK's MoEAnalyticsHelper (the SDK core is not in the tree and no
 * registry serves it): the entry point that sets user attributes on the MoEngage profile. With no
 * SDK behind it, an attribute set here goes nowhere.
 */
package com.moengage.core.analytics

import android.content.Context

object MoEAnalyticsHelper {
    fun setUserAttribute(context: Context, attributeName: String, attributeValue: Any) {
    }
}
