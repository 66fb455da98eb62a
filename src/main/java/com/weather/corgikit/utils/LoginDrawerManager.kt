package com.weather.corgikit.utils

/**
 * Manages login drawer display logic and state.
 */
interface LoginDrawerManager {
    /**
     * Determines if the login drawer should be displayed based on current state.
     *
     * @return true if the drawer should be shown, false otherwise
     */
    suspend fun shouldShowDrawer(): Boolean

    /**
     * Marks that the user has previously logged in.
     *
     * @return Result containing success or error information
     */
    suspend fun markPreviouslyLoggedIn(): Result<Unit>

    /**
     * Handles actions when the drawer is shown.
     *
     * @return Result containing success or error information
     */
    suspend fun onDrawerShown(): Result<Unit>

    /**
     * Handles actions when the drawer is dismissed by the user.
     *
     * @return Result containing success or error information
     */
    suspend fun onDrawerDismissed(): Result<Unit>

    /**
     * Handles user login action.
     *
     * @return Result containing success or error information
     */
    suspend fun onLogin(): Result<Unit>

    /**
     * Handles user logout action.
     *
     * @return Result containing success or error information
     */
    suspend fun onLogout(): Result<Unit>

    /**
     * Resets the drawer state.
     *
     * @return Result containing success or error information
     */
    suspend fun reset(): Result<Unit>

    /**
     * Resets the drawer dismissal count.
     *
     * @return Result containing success or error information
     */
    suspend fun resetDismissCount(): Result<Unit>
}
