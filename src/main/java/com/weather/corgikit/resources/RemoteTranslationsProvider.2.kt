package com.weather.corgikit.resources

import java.util.regex.Pattern

/**
 * First items are regexes for literal escape text, e.g. backslash-n becomes a newline; U+2028 also
 * becomes a newline.
 */
private val specialEncodedCharacters = listOf(
    listOf("\\\\n", "\n"),
    listOf("\\\\t", "\t"),
    listOf("\\\\r", "\r"),
    listOf("\\\\003C", "<"),
    listOf("\\\\u\\{2022\\}", "•"),
    listOf("\u2028", "\n")
)

/**
 * Take a given string and replace all special characters with their normal counterparts.
 */
fun String.correctEncodedCharacters(): String {
    var returnedString = this
    for (list in specialEncodedCharacters) {
        val pattern = Pattern.compile(list[0])
        val matcher = pattern.matcher(returnedString)
        returnedString = matcher.replaceAll(list[1])
    }
    return returnedString
}
