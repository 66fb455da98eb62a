/*
 * Lists the Core Motion authorization states, each paired with its wire string.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

/** Core Motion authorization state. */
enum class CoreMotionAuthorization(
    val wire: String
) {
    Allowed("allowed"),
    Denied("denied"),
    NotDetermined("notDetermined"),
}
