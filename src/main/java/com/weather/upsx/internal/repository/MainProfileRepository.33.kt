package com.weather.upsx.internal.repository

import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.logSummary
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class MainProfileRepository(
    private val graphQLApi: UpsxGraphQLApi,
    private val identityApi: IdentityApi,
    private val clientApp: ClientApp,
    private val authService: AuthenticationService,
    private val cookieJar: CookieJar,
    @Suppress("unused") private val userRepository: UserRepository,
    @Suppress("unused") private val pushNotificationRepository: PushNotificationRepository
) : ProfileRepository {

    internal val logger = Logger.withTag(this)

    companion object {
        private const val LOGGER_TAG = "MainProfileRepository"
    }

    // Emits whenever the auth cookies for the app's search domain have disappeared.
    private val cookiesGoneFlow: Flow<Unit> = flow {
        cookieJar.events(clientApp.appHost.searchDomain).collect {
            // Cookie events are ignored while auth cookies remain; only their absence triggers a
            // re-read.
            if (cookieJar.hasAuthCookies().not()) {
                emit(Unit)
            }
        }
    }

    /**
     * onStart emits once up front because combine waits for every source to emit; without it
     * nothing would emit until a cookie event. The user type is re-read from cookies on each auth
     * change or cookie loss.
     */
    val userTypeFlow: Flow<CurrentUserType> =
        combine(authService.isAuthenticatedFlow, cookiesGoneFlow.onStart { emit(Unit) }) { _, _ ->
            cookieJar.getAuths(clientApp.appHost.searchDomain).getUserType()
        }

    private val _subscriptionResolutions = MutableSharedFlow<SubscriptionResolution>()

    /**
     * Request that a password-reset email be sent to [email].
     *
     * @param email The email to which a reset email should be sent.
     *
     * @return A successful [Result] once the request was made, or a failure if the request failed
     */
    override suspend fun requestPasswordForgottenEmail(email: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val logcat = Logger.logcat
            val metaTags = LoggingMetaTags.upsx
            // The message holding the email is built only if some adapter accepts debug output for
            // this tag.
            if (logcat.adapters.any { it.filter.d(LOGGER_TAG, metaTags) }) {
                val message = "requestPasswordForgottenEmail; email=$email"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.d(LOGGER_TAG, metaTags)) {
                        adapter.d(LOGGER_TAG, metaTags.distinct(), message)
                    }
                }
            }

            // Takes the current user type once; Unknown fails straight away without making a
            // request.
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))

                else -> requestWithLock("requestPasswordForgottenEmail") { requestPasswordForgottenEmailRequest(email) }
            }
        } catch (e: Throwable) {
            // Rethrows if the coroutine was cancelled, so cancellation is not turned into a failed
            // Result.
            ensureActive()
            Result.failure(e)
        }
    }

    /**
     * Computes the session's subscription status on demand, returning a [SubscriptionResolution].
     * Any failure is logged and reported as [SubscriptionResolution.TransientUnknown].
     * The outcome is emitted on the subscription resolutions flow in every case.
     */
    override suspend fun resolveSubscriptionAuthoritatively(): SubscriptionResolution = withContext(Dispatchers.IO) {
        // runCatching also catches CancellationException, so ensureActive rethrows it before the
        // error is logged.
        val outcome = runCatching { computeAuthoritativeResolution() }.getOrElse { err ->
            ensureActive()
            val metaTags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.e(LOGGER_TAG, metaTags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(LOGGER_TAG, metaTags)) {
                        adapter.e(LOGGER_TAG, metaTags.distinct(), err, "resolveSubscriptionAuthoritatively:: error")
                    }
                }
            }
            SubscriptionResolution.TransientUnknown
        }

        val metaTags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d(LOGGER_TAG, metaTags) }) {
            val message = "resolveSubscriptionAuthoritatively:: resolved=${outcome.logSummary()}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(LOGGER_TAG, metaTags)) {
                    adapter.d(LOGGER_TAG, metaTags.distinct(), message)
                }
            }
        }

        // With no replay or buffer, emit suspends until current subscribers take the value, and
        // the value is dropped if none are collecting.
        _subscriptionResolutions.emit(outcome)

        outcome
    }

}
