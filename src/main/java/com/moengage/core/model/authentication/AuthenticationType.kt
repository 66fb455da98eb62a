/*
 * One enum constant, JWT, used as the type of an AuthenticationError.
 */
package com.moengage.core.model.authentication

enum class AuthenticationType {
    JWT,
}
