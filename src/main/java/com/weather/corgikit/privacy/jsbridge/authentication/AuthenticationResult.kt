package com.weather.corgikit.privacy.jsbridge.authentication

/**
 * The outcome of asking the user to confirm their identity (PIN, pattern or biometrics): an
 * [AuthenticationSuccess] with the method used, or an [AuthenticationFailure] with the error and
 * its reason.
 */
sealed class AuthenticationResult {
    companion object {
        fun success(type: AuthenticationSuccess.Type): AuthenticationResult =
            AuthenticationSuccess(type.typeName)

        fun fail(error: AuthenticationFailure.Error, reason: String): AuthenticationResult =
            AuthenticationFailure(error.errorName, reason)
    }
}
