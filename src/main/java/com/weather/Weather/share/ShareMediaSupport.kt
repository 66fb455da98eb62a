package com.weather.Weather.share

import android.content.Context
import androidx.annotation.StringRes

/**
 * The texts of a media share (subject, message, Twitter message and chooser title, each a string
 * template that takes the shared text) and the beacon fired when a share starts.
 */
open class ShareMediaSupport(
    protected val context: Context,
    @StringRes private val subjectTemplateId: Int,
    @StringRes private val messageTemplateId: Int,
    @StringRes private val twitterTemplateId: Int,
    @StringRes private val chooserTitleResourceId: Int
) {
    open fun getSubject(shareable: ShareableMedia): String = context.getString(subjectTemplateId, shareable.text)

    open fun getMessage(shareable: ShareableMedia): String = context.getString(messageTemplateId, shareable.text)

    open fun getTwitterMessage(shareable: ShareableMedia): String = context.getString(twitterTemplateId, shareable.text)

    open fun getChooserTitle(): String = context.getString(chooserTitleResourceId)

    /**
     * Called once a share of [shareable] is started. Does nothing unless overridden.
     */
    open fun fireBeacon(shareable: ShareableMedia) {}
}
