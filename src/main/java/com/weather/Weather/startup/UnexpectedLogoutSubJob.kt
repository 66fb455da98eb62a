/*
 * Watches account changes and reacts when the user is logged out for an expired or unknown reason.
 * It logs the event to every log adapter that accepts it, then calls the login drawer manager. The
 * collection starts in onCreate and runs in its own scope on the default dispatcher, so onStart
 * and onStop add nothing.
 */
package com.weather.Weather.startup

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.utils.LoginDrawerManager
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UnexpectedLogoutSubJob(
    private val logger: Logger,
    private val upsxLib: UpsxLib,
    private val loginDrawerManager: LoginDrawerManager,
    dispatchers: AppDispatchers,
) : LifeCycleSubJob {

    /**
     * Collectors launched in onCreate live in this scope rather than in the caller's coroutine.
     */
    private val coroutineScope = createScope("UnexpectedLogoutSubJob", dispatcher = dispatchers.default)

    /**
     * Returns as soon as the collector is launched. Other logout reasons and non-logout events are
     * dropped before onEach.
     */
    override suspend fun onCreate() {
        upsxLib.userChangesFlow
            .filterIsInstance<UserChangedEvent.LoggedOut>()
            .filter { it.logoutReason in UNEXPECTED_REASONS }
            .onEach {
                val tags = LoggingMetaTags.loginDrawerManager
                // only build the message when at least one adapter accepts it
                if (logger.adapters.any { adapter -> adapter.filter.d(TAG, tags) }) {
                    val message = "unexpected logout (${it.logoutReason.value})"
                    // Each adapter is checked again, so only adapters whose filter accepts this
                    // tag and these tags get the message.
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, tags)) {
                            adapter.d(TAG, tags.distinct(), message)
                        }
                    }
                }
                // Runs for every matching event, whether or not anything was logged.
                loginDrawerManager.onLogout()
            }
            .launchIn(coroutineScope)
    }

    override suspend fun onStart() {
        super.onStart()
    }

    override suspend fun onStop() {
        super.onStop()
    }

    companion object {
        private const val TAG = "UnexpectedLogoutSubJob"
        internal val UNEXPECTED_REASONS = setOf(LogoutReason.EXPIRED, LogoutReason.UNKNOWN)
    }
}
