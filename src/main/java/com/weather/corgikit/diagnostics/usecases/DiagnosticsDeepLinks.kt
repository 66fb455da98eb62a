/*
 * Routes diagnostics deep links. The parameter map picks which use case runs, and the intent
 * extras supply that use case's arguments. The call returns true when a use case ran and false
 * when neither known parameter is present.
 */
package com.weather.corgikit.diagnostics.usecases

import android.content.Intent

class DiagnosticsDeepLinks(
    private val testAccount: TestAccountUseCase,
    private val consentConflict: ConsentConflictTestUseCase,
) {
    suspend fun handle(params: Map<String, String>, intent: Intent): Boolean {
        val userKey = params[TEST_ACCOUNT_PARAM]
        val consentConflictArg = params[CONSENT_CONFLICT_PARAM]

        // Order matters: if a link carries both parameters, only the test-account use case runs.
        return when {
            userKey != null -> {
                // A missing extra makes getStringExtra return null, and that null is passed on to
                // the use case as is.
                val requestId = intent.getStringExtra("requestId")
                val email = intent.getStringExtra("email")
                val password = intent.getStringExtra("password")
                val firstName = intent.getStringExtra("firstName")
                testAccount(userKey, requestId, email, password, firstName)
                true
            }
            consentConflictArg != null -> {
                val requestId = intent.getStringExtra("requestId")
                // Only the parameter value and requestId are used here; any other extras are
                // ignored.
                consentConflict(consentConflictArg, requestId)
                true
            }
            else -> false
        }
    }

    private companion object {
        const val TEST_ACCOUNT_PARAM = "testAccount"
        const val CONSENT_CONFLICT_PARAM = "consentConflict"
    }
}
