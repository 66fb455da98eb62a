/*
 * Walks an object graph by reflection, depth first, looking for a JSONObject that contains any
 * configured key word, or a String that parses to one. It returns that object with the dot-joined
 * field path that reached it. findJsonObject reads the declared fields of the class and all its
 * superclasses and keeps those that pass isSearchableField. It recurses into other values and
 * unwraps dynamic proxies to their invocation handler. Identity hash codes recorded in
 * visitedClassNames stop it from revisiting an object, so the caller clears that set between
 * searches.
 */
package com.mediatrust.mediafilter

import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Field
import java.lang.reflect.Proxy

internal class JsonFieldSearcher(jsonKeyWords: List<String>) : ScanConfigBase(jsonKeyWords) {
    /**
     * Default depth budget for callers; each nested level spends one, so at most 15 levels are
     * searched.
     */
    val maxDepth = 15

    fun findJsonObject(obj: Any, maxDepth: Int, path: String): JsonFinderResult? {
        // Stops when the depth budget is spent or this object's identity hash is already recorded,
        // which also breaks reference cycles.
        if (maxDepth <= 0 || visitedClassNames.contains(System.identityHashCode(obj))) {
            return null
        }

        visitedClassNames.add(System.identityHashCode(obj))

        val clazz: Class<*> = obj.javaClass

        val fields = mutableListOf<Field>().apply {
            addAll(clazz.declaredFields)

            var superClazz: Class<*>? = clazz.superclass
            while (superClazz != null) {
                addAll(superClazz.declaredFields)
                superClazz = superClazz.superclass
            }
        }

        val foundResult = fields
            .asSequence()
            .filter(this::isSearchableField)
            .map { field -> readFieldValue(obj, field) }
            .firstNotNullOfOrNull { (fieldName: String?, value: Any?) ->
                if (value == null) return@firstNotNullOfOrNull null

                val newPath = path.joinPath('.', fieldName)

                if (value is JSONObject && value.ignoredKeyMatches()) {
                    return@firstNotNullOfOrNull JsonFinderResult(value, newPath)
                }

                // A string that is not valid JSON, or lacks every key word, ends this branch;
                // strings are never searched further.
                if (value is String) {
                    val json = try {
                        JSONObject(value)
                    } catch (_: JSONException) {
                        null
                    }
                    if (json != null && json.ignoredKeyMatches()) {
                        return@firstNotNullOfOrNull JsonFinderResult(json, newPath)
                    }
                    return@firstNotNullOfOrNull null
                }

                // For a proxy, the search continues in the invocation handler's fields instead of
                // the proxy's own.
                val newObj = if (value is Proxy) {
                    Proxy.getInvocationHandler(value)
                } else {
                    value
                }

                findJsonObject(newObj, maxDepth - 1, newPath)
            }

        return foundResult
    }

    private fun JSONObject.ignoredKeyMatches(): Boolean = jsonKeyWords.any { has(it) }

    private fun isSearchableField(field: Field): Boolean {
        val type = field.type.name

        // A field qualifies if its type name equals an entry of ignoredTypeNames, or if it is a
        // dotted class name that starts with none of ignoredPackagePrefixes. Primitive types such
        // as int have no dot and are skipped unless listed.
        return ignoredTypeNames.firstOrNull { it == type } != null
                ||
                (type.contains('.')
                        &&
                        ignoredPackagePrefixes.firstOrNull { type.startsWith(it) } == null)
    }

    companion object {
        /**
         * Forces access so private fields can be read, and pairs the field name with the value
         * read from obj.
         */
        fun readFieldValue(obj: Any, field: Field): Pair<String, Any?> =
            field.name to field.run {
                isAccessible = true
                get(obj)?.also { isAccessible = false }
            }
    }
}
