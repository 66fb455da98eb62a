/*
 * Builds shareable text for a collection of UPSX alert messages. The HTML and plain-text bodies
 * come from the same builder and differ only in the line terminator.
 */
package com.weather.Weather.push.alertmessages

import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.push.notifications.AlertMessageStringConverter
import com.weather.Weather.share.ShareableMessage

class UpsxShareable(private val messages: Collection<UpsxAlertMessage>,
                    private val converter: AlertMessageStringConverter) : ShareableMessage {

    /**
     * Each message adds a blank separator line, a description line and a share line, so two
     * messages give six lines in order. An empty collection returns an empty string.
     */
    protected fun getBodyString(lineEnd: String): String {
        with(StringBuilder()) {
            messages.forEach {
                append("").append(lineEnd)
                // If the description function is null, nothing is appended here, but the following
                // line end still keeps three lines per message.
                append(it.meta.description?.invoke(it, FlagshipApplication.instance.baseContext) ?: "")
                append(lineEnd)
                append(FlagshipApplication.instance.baseContext.getString(R.string.share_post_text, it.meta.shareUrl))
                append(lineEnd)
            }
            return toString()
        }
    }

    override fun getHTMLMessageBody(): String {
        return getBodyString("<br/>")
    }

    override fun getMessageBody(): String {
        return getBodyString("\n")
    }
}
