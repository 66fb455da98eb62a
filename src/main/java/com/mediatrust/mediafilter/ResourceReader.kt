/*
 * Reads a raw Android resource fully into one string, using a buffered reader that is closed once
 * the text is read.
 */
package com.mediatrust.mediafilter

import android.content.Context

fun Context.readRawResource(resourceId: Int): String {
    val stream = resources.openRawResource(resourceId)
    val text = stream.bufferedReader().use { reader ->
        reader.readText()
    }
    stream.close()
    return text
}
