/*
 * Starts an activity for a prepared intent; if starting it fails, it logs the URL at debug level
 * instead of throwing.
 */
package com.mediatrust.mediafilter

import android.content.Context
import android.content.Intent

class UrlOpener(
    private val context: Context,
    private val intent: Intent,
    private val url: String
) {
    fun open() {
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            SdkLogger.debug("TAG", "Can't open url [$url]", e)
        }
    }
}
