package com.weather.pangea.mapbox.overlay

@JsonMarker
class JsonObjectDsl {
    @JvmField
    @PublishedApi
    internal val resultBuilder = StringBuilder().appendStartObject()
    /**
     * Arrays write into this same builder, and one array DSL instance is reused for every nested
     * array.
     */
    @JvmField
    @PublishedApi
    internal val arrayDsl = JsonArrayDsl(resultBuilder, this)

    @PublishedApi
    internal fun appendFieldName(fieldName: CharSequence): StringBuilder =
        resultBuilder.append('\"').append(fieldName).append("\":")

    internal fun create() = resultBuilder.appendEndObject().toString()

    internal fun CharSequence.with(number: Double) {
        appendFieldName(this).append(number).append(',')
    }

    /**
     * A null value leaves the field out entirely; the text is written without escaping, unlike
     * withEscaped.
     */
    internal fun CharSequence.with(string: CharSequence?) {
        if (string != null) {
            appendFieldName(this).append('\"').append(string).append("\",")
        }
    }

    internal fun CharSequence.withEscaped(string: CharSequence) {
        appendFieldName(this).append('\"').appendEscaped(string).append("\",")
    }

    internal inline fun CharSequence.with(crossinline valueBuilder: StringBuilder.() -> Unit) {
        appendFieldName(this)
        resultBuilder.valueBuilder()
        resultBuilder.append(',')
    }

    internal inline fun CharSequence.withArray(block: JsonArrayDsl.() -> Unit) {
        appendFieldName(this).appendStartArray()
        arrayDsl.block()
        resultBuilder.appendEndArray().append(',')
    }

    internal inline fun CharSequence.withObj(block: JsonObjectDsl.() -> Unit) {
        appendFieldName(this).appendStartObject()
        this@JsonObjectDsl.block()
        resultBuilder.appendEndObject().append(',')
    }
}
