package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * Whether the request is a deletion or a portability request, with its wire value.
 */
enum class RequestType(val wire: String) {
    /**
     * Serialize with wire rather than name, since casing differs: Delete versus "delete".
     */
    Delete("delete"),
    Portability("portability"),
}
