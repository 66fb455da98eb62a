/*
 * Pairs the text keys for an account-switch prompt and its link.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

data class SwitchAccountData(
    val promptTextKey: String,
    val linkTextKey: String
)
