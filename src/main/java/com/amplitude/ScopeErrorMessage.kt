/*
 * Lazily builds a log line prefixing the error message with the owner's tag.
 */
package com.amplitude

class ScopeErrorMessage(
    val owner: EventDispatcherBase,
    val error: Throwable
) : () -> String {

    override fun invoke(): String =
        "[${owner.tag}] ${error.message}"
}
