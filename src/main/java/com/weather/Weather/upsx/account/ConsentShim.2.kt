package com.weather.Weather.upsx.account

import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.privacy.Consent
import com.weather.privacy.ConsentProvider
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import java.util.TimeZone

/**
 * [ConsentProvider] implementation backed by UPSX.
 *
 * @param baseAccountGetter a lambda returning a [UpsxAccount]
 * @param loginAction a lambda that logs the given [UpsxAccount] into an [UpsxAccount.LoggedInDeviceAccount], if possible
 */
class ConsentShim(
    private val baseAccountGetter: suspend () -> UpsxAccount,
    private val loginAction: suspend (UpsxAccount) -> UpsxAccount.LoggedInDeviceAccount?
) : ConsentProvider {

    /**
     * Our internal, cached [UpsxAccount.LoggedInDeviceAccount], if any
     */
    private var account: UpsxAccount.LoggedInDeviceAccount? = null

    /**
     * Ensure we're logged in, then run the given [callback] if so
     */
    private suspend fun <T> withAccount(callback: suspend UpsxAccount.LoggedInDeviceAccount.() -> T?): T? {
        // return or create a new account
        val currentAccount = account
        // A failed login (null) is cached as null too, so each later call tries to log in again
        // until one succeeds.
        val upsxAccount = currentAccount ?: loginAction(baseAccountGetter())
        // cache the found or created account
        account = upsxAccount
        // execute the callback
        return upsxAccount?.callback()
    }

    override fun clearConsents(): Completable {
        return rxCompletable {
            withAccount {
                // With no account this completes without deleting anything.
                deleteAllConsents()
            }
        }
    }

    override fun getConsents(filter: Boolean): Single<List<Consent>> {
        return rxSingle(Dispatchers.IO) {
            withAccount {
                val isLoggedIn = getLoggedInUserAccount() != null
                // Inside the lambda, calls resolve against the account receiver first, so this is
                // the account's getConsents, not this override. Consents that fail conversion are
                // dropped.
                val response = getConsents(isLoggedIn, filter)
                (response).mapNotNull { serverConsent -> serverConsent.toPrivacyKitConsent() }
            } ?: emptyList()
        }
    }

    override fun resolveSODConflict(): Single<Boolean> {
        return rxSingle {
            withAccount {
                // Returns false when no account could be obtained.
                resolveSODConflict()
            } ?: false
        }
    }

    override fun resolveSensitiveConflict(): Single<Boolean> {
        return rxSingle {
            withAccount {
                resolveSensitiveConflict()
            } ?: false
        }
    }

    override fun saveConsent(consent: Consent, isForced: Boolean): Completable {
        return rxCompletable {
            withAccount {
                val isLoggedIn = getLoggedInUserAccount() != null
                // The date is sent as RFC 3339 in UTC; the flag after it is the inverse of
                // systemSet, so it is true for user-made choices.
                saveConsent(
                    isLoggedIn,
                    consent.purposeId,
                    consent.authorized,
                    TwcDateFormatter.formatRfc3339(consent.date, TimeZone.getTimeZone("UTC")),
                    !consent.systemSet,
                    isForced
                )
            }
        }
    }
}
