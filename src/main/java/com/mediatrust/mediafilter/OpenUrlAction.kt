/*
 * Starts the intent's activity; any exception, such as no matching activity, is logged at verbose
 * level with the url and not rethrown.
 */
package com.mediatrust.mediafilter

import android.content.Context
import android.content.Intent

fun openUrlAction(context: Context, intent: Intent,  url: String) {
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        MediaFilterLogger.logVerboseWithException(
            "TAG",
            "Can't open url [$url]",
            e
        )
    }
}
