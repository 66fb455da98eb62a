/*
 * Holds a violation's description, rule type and optional block action; toString labels it
 * Violation.
 */
package com.mediatrust.mediafilter

internal data class Violation2(
    val description: String,
    val type: RuleType,
    val action: BlockType?,
) {
    override fun toString(): String =
        "Violation(description=$description, type=$type, action=$action)"
}
