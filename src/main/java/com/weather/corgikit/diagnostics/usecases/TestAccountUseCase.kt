/*
 * Signs the app in or out with a test account on request of the testAccount deep link (diagnostics
 * and automated tests), through the same UPSX calls as the login and sign-up forms.
 */
package com.weather.corgikit.diagnostics.usecases

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Gender
import com.weather.upsx.model.LogoutReason
import com.weather.util.logging.Logger

/**
 * Runs the test account action named by the deep link's testAccount value: [Action.Login] logs in
 * with the email and password extras, [Action.Register] signs a new user up with them (and the
 * first name, when given), [Action.Logout] logs the current user out and [Action.Anonymous] logs in
 * as an unregistered user. [requestId], when a link passes one, is only logged with the result. The
 * returned text tells what happened.
 */
class TestAccountUseCase(
    private val upsxLib: UpsxLib,
    private val logger: Logger,
) {
    /** The actions a link can ask for, each under the key its testAccount value names. */
    enum class Action(val key: String) {
        Login("login"),
        Register("register"),
        Logout("logout"),
        Anonymous("anonymous"),
    }

    suspend operator fun invoke(
        key: String,
        requestId: String?,
        email: String?,
        password: String?,
        firstName: String?,
    ): String {
        val action = Action.entries.firstOrNull { it.key.equals(key, ignoreCase = true) }
        val result = when (action) {
            null -> "Unknown test account action: $key"
            Action.Login, Action.Register -> if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
                "Not run: ${action.key} needs the email and password extras"
            } else {
                val outcome = if (action == Action.Login) {
                    upsxLib.loginRegisteredUser(email, password)
                } else {
                    upsxLib.registerNewUser(email, password, firstName, Gender.PrefNotToSay, null)
                }
                outcome.describe(action)
            }
            Action.Logout -> upsxLib.logout(LogoutReason.MANUAL).describe(action)
            Action.Anonymous -> upsxLib.loginUnregisteredUser(force = true).describe(action)
        }
        logger.d(TAG, LoggingMetaTags.diagnostics) { "testAccount key=$key requestId=$requestId result=$result" }
        return result
    }

    private fun Result<Unit>.describe(action: Action): String =
        fold(
            onSuccess = { "Done: ${action.key}" },
            onFailure = { "Failed: ${action.key}: ${it.message}" },
        )

    private companion object {
        const val TAG = "TestAccountUseCase"
    }
}
