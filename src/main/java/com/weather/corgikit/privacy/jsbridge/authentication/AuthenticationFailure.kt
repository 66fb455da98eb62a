/*
 * A failed authentication result: type and reason strings, plus two named error kinds.
 */
package com.weather.corgikit.privacy.jsbridge.authentication

class AuthenticationFailure(val type: String, val reason: String) : AuthenticationResult() {

    enum class Error(val errorName: String) {
        CANCELED("CANCELED"),
        NOT_SECURE("NOT_SECURE")
    }
}
