package com.weather.Weather.app

import android.content.Context
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

/**
 * Stands in for the system's Credential Manager service (Robolectric's never answers) on a device
 * with no Google account: clearing the credential state succeeds, a request for a credential finds
 * none.
 */
@Implements(value = CredentialManager::class, minSdk = 34)
class NoGoogleAccount {
    @Implementation
    fun clearCredentialState(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<Void?, ClearCredentialStateException>,
    ) = executor.execute { callback.onResult(null) }

    @Implementation
    fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) = executor.execute { callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "no credentials on the device")) }
}
