package com.weather.Weather.upsx

import androidx.annotation.VisibleForTesting
import com.weather.Weather.upsx.account.UpsxAccount

internal object UpsxAccountManager {

    /**
     * Builds a new logged-out account on each call. The action runs only when logInDevice returns a
     * logged-in account. Otherwise nothing happens.
     */
    fun withAccount(action: suspend (UpsxAccount.LoggedInDeviceAccount) -> Unit)
        = UpsxRepository.withCoroutine {
            val newAccount = getUpsxAccount()
            val existingAccount = newAccount.logInDevice()

            existingAccount?.let { action(it) }
    }

    @JvmStatic
    @JvmOverloads
    fun getUpsxAccount(repository: UpsxRepository = UpsxAccountManager.getRepository())
            = UpsxAccount.LoggedOutAccount(repository)

    @VisibleForTesting
    var defaultRepository: UpsxRepository? = null

    /**
     * Creates the shared repository once, under this object's lock. A value already placed in
     * defaultRepository is returned unchanged.
     */
    fun getRepository() = synchronized(this) {
        if(defaultRepository == null)
            defaultRepository = UpsxRepository()

        defaultRepository!!
    }
}
