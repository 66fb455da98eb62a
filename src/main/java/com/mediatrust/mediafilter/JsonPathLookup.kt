/*
 * Gets a native ad's JSON as a string. It prefers the field path NativeJsonFinder cached for the
 * target's class over a fresh reflective search. invoke follows each dot-separated field name,
 * looks that field up across the class hierarchy, and unwraps proxies to their handler as the
 * searcher does. If the walk ends on anything but a JSONObject, or no path is cached, it falls
 * back to extractJson, which stores a new path when it succeeds.
 */
package com.mediatrust.mediafilter

import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject
import java.lang.reflect.Field
import java.lang.reflect.Proxy

@Instrumented
internal class JsonPathLookup(
    private val finder: NativeJsonFinder,
    private val target: Any,
) {
    operator fun invoke(): String? {
        val jsonPath = finder.pathByClassName[target.javaClass.name]
        val jsonObject = if (jsonPath != null) {
            // Follow the cached field path from the target down to the JSON object
            var value: Any? = target

            jsonPath.split(".").forEach { fieldName ->
                if (fieldName.isEmpty())
                    return@forEach

                // Once a step yields null, every later segment is skipped and value stays null, so
                // the fallback search runs.
                val current = value ?: return@forEach
                val obj = if (current is Proxy) Proxy.getInvocationHandler(current) else current

                val clazz: Class<*> = obj.javaClass

                val fields = mutableListOf<Field>().apply {
                    addAll(clazz.declaredFields)

                    var superClazz: Class<*>? = clazz.superclass
                    while (superClazz != null) {
                        addAll(superClazz.declaredFields)
                        superClazz = superClazz.superclass
                    }
                }

                // If the field name is missing, the cached path does not fit this object; value
                // becomes null and the remaining segments do nothing.
                fields
                    .firstOrNull { it.name == fieldName }
                    ?.also { field ->
                        value = field.run {
                            isAccessible = true
                            get(obj)?.also { isAccessible = false }
                        }
                    } ?: run {
                    value = null
                    return@forEach
                }
            }

            if (value is JSONObject) {
                Logger.logVerbose(
                    finder.javaClass.simpleName,
                    "Retrieved by path: $jsonPath, json: $value",
                )

                value as? JSONObject
            } else {
                Logger.logVerbose(
                    finder.javaClass.simpleName,
                    "Failed to retrieve by path: $jsonPath, value: $value",
                )

                finder.extractJson(target)
            }
        } else {
            finder.extractJson(target)
        }

        // Null only when both the cached path and the fallback search find no JSON object.
        return jsonObject?.toString()
    }
}
