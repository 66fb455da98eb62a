package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * An action type with its wire value.
 */
public enum class ActionType(public val wire: String) {
    /**
     * Each entry's wire string, not its constant name, is the sent value.
     */
    Save("save"),
    Edit("edit"),
    Delete("delete")
}
