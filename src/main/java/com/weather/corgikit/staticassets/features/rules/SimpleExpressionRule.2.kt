/*
 * Defines the vocabulary for simple rule expressions: grouping and range delimiters, the range
 * separator, the comparison and boolean operators, the negation keyword and the token separator
 * pairs.
 */
package com.weather.corgikit.staticassets.features.rules

private val groupStart = "("

private val groupEnd = ")"

private val rangeStart = "["

private val rangeEnd = "]"

private val rangeSeparator = ".."

internal val operators = setOf("==", ">", "<", ">=", "<=", "in", "within", "!=", "intersect")

internal val booleanOperators = setOf("&&", "||")

private val not = "not"

/**
 * Unlike the other keys, '>[^=]' and '<[^=]' exclude a following '=', which keeps a lone '>' or
 * '<' apart from '>=' and '<='.
 */
internal val separateWithParenthesis =
    setOf(
        "==" to "==",
        "!=" to "!=",
        ">[^=]" to ">",
        "<[^=]" to "<",
        ">=" to ">=",
        "<=" to "<=",
        "&&" to "&&",
        "||" to "||",
        "(" to "(",
        ")" to ")",
        "[" to "[",
        "]" to "]",
        "," to ",",
        ".." to ".."
    )
