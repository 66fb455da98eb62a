package com.weather.Weather.share

import android.content.Context
import androidx.annotation.StringRes

/**
 * The texts of a link share (subject, message and Twitter message templates, each taking the
 * shared title and url, and the chooser title), the url built from [urlFormat] and the shared
 * path, and the beacon fired when a share starts.
 */
open class ShareSimpleUrlSupport(
    protected val context: Context,
    @StringRes private val subjectTemplateId: Int,
    @StringRes private val messageTemplateId: Int,
    @StringRes private val twitterTemplateId: Int,
    @StringRes private val chooserTitleResourceId: Int,
    private val urlFormat: String
) {
    open fun getUrl(shareable: ShareableUrl): CharSequence = String.format(urlFormat, shareable.urlPath ?: "")

    open fun getSubject(shareable: ShareableUrl): String = context.getString(subjectTemplateId, shareable.title ?: "", getUrl(shareable))

    open fun getMessage(shareable: ShareableUrl): String = context.getString(messageTemplateId, shareable.title ?: "", getUrl(shareable))

    open fun getTwitterMessage(shareable: ShareableUrl): String = context.getString(twitterTemplateId, shareable.title ?: "", getUrl(shareable))

    open fun getChooserTitle(): String = context.getString(chooserTitleResourceId)

    /**
     * Called once a share of [shareable] is started. Does nothing unless overridden.
     */
    open fun fireBeacon(shareable: ShareableUrl) {}
}
