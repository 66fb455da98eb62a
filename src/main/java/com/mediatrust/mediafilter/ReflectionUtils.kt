package com.mediatrust.mediafilter

/**
 * Utility functions for runtime reflection.
 *
 * Used by [AdResponseInfoProvider] implementations to inspect ad object chains without
 * hard-compiling against optional SDK classes.
 */
internal object ReflectionUtils {
    /**
     * Traverses a chain of no-argument getter methods by name.
     *
     * For example, passing `"getCreativeId"` calls that method on [current], then calls the next
     * component of [path] on the result, and so on until all components are exhausted.
     *
     * @param current Starting object.
     * @param path Dot-separated method names to call in sequence.
     * @return The resolved value, or `null` if any step throws or returns `null`.
     */
    fun resolvePath(current: Any, path: String): Any? = path.split(".").fold(current) { acc, name ->
        try {
            // getMethod finds public methods only, including inherited ones. Once acc is null,
            // every later step stays null.
            acc?.javaClass?.getMethod(name)?.invoke(acc)
        } catch (e: Exception) {
            // A missing method or a failed invocation yields null for this step and all later
            // ones.
            null
        }
    }

    /**
     * Returns `true` if the dynamic type of [obj] is assignable to [typeName].
     *
     * Loads the class by name from [obj]'s own classloader so it does not matter whether the
     * optional SDK library is present at compile time.
     */
    fun isInstanceOf(obj: Any, typeName: String): Boolean =
        try {
            // A missing class or a failed cast throws. A null class loader throws too. All of
            // these return false.
            obj.javaClass.classLoader.loadClass(typeName).cast(obj)
            true
        } catch (e: Exception) {
            false
        }
}
