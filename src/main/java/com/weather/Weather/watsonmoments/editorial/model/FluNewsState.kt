/*
 * Represents flu news loading as one state: in progress, the loaded data, or the failure's
 * Throwable.
 */
package com.weather.Weather.watsonmoments.editorial.model

import com.weather.Weather.news.provider.FluNewsData

internal sealed class FluNewsState {

    object Loading : FluNewsState()

    data class Results(val data: FluNewsData) : FluNewsState()
    data class Error(val error: Throwable) : FluNewsState()

}
