package com.weather.upsx.model

/**
 * Sealed events describing user lifecycle changes (login, logout, registration, updates).
 */
sealed class UserChangedEvent {

    /**
     * User has logged in.
     */
    data class LoggedIn(
        val methodType: String = "regular"
    ) : UserChangedEvent()

    /**
     * User has been registered.
     */
    data class Registered(
        val methodType: String = "regular"
    ) : UserChangedEvent()

    /**
     * User details have been updated.
     */
    data object Updated : UserChangedEvent()

    /**
     * User has logged out.
     *
     * @param logoutReason Reason for the logout.
     */
    data class LoggedOut(
        val logoutReason: LogoutReason
    ) : UserChangedEvent()
}
