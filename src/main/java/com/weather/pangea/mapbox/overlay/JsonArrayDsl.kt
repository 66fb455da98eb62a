/*
 * Writes the elements of a JSON array straight into a shared StringBuilder and puts a comma after
 * every element, the last one included.
 */
package com.weather.pangea.mapbox.overlay

@JsonMarker
internal class JsonArrayDsl(internal val resultBuilder: StringBuilder, val objectDsl: JsonObjectDsl) {
    internal fun append(number: Double) {
        resultBuilder.append(number).append(',')
    }

    internal fun append(value: CharSequence) {
        val builder = resultBuilder
        builder.append('"').appendEscaped(value).append('"').append(',')
    }

    // Appends the value as-is, without quoting or escaping
    internal fun appendLiteral(value: CharSequence) {
        resultBuilder.append(value).append(',')
    }

    /**
     * The block runs on the shared objectDsl between the object's start and end markers, and a
     * comma follows the closed object.
     */
    internal fun appendObj(block: JsonObjectDsl.() -> Unit) {
        resultBuilder.appendStartObject()
        block(objectDsl)
        resultBuilder.appendEndObject().append(",")
    }

    internal fun appendArray(block: JsonArrayDsl.() -> Unit) {
        resultBuilder.appendStartArray()
        block(this)
        resultBuilder.appendEndArray().append(',')
    }
}
