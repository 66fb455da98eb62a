package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.getCaseSensitiveValue

internal class StringDataType(
    private val value: String,
    private val isCaseSensitive: Boolean
) {

    /**
     * Returns the value adjusted for case sensitivity.
     */
    fun getValue(): String {
        // Only the stored value passes through getCaseSensitiveValue. Callers must pass expected
        // in the same form, since the checks below use it as given.
        return getCaseSensitiveValue(value, isCaseSensitive)
    }

    /**
     * Checks if the value contains the specified string.
     *
     * @param expected The string to check for.
     * @return True if the value contains the specified string, false otherwise.
     */
    fun contains(expected: String): Boolean {
        // An empty expected string always matches, and the same holds for endsWith and startsWith.
        return getValue().contains(expected)
    }

    /**
     * Checks if the value ends with the specified string.
     *
     * @param expected The string to check for.
     * @return True if the value ends with the specified string, false otherwise.
     */
    fun endsWith(expected: String): Boolean {
        return getValue().endsWith(expected)
    }

    /**
     * Checks if the value is equal to the expected value.
     *
     * @param expected The expected value to compare against.
     * @return True if the value is equal to the expected value, false otherwise.
     */
    fun isEqual(expected: String): Boolean {
        return getValue() == expected
    }

    /**
     * Checks if the value starts with the specified string.
     *
     * @param expected The string to check for.
     * @return True if the value starts with the specified string, false otherwise.
     */
    fun startsWith(expected: String): Boolean {
        return getValue().startsWith(expected)
    }

    /**
     * Equality uses the raw value and the flag, not getValue(). Values differing only in case stay
     * unequal even when isCaseSensitive is false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringDataType) return false
        if (value != other.value) return false
        return isCaseSensitive == other.isCaseSensitive
    }

    override fun hashCode(): Int {
        // The hash combines the same two fields that equals compares, so equal objects hash alike.
        return value.hashCode() * 31 + isCaseSensitive.hashCode()
    }

    override fun toString(): String {
        return "StringDataType(value=$value, isCaseSensitive=$isCaseSensitive)"
    }
}
