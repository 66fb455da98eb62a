/*
 * Resolves each upstream pair of device subscription and user type into one subscription, or null,
 * and passes it to the wrapped downstream collector. All resolution runs under the repository's
 * main mutex, so emissions are resolved one at a time. For registered users, login is confirmed
 * first under the request mutex, and a failed confirmation logs the user out. Otherwise the result
 * comes from the device purchase, the data store, an in-memory cache or a backend call. Exceptions
 * thrown during resolution become a null emission rather than ending the flow.
 */
package com.weather.upsx.internal.repository

import com.weather.purchases.api.Subscription
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield

/**
 * Uses the repository's tag so these logs group with the repository's own.
 */
private const val TAG = "MainProfileRepository"

internal class SubscriptionCollector<T>(
    private val collector: FlowCollector<Subscription?>,
    private val repository: MainProfileRepository,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast runs before the try below, so a value that is not a Pair throws out
        // of emit instead of becoming null.
        val (deviceSub, currentUserType) = value as Pair<Subscription?, CurrentUserType>
        val result: Subscription? = try {
            // Holding the main mutex for the whole decision keeps two emissions from reading and
            // writing the data store and in-memory cache at the same time.
            repository.mutex.withLock {
                repository.logger.d(TAG, LoggingMetaTags.upsx) {
                    "getSubscriptionFlow:: combining deviceSub=$deviceSub and currentUserType=$currentUserType"
                }
                when (currentUserType) {
                    CurrentUserType.Registered -> {
                        val confirmationResult =
                            repository.requestMutex.withLock {
                                repository.loginConfirmationProvider.confirmLogin()
                            }
                        if (confirmationResult.isFailure) {
                            repository.logger.w(TAG, LoggingMetaTags.upsx) {
                                "Logout user failed. getSubscriptions. we can't confirm the user is logged in; result=${confirmationResult.exceptionOrNull()}"
                            }
                            // forces logout
                            repository.nonFatalLogger.logNonFatal(
                                MainProfileRepository.LoginFailureLogoutException(
                                    "getSubscriptionFlow",
                                    confirmationResult.exceptionOrNull()
                                ),
                                "User was forced to logout due to login confirmation failure"
                            )
                            // The logout runs while the main mutex is still held, and the lambda
                            // then yields null, so null is emitted downstream.
                            repository.logout(LogoutReason.UNKNOWN)
                            return@withLock null
                        }
                        // For registered users:
                        // 1. Compare device sub vs cached token
                        // 2. Check UPSX API if device != cache OR the cached sub is not a live entitlement
                        val cachedToken = repository.dataStore.getPurchaseToken().getOrNull()
                        var loggedInUserSub = repository.dataStore.getSubscription().getOrNull()

                        // A null device sub never enters this branch, even if the cached token is
                        // also null.
                        if (deviceSub != null && deviceSub.purchase.token != cachedToken) {
                            // Device purchase changed — guard against mock subscriptions,
                            // which must never reach the UPSX API.
                            if (deviceSub.purchase.token.startsWith("mock-")) {
                                repository.logger.d(TAG, LoggingMetaTags.upsx) {
                                    "getSubscriptionFlow:: mock device sub (token=${deviceSub.purchase.token}) — skipping UPSX sync"
                                }
                                // The mock sub is emitted directly and is not written to any
                                // cache.
                                loggedInUserSub = deviceSub
                            } else {
                                // Real device purchase changed — sync with UPSX backend.
                                loggedInUserSub = repository.syncSubscription(deviceSub).getOrNull()
                                repository.logger.d(TAG, LoggingMetaTags.upsx) {
                                    "getSubscriptionFlow:: Registered user/logged in/device token NOT synced, returning=$loggedInUserSub"
                                }
                            }
                        } else if (loggedInUserSub.isLiveEntitlement(repository.timeProvider)) {
                            // Device matches the cached token and the stored sub is still live.
                            repository.logger.d(TAG, LoggingMetaTags.upsx) {
                                "getSubscriptionFlow:: Registered user/logged in/ from data store, returning=$loggedInUserSub"
                            }
                        } else {
                            if (loggedInUserSub != null) {
                                // Copied into a val so the log lambda can use it as non-null; the
                                // var could not be smart-cast inside the closure.
                                val staleSub = loggedInUserSub
                                repository.logger.d(TAG, LoggingMetaTags.upsx) {
                                    "getSubscriptionFlow:: ignoring stale cached sub (isActive=${staleSub.isActive}, expiration=${staleSub.purchase.expirationTime}), revalidating"
                                }
                            }
                            // One fixed key holds the single cached result. A hit skips the
                            // backend call entirely.
                            val cachedResult = repository.inMemorySubscriptionsCache.get("SUBSCRIPTIONS_CACHE_KEY")
                            if (cachedResult != null) {
                                loggedInUserSub = cachedResult.getOrNull()
                            } else {
                                // Lets other coroutines run before the backend call, though the
                                // main mutex stays held.
                                yield()
                                // A device sub reaches this point only when its token equals the
                                // cached token but the stored sub is not live, so the same
                                // purchase is synced again.
                                val fetchResult = if (deviceSub != null) {
                                    repository.syncSubscription(deviceSub)
                                } else {
                                    repository.getProfileSubscription()
                                }
                                loggedInUserSub = fetchResult.getOrNull()
                                repository.logger.d(TAG, LoggingMetaTags.upsx) {
                                    "getSubscriptionFlow:: Registered user/logged in/ no device sub, returning=$loggedInUserSub"
                                }
                                if (fetchResult.isSuccess) {
                                    repository.inMemorySubscriptionsCache.put("SUBSCRIPTIONS_CACHE_KEY", fetchResult)
                                } else {
                                    repository.logger.d(TAG, LoggingMetaTags.upsx) {
                                        "getSubscriptionFlow:: subscription fetch failed, not caching so the next emission retries"
                                    }
                                }
                            }
                        }

                        // For example, if the stored sub is stale and the fetch fails,
                        // loggedInUserSub is null and deviceSub is returned, which may itself be
                        // null.
                        if (loggedInUserSub == null) {
                            repository.logger.d(TAG, LoggingMetaTags.upsx) {
                                "getSubscriptionFlow:: loggedInUserSubResult was null, fallback to deviceSub=$deviceSub"
                            }
                            deviceSub
                        } else {
                            loggedInUserSub
                        }
                    }

                    CurrentUserType.Unregistered -> {
                        repository.logger.d(TAG, LoggingMetaTags.upsx) {
                            "getSubscriptionFlow:: Unregistered user, returning=$deviceSub"
                        }
                        deviceSub // Unregistered = use device only
                    }

                    CurrentUserType.Unknown -> {
                        repository.logger.d(TAG, LoggingMetaTags.upsx) {
                            "getSubscriptionFlow:: Unknown user, returning=null"
                        }
                        // No cache or backend is consulted for an unknown user.
                        null
                    }
                }
            }
        } catch (e: Exception) {
            repository.logger.e(TAG, LoggingMetaTags.upsx, e) {
                "getSubscriptionFlow:: error=$e"
            }
            // The error is logged and collectors see no subscription instead of a failed flow.
            null
        }
        // Emitted outside the lock and the try, so a slow downstream collector does not hold the
        // mutex, and its exceptions are not caught here.
        collector.emit(result)
    }
}
