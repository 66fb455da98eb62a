package com.weather.upsx.model

/**
 * Who the current UPSx user is: a registered account, an unregistered (anonymous) profile, or not
 * known yet. The key is stored (for example in the login drawer state) and read back with valueOf,
 * so it is the constant's name.
 */
enum class CurrentUserType {
    Registered,
    Unregistered,
    Unknown;

    val key: String
        get() = name
}
