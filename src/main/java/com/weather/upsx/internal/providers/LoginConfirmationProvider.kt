/*
 * Declares one suspending confirmation; the access-token flag defaults to false when omitted.
 */
package com.weather.upsx.internal.providers

interface LoginConfirmationProvider {

    suspend fun confirmLogin(isAccessTokenRequired: Boolean = false): Result<Unit?>
}
