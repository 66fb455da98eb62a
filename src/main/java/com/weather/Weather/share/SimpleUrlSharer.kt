package com.weather.Weather.share

import android.content.Context
import android.content.Intent

/**
 * Opens the system share chooser for a link, with the texts of its [ShareSimpleUrlSupport]. A
 * null shareable shares nothing.
 */
class SimpleUrlSharer(private val context: Context, private val support: ShareSimpleUrlSupport) {

    fun share(shareable: ShareableUrl?) {
        shareable ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, support.getSubject(shareable))
            .putExtra(Intent.EXTRA_TEXT, support.getMessage(shareable))
        val chooser = Intent.createChooser(intent, support.getChooserTitle())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
        support.fireBeacon(shareable)
    }
}
