/*
 * Builds, only when invoked, a log message naming a class path that could not be instantiated.
 */
package com.moengage.core.internal.utils

internal class CreateInstanceFailureMessage(
    private val classPath: String,
) : Function0<String> {
    override fun invoke(): String {
        return ("createInstance() : $classPath not available")
    }
}
