/*
 * Stand-in for the MoEngage SDK's MoEAnalyticsHelper (the SDK core is not in the tree and no
 * registry serves it): the entry point that tracks events and sets the user's identity, location
 * and attributes on the MoEngage profile. With no SDK behind it, what is set here goes nowhere.
 */
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.Properties

object MoEAnalyticsHelper {
    fun setUserAttribute(context: Context, attributeName: String, attributeValue: Any) {
    }

    fun trackEvent(context: Context, eventName: String, properties: Properties) {
    }

    fun identifyUser(context: Context, uniqueId: String) {
    }

    fun setEmailId(context: Context, value: String) {
    }

    fun setFirstName(context: Context, value: String) {
    }

    fun setLocation(context: Context, latitude: Double, longitude: Double) {
    }
}
