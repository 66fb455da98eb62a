/*
 * Turns a Flux alert JSON payload into a FluxAlertMessage, requiring product, title and localized
 * text while treating the tracking field as optional.
 */
package com.weather.commons.push.alertmessageparsers

import com.weather.commons.push.AlertResponseField
import com.weather.commons.push.ProductType
import com.weather.commons.push.alertmessages.FluxAlertMessage
import com.weather.util.json.JsonParser
import org.json.JSONException
import org.json.JSONObject

class FluxAlertMessageParser : JsonParser<FluxAlertMessage> {
    @Throws(JSONException::class)
    override fun parse(json: JSONObject): FluxAlertMessage {
        // An unrecognized product name is reported as the same JSONException a missing key would
        // raise.
        val product = ProductType.getProduct(json.getString(AlertResponseField.PRODUCT.getName()))
            ?: throw JSONException("No value for ${AlertResponseField.PRODUCT.getName()}")
        val title = json.getString(AlertResponseField.TITLE.getName())
        val message = json.getString(
            AlertResponseField.SIGNIFICANT_WEATHER_ALERT_LOCALIZED_TEXT.getName()
        )
        // A missing tracking value becomes an empty string instead of failing the parse.
        val localyticsTracking = json.optString(AlertResponseField.LOCALYTICS_TRACKING.getName(), "")
        return FluxAlertMessage(product, title, message, localyticsTracking)
    }
}
