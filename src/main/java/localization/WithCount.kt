package localization

/**
 * The template arguments of a counted string: this count under [key], e.g. `3.withCount("count")`
 * fills `{{count}}` with 3.
 */
fun Int.withCount(key: String): Map<String, Any> = mapOf(key to this)
