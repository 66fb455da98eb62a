/*
 * Decides whether to show a login prompt drawer after a logout, and records the drawer's events in
 * persisted app state. Each event method (shown, dismissed, login, logout, reset) rewrites only
 * the loginDrawerPrompt section of AppState through AppStateRepository.update, tagged with
 * LoginDrawerManagerInfo. shouldShowDrawer waits for an activated state snapshot and combines it
 * with feature flags, the UpsxLib user type and the current eva code. It then runs ordered checks
 * and returns false at the first one that fails. onLogout stamps a session time, so the drawer can
 * appear only on a later launch.
 */
package com.weather.corgikit.utils

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.isUSGeoIP
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainLoginDrawerManager(
    private val logger: Logger,
    private val upsxLib: UpsxLib,
    private val appStateRepository: AppStateRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
) : LoginDrawerManager,
    KoinComponent {

    /**
     * Resolved through Koin on first access rather than passed in, so the repository is needed
     * only once shouldShowDrawer reads the eva state.
     */
    private val contextDataRepository: ContextDataRepository by inject()

    override suspend fun markPreviouslyLoggedIn(): Result<Unit> {
        logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "markPreviouslyLoggedIn called" }
        // Delegates to onLogin, so both entry points write the same prompt state.
        return onLogin()
    }

    override suspend fun onDrawerDismissed(): Result<Unit> {
        appStateRepository.update(LoginDrawerManagerInfo) {
            // The count keeps growing until resetDismissCount or reset sets it back. For example,
            // a first dismissal goes from 0 to 1 and leaves suppressUntil unchanged.
            val dismissCount = loginDrawerPrompt.dismissCount + 1
            var suppressUntil = loginDrawerPrompt.suppressUntil
            logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "onDrawerDismissed: dismiss count = $dismissCount" }
            // Repeated dismissals suppress the drawer for a longer period
            if (dismissCount >= 2) {
                suppressUntil = System.currentTimeMillis() + SUPPRESS_INTERVAL_MS
                logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "onDrawerDismissed: suppressed until $suppressUntil" }
            }
            copy(
                loginDrawerPrompt = loginDrawerPrompt.copy(
                    dismissCount = dismissCount,
                    suppressUntil = suppressUntil,
                ),
            )
        }
        return Result.success(Unit)
    }

    override suspend fun onDrawerShown(): Result<Unit> {
        appStateRepository.update(LoginDrawerManagerInfo) {
            // This timestamp drives the 7-day cooldown check in shouldShowDrawer.
            copy(loginDrawerPrompt = loginDrawerPrompt.copy(lastShownInMs = System.currentTimeMillis()))
        }
        logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "onDrawerShown: timestamp updated" }
        return Result.success(Unit)
    }

    override suspend fun onLogin(): Result<Unit> {
        // Clearing logoutPendingDrawer and setting lastUserType to Registered blocks the drawer in
        // shouldShowDrawer until the next onLogout.
        appStateRepository.update(LoginDrawerManagerInfo) {
            copy(
                loginDrawerPrompt = loginDrawerPrompt.copy(
                    previouslyLoggedIn = true,
                    lastUserType = CurrentUserType.Registered.key,
                    logoutPendingDrawer = false,
                    logoutSessionId = 0L,
                ),
            )
        }
        logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "onLogin: cleared logout flags and set previously logged in" }
        return Result.success(Unit)
    }

    override suspend fun onLogout(): Result<Unit> {
        // Captured once so the stored session id and the logged value match. shouldShowDrawer
        // later compares it with the app's last launch date.
        val nowSessionEpochMs = System.currentTimeMillis()
        appStateRepository.update(LoginDrawerManagerInfo) {
            copy(
                loginDrawerPrompt = loginDrawerPrompt.copy(
                    logoutPendingDrawer = true,
                    logoutSessionId = nowSessionEpochMs,
                ),
            )
        }
        logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "onLogout: logout flags set with time = $nowSessionEpochMs" }
        return Result.success(Unit)
    }

    override suspend fun reset(): Result<Unit> {
        appStateRepository.update(LoginDrawerManagerInfo) {
            // Replaces the whole prompt with its defaults, including the dismissal count,
            // suppression and cooldown times.
            copy(loginDrawerPrompt = AppState.LoginDrawerPrompt())
        }
        logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "reset: datastore cleared" }
        return Result.success(Unit)
    }

    override suspend fun resetDismissCount(): Result<Unit> {
        appStateRepository.update(LoginDrawerManagerInfo) {
            copy(loginDrawerPrompt = loginDrawerPrompt.copy(dismissCount = 0))
        }
        logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "resetDismissCount: count reset" }
        return Result.success(Unit)
    }

    override suspend fun shouldShowDrawer(): Boolean {
        // Every later check reads this snapshot, not the updates this method itself writes further
        // down.
        val appState = appStateRepository.awaitActivation()
        val config = featureFlagsRepository.config.firstOrNull()
        // A missing config counts as disabled.
        val isEnabled = config?.isLoginPromptEnabled == true
        if (!isEnabled) {
            logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "LoginDrawerManager feature is disabled." }
            return false
        }
        val currentUserType = upsxLib.userTypeFlow.firstOrNull() ?: CurrentUserType.Unregistered
        val logoutPendingDrawer = appState.loginDrawerPrompt.logoutPendingDrawer
        // A stored value that valueOf cannot match becomes Unknown instead of throwing.
        val lastUserType = runCatching {
            CurrentUserType.valueOf(appState.loginDrawerPrompt.lastUserType)
        }.getOrNull() ?: CurrentUserType.Unknown

        // With no recorded launch date, the final comparison is made against 0.
        val lastDateLaunched = appState.dateLastLaunched?.toEpochMilliseconds() ?: 0L

        logger.d(TAG, LoggingMetaTags.loginDrawerManager) {
            "shouldShowDrawer(): currentUser=$currentUserType, lastUser=$lastUserType, logoutPending=$logoutPendingDrawer"
        }

        // A registered user whose previouslyLoggedIn was never set is treated as an earlier login,
        // and the drawer is refused.
        if (appState.loginDrawerPrompt.previouslyLoggedIn == null &&
            currentUserType == CurrentUserType.Registered
        ) {
            logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "User has already registered/login earlier, drawer will not show" }
            return false
        }

        // A null eva state or code fails this check, since only the three listed codes qualify.
        val evaCode = contextDataRepository.evaStateFlow.value?.primary?.code
        if (!LIST_OF_EVA_CODES.contains(evaCode)) {
            logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "Not eligible to show prompt on current eva code" }
            return false
        }

        // This moves from Unregistered to Registered ends the call with false. Both branches
        // record the current type, so the next call sees it as the last type.
        if (currentUserType == CurrentUserType.Registered &&
            lastUserType == CurrentUserType.Unregistered
        ) {
            resetDismissCount()
            appStateRepository.update(LoginDrawerManagerInfo) {
                copy(loginDrawerPrompt = loginDrawerPrompt.copy(lastUserType = currentUserType.key))
            }
            logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "Login transition detected: dismiss count reset" }
            return false
        } else {
            appStateRepository.update(LoginDrawerManagerInfo) {
                copy(loginDrawerPrompt = appState.loginDrawerPrompt.copy(lastUserType = currentUserType.key))
            }
        }

        // The drawer continues only when the user is Unregistered now, a logout is pending, and
        // the type recorded before this call was also Unregistered. lastUserType still holds the
        // snapshot value.
        if (currentUserType !== CurrentUserType.Unregistered ||
            !logoutPendingDrawer ||
            lastUserType != CurrentUserType.Unregistered
        ) {
            logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "Drawer blocked due to userType or flag state" }
            return false
        }

        if (!appState.isUSGeoIP()) {
            logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "GeoIP is not US, skipping drawer" }
            return false
        }

        val nowMs = System.currentTimeMillis()
        val logoutSessionId = appState.loginDrawerPrompt.logoutSessionId
        val lastShownInMs = appState.loginDrawerPrompt.lastShownInMs
        val suppressUntil = appState.loginDrawerPrompt.suppressUntil

        // While a repeat-dismissal suppression is still running, the drawer is refused.
        if (nowMs < suppressUntil) {
            logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "Drawer suppressed until $suppressUntil, now=$nowMs" }
            return false
        }

        // For example, a drawer shown 3 days ago gives a 3-day gap, which is under 7 days, so the
        // drawer is blocked.
        if (nowMs - lastShownInMs < SHOW_INTERVAL_MS) {
            logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "Drawer cooldown active, not showing prompt" }
            return false
        }

        // A logout stamped at 1000 ms with a launch at 2000 ms means the logout came before this
        // launch, so the drawer shows. A logout after the launch falls through to false.
        if (logoutSessionId < lastDateLaunched) {
            logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "Drawer decision: shouldShow=true" }
            return true
        }

        logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "Same-session logout, drawer will not show" }
        return false
    }

    /**
     * Passed to every update so the repository can tell which caller made the change.
     */
    object LoginDrawerManagerInfo : AppStateRepository.Info {
        override val caller: String = "LoginDrawerManager"
        override val callerStack: List<String> = emptyList()
    }

    companion object {
        private const val TAG = "LoginDrawerManager"
        /**
         * The 7-day cooldown between showings and the 60-day suppression after repeated
         * dismissals, in milliseconds.
         */
        private val SHOW_INTERVAL_MS = TimeUnit.DAYS.toMillis(7)
        private val SUPPRESS_INTERVAL_MS = TimeUnit.DAYS.toMillis(60)
        private val LIST_OF_EVA_CODES = listOf(
            "EditorialSpotlightBasic",
            "EditorialSpotlightDefault",
            "EditorialSpotlightTravel",
        )
    }
}
