/*
 * Contract for loading one page of alert headlines from a given offset, returning either the page
 * or the error.
 */
package com.weather.corgikit.network.alerts

import com.weather.util.Result

public interface AlertsHeadlinesRepository {
    public suspend fun fetchPage(offset: Long?): Result<AlertsPage, Throwable>
}
