/*
 * Resolution outcome: a redirect URL to open, or an error to show.
 */
package com.weather.corgikit.support.externalreference

sealed interface SupportUrlResult {
    data class Redirect(val url: String) : SupportUrlResult
    data object ShowError : SupportUrlResult
}
