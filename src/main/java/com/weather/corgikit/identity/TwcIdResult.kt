/*
 * Closed set of twcID resolve states, where only Success carries the resolved ID.
 */
package com.weather.corgikit.identity

sealed interface TwcIdResult {
    data object Loading : TwcIdResult
    data class Success(val twcId: String) : TwcIdResult
    data object Pending : TwcIdResult
    data object Failed : TwcIdResult
}
