/*
 * Answers login drawer queries from the shouldShow field and counts calls to the drawer check,
 * shown, dismissed and logout hooks, while every hook reports success.
 */
package com.weather.corgikit.testfakes

import com.weather.corgikit.utils.LoginDrawerManager

/**
 * Fake implementation of [LoginDrawerManager] for testing.
 * Controls [shouldShowDrawer] result and tracks call counts.
 */
class FakeLoginDrawerManager(
    var shouldShow: Boolean = false,
) : LoginDrawerManager {
    /**
     * Each counter starts at zero, and only its own method raises it.
     */
    var shouldShowDrawerCalls = 0
        private set
    var drawerShownCalls = 0
        private set
    var drawerDismissedCalls = 0
        private set
    var logoutCalls = 0
        private set

    /**
     * Reads shouldShow at call time, so a test may flip it between calls.
     */
    override suspend fun shouldShowDrawer(): Boolean {
        shouldShowDrawerCalls++
        return shouldShow
    }

    override suspend fun onDrawerShown(): Result<Unit> {
        drawerShownCalls++
        return Result.success(Unit)
    }

    override suspend fun onDrawerDismissed(): Result<Unit> {
        drawerDismissedCalls++
        return Result.success(Unit)
    }

    /**
     * Not counted, like onLogin, reset and resetDismissCount; these only return success.
     */
    override suspend fun markPreviouslyLoggedIn(): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun onLogin(): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun onLogout(): Result<Unit> {
        logoutCalls++
        return Result.success(Unit)
    }

    override suspend fun reset(): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun resetDismissCount(): Result<Unit> {
        return Result.success(Unit)
    }
}
