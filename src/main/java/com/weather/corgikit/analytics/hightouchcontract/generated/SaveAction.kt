package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * Whether the action was a save or an edit, with its wire value.
 */
enum class SaveAction(val wire: String) {
    /**
     * Serialize with wire rather than name, since casing differs: Save versus "save".
     */
    Save("save"),
    Edit("edit"),
}
