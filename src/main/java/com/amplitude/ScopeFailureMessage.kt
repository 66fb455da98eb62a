/*
 * Lazily formats the error message prefixed by the owner's bracketed tag.
 */
package com.amplitude

class ScopeFailureMessage(val owner: EventDispatcherBase, private val error: Throwable) : () -> String {
    override fun invoke(): String = "[${owner.tag}] ${error.message}"
}
