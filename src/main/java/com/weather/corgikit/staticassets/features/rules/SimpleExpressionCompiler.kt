package com.weather.corgikit.staticassets.features.rules

import com.weather.util.android.Version

/**
 * Compiles an infix expression passed in a text format to a nested hierarchy of Expressions
 * The format is (expression) [operator] (expression)
 * The expression will be parsed from the left to the right with no exception
 * Parenthesis can be used to override the above default behavior
 * The parenthesis will be evaluated first returning an expression of the form (expression) operator (expression)
 * that will be used as parameter in the surrounding operation
 *
 * A range or set that is not closed, or that contains context values, makes the compilation throw.
 */
internal object SimpleExpressionCompiler {

    fun compile(code: String, context: Map<String, Any?>): Expression {
        // Each `from` text is replaced by its `to` padded with spaces, so the split below yields
        // it as a separate token.
        return separateWithParenthesis
            .fold(code) { acc, (from, to) -> acc.replace(from, " $to ") }
            .replace("\n", " ")
            .replace(Regex("\\s+"), " ")
            .split(" ")
            .filter { it.isNotBlank() && it != "" }
            .toMutableList()
            .getExpression(context)
    }

    /**
     * Consumes tokens from the front of the list. Operands alternate between the left and right
     * side, while operators and 'not' leave the side unchanged.
     */
    private fun MutableList<String>.getExpression(context: Map<String, Any?>): Expression {
        var expression = Expression()
        var isLeftNext = true
        while (isNotEmpty()) {
            val parameter = removeAt(0)
            if (parameter in operators) {
                expression = expression.copy(
                    operator = parameter
                )
                continue
            }
            else if (parameter in booleanOperators) {
                // The whole rest of the list becomes the right side, so boolean operators group to
                // the right: 'a and b or c' reads as a and (b or c). The nots gathered so far stay
                // with the inner left expression.
                val right = getExpression(context)
                return expression.copy(
                    isNot = listOf(),
                    left = expression,
                    operator = parameter,
                    right = right
                )
            }
            else if (parameter == "(") {
                // A group is compiled only if its first ')' comes before any nested '('. Otherwise
                // this token is skipped and the inner '(' is handled later. Int.MAX_VALUE stands
                // for not found, so a group with no ')' at all is skipped too.
                val leftParenthesisIndex = indexOfFirst {
                    it == "("
                }.takeIf {
                    it >= 0 // -1 means that it was not found
                } ?: Int.MAX_VALUE
                val rightParenthesisIndex = indexOfFirst {
                    it == ")"
                }.takeIf {
                    it >= 0 // -1 means that it was not found
                } ?: Int.MAX_VALUE

                if (rightParenthesisIndex < leftParenthesisIndex) {
                    // The tokens before ')' form the group, and the list is replaced with those
                    // after it. For example, 'a = b ) and c' leaves 'and c'.
                    val parenthesisElements = slice(0..rightParenthesisIndex.dec()).toMutableList()
                    val elements = slice(rightParenthesisIndex.inc()..lastIndex).toMutableList()
                    val rightExpression = parenthesisElements.getExpression(context).also {
                        clear()
                        addAll(elements)
                    }
                    if (isLeftNext) {
                        expression = expression.copy(
                            left = rightExpression
                        )
                    }
                    else {
                        expression = expression.copy(
                            right = rightExpression
                        )
                    }
                }
                else {
                    // No right parenthesis found before the next left one, we just continue the flow
                    continue
                }
            }
            else if (parameter == ")") {
                continue
            }
            else if (parameter == "not") {
                // Each 'not' adds one entry without switching side.
                expression = expression.copy(
                    isNot = expression.isNot + true
                )
                continue
            }
            else if (parameter == "[") {
                val closeIndex = indexOfFirst {
                    it == "]"
                }.takeIf {
                    it >= 0 // -1 means that it was not found
                } ?: throw Exception("Range or set not closed")
                val elements = slice(0..closeIndex.dec()).toMutableList()
                val nextElements = slice(closeIndex.inc()..lastIndex).toMutableList()
                if (elements.any { it.contains("{") }) {
                    throw Exception("Context values are not supported in ranges or sets")
                }

                // A standalone '..' makes a range from the first and last tokens, e.g. '[ 1 .. 5
                // ]' gives Range(1, 5).
                if (elements.contains("..")) {
                    val min = elements.firstOrNull()
                    val max = elements.lastOrNull()

                    if (isLeftNext) {
                        expression = expression.copy(
                            left = Range(start = min.parseToken(), end = max.parseToken())
                        )
                    }
                    else {
                        expression = expression.copy(
                            right = Range(start = min.parseToken(), end = max.parseToken())
                        )
                    }
                }
                else {
                    // Otherwise this is a set of the raw strings without commas, and its members
                    // are not parsed as numbers or versions.
                    val set = elements.filter { it != "," }.toSet()
                    if (isLeftNext) {
                        expression = expression.copy(
                            left = set
                        )
                    }
                    else {
                        expression = expression.copy(
                            right = set
                        )
                    }
                }
                // Drops the consumed tokens up to and including ']'.
                clear()
                addAll(nextElements)
            }
            else {
                val (isValueOrInContext, value) = contextOrValue(context, parameter)
                if (isLeftNext) {
                    expression = expression.copy(
                        left = value
                    )
                }
                else {
                    expression = expression.copy(
                        right = value
                    )
                }
                // A context value that is missing makes the expression unsupported
                if (expression.isExpressionSupported && !isValueOrInContext) {
                    expression = expression.copy(
                        isExpressionSupported = false
                    )
                }
            }
            // Each operand, group, range or set moves the next value to the other side.
            isLeftNext = isLeftNext.not()
        }

        return expression
    }


    private fun contextOrValue(
        context: Map<String, Any?>,
        value: String
    ): Pair<Boolean, Any?> {
        return if (
            value.startsWith("{") &&
            value.endsWith("}")
        ) {
            // Context keys already carry braces, so '{name}' is looked up as is. A missing key
            // gives false with a null value.
            context.containsKey(value) to context[value]
        }
        else when (value) {
            "null" -> true to null
            else -> true to value
        }
    }

    /**
     * Whole numbers become Long and anything else a Version, e.g. '10' gives 10L and '1.2.3' gives
     * a Version.
     */
    private fun String?.parseToken(): Any? {
        return this
            ?.toLongOrNull()
            ?: Version(this)
    }

}
