/*
 * Successful authentication result with its type; PIN is the sole type.
 */
package com.weather.corgikit.privacy.jsbridge.authentication

class AuthenticationSuccess(val type: String) : AuthenticationResult() {

    enum class Type(val typeName: String) {
        PIN("pin")
    }
}
