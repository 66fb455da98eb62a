/*
 * Sends the current and new password to the changePassword endpoint and reports Success once the
 * request returns without throwing.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.net.ChangePasswordData
import com.weather.Weather.upsx.net.UpsxEndpoints

/*
    Represents a call to changePassword
*/
internal class ChangePasswordCall(
    private val endpoints: UpsxEndpoints,
    private val currentPassword: String,
    private val newPassword: String
) {
    suspend operator fun invoke(): ApiResult {
        val data = ChangePasswordData(
            currentPassword = currentPassword,
            newPassword = newPassword
        )
        // The returned value is not inspected. Any exception thrown here propagates, and
        // ChangePasswordAction catches HttpException and IOException.
        endpoints.changePassword(data)

        return ApiResult.Success
    }
}
