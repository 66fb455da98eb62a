/*
 * Evaluates one node of a rule condition tree: either a bare Boolean or nested Expression in left,
 * or a binary operator applied to left and right. Before comparing, the operands are coerced to a
 * common type taken from whichever side is not a String. The result is then inverted once per
 * entry in isNot. When isExpressionSupported is false, evaluation is skipped and the node counts
 * as satisfied.
 */
package com.weather.corgikit.staticassets.features.rules

import com.weather.util.android.Version

internal data class Expression(
    val isExpressionSupported: Boolean = true,
    val isNot: List<Boolean> = emptyList(),
    val left: Any? = null,
    val operator: String? = null,
    val right: Any? = null
) {
    /**
     * Used by "in" so that each set element is converted to the left operand's type before
     * membership is checked.
     */
    private fun castOnLeft(value: Any?) = castOnTarget(left, value)
    /**
     * Converts value to target's runtime type by reparsing its string form; if parsing throws,
     * value is returned unchanged, so a mismatched comparison fails instead of crashing.
     */
    private fun castOnTarget(target: Any?, value: Any?): Any? {
        return try {
            when (target) {
                is Int -> "$value".toInt()
                is Long -> "$value".toLong()
                is Boolean -> "$value".toBoolean()
                is Version -> if (value is Version) {
                    value
                } else {
                    Version("$value")
                }

                else -> {
                    value
                }
            }
        } catch (e: Exception) {
            value
        }
    }

    /**
     * Picks the type to coerce to: left, unless left is a String, in which case right. For
     * example, left "10" and right 10 make Int the target type.
     */
    private fun castType() = if (left !is String) {
        left
    } else {
        right
    }

    /**
     * Throws if value is null or its string form is not a valid Long; the comparison operators
     * catch this and return false.
     */
    private fun toLongOrZero(value: Any?) = value?.toString()?.toLong() ?: throw Exception("$value is not a number")
    /**
     * Nested expressions are evaluated recursively; anything that is not a Boolean becomes null,
     * which the logical operators treat as false.
     */
    private fun booleanOf(value: Any?) = if (value is Expression) {
        value.evaluate()
    } else {
        value as? Boolean
    }

    fun evaluate(): Boolean {
        // An unsupported node returns true before negation, so isNot does not invert it.
        if (!isExpressionSupported) return true
        var res = if (operator != null) {
            evaluateOperator(operator)
        } else {
            evaluateWithoutOperator()
        }
        // Only the size of isNot matters, not its values: two entries cancel out and three entries
        // invert the result.
        repeat(isNot.size) {
            res = !res
        }
        return res
    }

    /**
     * Without an operator, only a Boolean or a nested Expression can yield true; any other value
     * gives false.
     */
    private fun evaluateWithoutOperator(): Boolean {
        return when (left) {
            is Expression -> left.evaluate()
            is Boolean -> left
            else -> false
        }
    }

    private fun evaluateOperator(op: String): Boolean {
        return when (op) {
            "==" -> {
                castType().let {
                    // For example, left "10" and right 10: both are coerced to Int 10, so the
                    // result is true.
                    castOnTarget(it, left) == castOnTarget(it, right)
                }
            }

            "!=" -> {
                castType().let {
                    castOnTarget(it, left) != castOnTarget(it, right)
                }
            }

            ">" -> {
                // Coerced operands are compared as Versions only when the coerced left side is a
                // Version; otherwise both raw operands are parsed as Long. Any cast or parse
                // failure gives false.
                try {
                    val castObj = castType()
                    when (castOnTarget(castObj, left)) {
                        is Version -> {
                            (castOnTarget(castObj, left) as Version) > (castOnTarget(castObj, right) as Version)
                        }

                        else -> {
                            toLongOrZero(left) > toLongOrZero(right)
                        }
                    }
                } catch (e: Exception) {
                    false
                }
            }

            "<" -> {
                try {
                    val castObj = castType()
                    when (castOnTarget(castObj, left)) {
                        is Version -> {
                            (castOnTarget(castObj, left) as Version) < (castOnTarget(castObj, right) as Version)
                        }

                        else -> {
                            toLongOrZero(left) < toLongOrZero(right)
                        }
                    }
                } catch (e: Exception) {
                    false
                }
            }

            ">=" -> {
                try {
                    val castObj = castType()
                    when (castOnTarget(castObj, left)) {
                        is Version -> {
                            (castOnTarget(castObj, left) as Version) >= (castOnTarget(castObj, right) as Version)
                        }

                        else -> {
                            toLongOrZero(left) >= toLongOrZero(right)
                        }
                    }
                } catch (e: Exception) {
                    false
                }
            }

            "<=" -> {
                try {
                    val castObj = castType()
                    when (castOnTarget(castObj, left)) {
                        is Version -> {
                            (castOnTarget(castObj, left) as Version) <= (castOnTarget(castObj, right) as Version)
                        }

                        else -> {
                            toLongOrZero(left) <= toLongOrZero(right)
                        }
                    }
                } catch (e: Exception) {
                    false
                }
            }

            "within" -> {
                // Delegates to Range, which decides membership from the types of its bounds; a
                // right side that is not a Range gives false.
                if (right is Range) {
                    right.contains(left)
                } else false
            }

            "intersect" -> {
                if (left != null && right != null) {
                    // Elements of right are coerced to the type of left's first element. An empty
                    // left set leaves them uncoerced, and the intersection is then empty, so the
                    // result is false.
                    val castObj = (left as Set<*>).firstOrNull()
                    (left as Set<Any>).intersect((right as Set<Any>).map {
                        castOnTarget(castObj, it)
                    }.toSet()).isNotEmpty()
                } else false
            }

            "in" -> {
                if (right is Set<*>) {
                    right.map {
                        castOnLeft(it)
                    }.contains(left)
                } else false
            }

            "||" -> {
                // Short-circuits, so right is not evaluated when left already decides the result.
                booleanOf(left) == true || booleanOf(right) == true
            }

            "&&" -> {
                booleanOf(left) == true && booleanOf(right) == true
            }

            else -> {
                // Unknown operators throw instead of yielding a default result.
                throw Exception("Unsupported operator $op, you must version this configuration")
            }
        }
    }
}
