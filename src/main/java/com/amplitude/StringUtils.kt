/*
 * Measures a string's UTF-8 byte length, giving -1 if encoding throws, and masks chars as
 * equal-length asterisks.
 */
package com.amplitude

import kotlin.text.Charsets

val String.utf8ByteLength: Long
  get() = runCatching {
    toByteArray(Charsets.UTF_8).size.toLong()
  }.getOrElse { -1L }

fun CharArray.maskChars() = CharArray(size) { '*' }
