// Stand-in for Mapbox Common's bindgen Value (com.mapbox.common:common is not served): a plain
// holder of a JSON-like value (null, Boolean, Long, Double, String, List<Value>, Map<String, Value>).
package com.mapbox.bindgen

open class Value(open val contents: Any?) {

    override fun equals(other: Any?): Boolean = other is Value && other.contents == contents

    override fun hashCode(): Int = contents?.hashCode() ?: 0

    override fun toString(): String = toJson()

    open fun toJson(): String = toJson(contents)

    companion object {
        @JvmStatic fun valueOf(value: Boolean): Value = Value(value)
        @JvmStatic fun valueOf(value: Long): Value = Value(value)
        @JvmStatic fun valueOf(value: Double): Value = Value(value)
        @JvmStatic fun valueOf(value: String): Value = Value(value)
        @JvmStatic fun valueOf(value: List<Value>): Value = Value(value)
        @JvmStatic fun valueOf(value: HashMap<String, Value>): Value = Value(value)
        @JvmStatic fun nullValue(): Value = Value(null)

        private fun toJson(contents: Any?): String = when (contents) {
            null -> "null"
            is String -> "\"" + contents.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
            is Value -> contents.toJson()
            is List<*> -> contents.joinToString(",", "[", "]") { toJson(it) }
            is Map<*, *> -> contents.entries.joinToString(",", "{", "}") { toJson(it.key.toString()) + ":" + toJson(it.value) }
            else -> contents.toString()
        }
    }
}
