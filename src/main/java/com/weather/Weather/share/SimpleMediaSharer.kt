package com.weather.Weather.share

import android.content.Context
import android.content.Intent

/**
 * Opens the system share chooser for a piece of media, with the texts of its [ShareMediaSupport].
 */
class SimpleMediaSharer(private val context: Context, private val support: ShareMediaSupport) {

    fun share(shareable: ShareableMedia) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType(shareable.mimeType.type)
            .putExtra(Intent.EXTRA_STREAM, shareable.uri)
            .putExtra(Intent.EXTRA_SUBJECT, support.getSubject(shareable))
            .putExtra(Intent.EXTRA_TEXT, support.getMessage(shareable))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, support.getChooserTitle())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
        support.fireBeacon(shareable)
    }
}
