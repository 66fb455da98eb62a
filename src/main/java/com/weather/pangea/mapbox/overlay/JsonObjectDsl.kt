/*
 * Builds one JSON object as text in a single StringBuilder. Every field writer appends the quoted
 * name, a colon, the value and a comma. Closing an object or array strips the last comma before
 * the bracket is written. Nested objects write into the same builder through this same instance,
 * and all arrays share one JsonArrayDsl bound to that builder.
 */
package com.weather.pangea.mapbox.overlay

@JsonMarker
class JsonObjectDsl {
    @JvmField
    @PublishedApi
    internal val resultBuilder = StringBuilder().appendStartObject()
    @JvmField
    @PublishedApi
    internal val arrayDsl = JsonArrayDsl(resultBuilder, this)

    @PublishedApi
    internal fun appendFieldName(fieldName: CharSequence): StringBuilder =
        resultBuilder.append('\"').append(fieldName).append("\":")

    /**
     * An object with no fields comes out as {}, because the last character is the opening brace
     * and not a comma.
     */
    internal fun create() = resultBuilder.appendEndObject().toString()

    internal fun with(fieldName: CharSequence, number: Double) {
        appendFieldName(fieldName).append(number).append(',')
    }

    /**
     * A null value leaves the field out entirely, and a non-null value is written without
     * escaping.
     */
    internal fun with(fieldName: CharSequence, string: CharSequence?) {
        if (string != null) {
            appendFieldName(fieldName).append('\"').append(string).append("\",")
        }
    }

    internal fun withEscaped(fieldName: CharSequence, string: CharSequence) {
        appendFieldName(fieldName).append('\"').appendEscaped(string).append("\",")
    }

    internal inline fun with(fieldName: CharSequence, valueBuilder: (StringBuilder) -> Unit) {
        appendFieldName(fieldName)
        valueBuilder(resultBuilder)
        resultBuilder.append(',')
    }

    /**
     * The receiver string becomes the field name; an empty block yields "name":[], as the closing
     * helper finds no comma to drop.
     */
    internal inline fun CharSequence.withArray(block: JsonArrayDsl.() -> Unit) {
        appendFieldName(this).appendStartArray()
        arrayDsl.block()
        resultBuilder.appendEndArray().append(',')
    }

    /**
     * For example, "inner".withObj { with("x", 2.0) } appends "inner":{"x":2.0}, followed by a
     * comma for the parent.
     */
    internal inline fun CharSequence.withObj(block: JsonObjectDsl.() -> Unit) {
        appendFieldName(this).appendStartObject()
        this@JsonObjectDsl.block()
        resultBuilder.appendEndObject().append(',')
    }
}
