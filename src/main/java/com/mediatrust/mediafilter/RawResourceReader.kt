/*
 * Reads a whole raw resource as one UTF-8 string, which Java callers reach as a static
 * RawResourceReader method.
 */
@file:JvmName("RawResourceReader")

package com.mediatrust.mediafilter

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

fun Context.readRawResource(resourceId: Int): String {
    val inputStream = resources.openRawResource(resourceId)
    val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
    // use closes the reader, and so the stream, even when reading throws.
    val text = reader.use { it.readText() }
    inputStream.close()
    return text
}
