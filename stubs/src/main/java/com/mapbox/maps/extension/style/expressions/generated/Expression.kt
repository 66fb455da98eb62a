// Stand-in for Mapbox Maps v10/v11's style Expression (com.mapbox.maps:android is not served): an
// operator with its arguments, or a literal, kept as the JSON array Mapbox expressions are.
package com.mapbox.maps.extension.style.expressions.generated

import com.mapbox.bindgen.Value

class Expression private constructor(
    val operator: String?,
    val arguments: List<Any?>,
    private val literalValue: Any?,
) : Value(null) {

    override val contents: Any?
        get() = if (operator == null) literalValue else listOf(operator) + arguments

    override fun toJson(): String = Value(contents).toJson()

    override fun toString(): String = toJson()

    open class ExpressionBuilder(val operator: String) {
        protected val arguments = mutableListOf<Any?>()
        fun addArgument(expression: Expression) = apply { arguments += expression }
        fun literal(value: Double) = apply { arguments += Expression.literal(value) }
        fun literal(value: Long) = apply { arguments += Expression.literal(value) }
        fun literal(value: String) = apply { arguments += Expression.literal(value) }
        fun literal(value: Boolean) = apply { arguments += Expression.literal(value) }
        fun build(): Expression = Expression(operator, arguments.toList(), null)
    }

    class InterpolatorBuilder(operator: String) : ExpressionBuilder(operator)

    companion object {
        private fun op(operator: String, vararg arguments: Any?) = Expression(operator, arguments.toList(), null)

        @JvmStatic fun literal(value: Double): Expression = Expression(null, emptyList(), value)
        @JvmStatic fun literal(value: Long): Expression = Expression(null, emptyList(), value)
        @JvmStatic fun literal(value: String): Expression = Expression(null, emptyList(), value)
        @JvmStatic fun literal(value: Boolean): Expression = Expression(null, emptyList(), value)
        @JvmStatic fun literal(value: List<Any>): Expression = op("literal", value)
        @JvmStatic fun literal(value: HashMap<String, Any>): Expression = op("literal", value)
        @JvmStatic fun all(vararg expressions: Expression) = op("all", *expressions)
        @JvmStatic fun any(vararg expressions: Expression) = op("any", *expressions)
        @JvmStatic fun at(index: Expression, array: Expression) = op("at", index, array)
        @JvmStatic fun eq(left: Expression, right: Expression) = op("==", left, right)
        @JvmStatic fun lt(left: Expression, right: Expression) = op("<", left, right)
        @JvmStatic fun get(key: String) = op("get", key)
        @JvmStatic fun get(key: Expression) = op("get", key)
        @JvmStatic fun has(key: String) = op("has", key)
        @JvmStatic fun heatmapDensity() = op("heatmap-density")
        @JvmStatic fun linear() = op("linear")
        @JvmStatic fun zoom() = op("zoom")
        @JvmStatic fun id() = op("id")
        @JvmStatic fun match(vararg expressions: Expression) = op("match", *expressions)
        @JvmStatic fun not(expression: Expression) = op("!", expression)
        @JvmStatic fun product(vararg expressions: Expression) = op("*", *expressions)
        @JvmStatic fun switchCase(vararg expressions: Expression) = op("case", *expressions)
        @JvmStatic fun rgba(red: Double, green: Double, blue: Double, alpha: Double) = op("rgba", red, green, blue, alpha)
        @JvmStatic fun color(color: Int) = rgba(
            ((color shr 16) and 0xFF).toDouble(),
            ((color shr 8) and 0xFF).toDouble(),
            (color and 0xFF).toDouble(),
            ((color ushr 24) and 0xFF) / 255.0,
        )
        @JvmStatic fun inExpression(needle: Expression, haystack: Expression) = op("in", needle, haystack)

        /** Parses a JSON expression; a JSON array becomes operator and arguments, anything else a literal. */
        @JvmStatic fun fromRaw(json: String): Expression = fromJsonValue(JsonReader(json).read())

        private fun fromJsonValue(value: Any?): Expression = when {
            value is List<*> && value.isNotEmpty() && value[0] is String ->
                Expression(value[0] as String, value.drop(1).map { if (it is List<*>) fromJsonValue(it) else it }, null)
            else -> Expression(null, emptyList(), value)
        }
    }

    /** A small JSON reader for fromRaw. */
    private class JsonReader(private val text: String) {
        private var i = 0
        fun read(): Any? {
            val value = readValue()
            skip()
            require(i == text.length) { "Unexpected trailing characters in expression" }
            return value
        }
        private fun skip() { while (i < text.length && text[i].isWhitespace()) i++ }
        private fun readValue(): Any? {
            skip()
            require(i < text.length) { "Unexpected end of expression" }
            return when (val c = text[i]) {
                '[' -> { i++; val list = mutableListOf<Any?>(); skip()
                    if (text[i] == ']') { i++; list } else { while (true) { list += readValue(); skip()
                        if (text[i] == ',') i++ else { require(text[i] == ']'); i++; break } }; list } }
                '{' -> { i++; val map = LinkedHashMap<String, Any?>(); skip()
                    if (text[i] == '}') { i++; map } else { while (true) { val k = readValue() as String; skip(); require(text[i] == ':'); i++
                        map[k] = readValue(); skip(); if (text[i] == ',') i++ else { require(text[i] == '}'); i++; break } }; map } }
                '"' -> { val sb = StringBuilder(); i++
                    while (text[i] != '"') { if (text[i] == '\\') { i++; sb.append(when (text[i]) { 'n' -> '\n'; 't' -> '\t'; 'u' -> { val h = text.substring(i + 1, i + 5); i += 4; h.toInt(16).toChar() }; else -> text[i] }) } else sb.append(text[i]); i++ }
                    i++; sb.toString() }
                't' -> { require(text.startsWith("true", i)); i += 4; true }
                'f' -> { require(text.startsWith("false", i)); i += 5; false }
                'n' -> { require(text.startsWith("null", i)); i += 4; null }
                else -> { require(c == '-' || c.isDigit()) { "Unexpected character '$c' in expression" }
                    val start = i; while (i < text.length && (text[i].isDigit() || text[i] in "+-.eE")) i++
                    text.substring(start, i).toDouble() }
            }
        }
    }
}
