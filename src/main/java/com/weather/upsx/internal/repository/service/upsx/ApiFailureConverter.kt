/*
 * Contract for turning a failed Retrofit response into a ProfileException or a failed Result.
 */
package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.repository.ProfileException
import retrofit2.Response

internal interface ApiFailureConverter {

    fun <T> parseExceptionFromResponse(response: Response<T>): ProfileException

    fun <T, R> toFailedResult(response: Response<T>): Result<R>
}
