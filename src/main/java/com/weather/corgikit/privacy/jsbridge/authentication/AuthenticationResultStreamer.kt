/*
 * Launches a caller-supplied Intent for a result and turns the outcome into an RxJava Single of
 * AuthenticationResult. The streamer observes its activity's lifecycle. onCreate registers a
 * launcher whose callback pushes success or cancellation into a PublishSubject. onDestroy
 * unregisters the launcher, which also completes that subject. stream() launches the Intent and
 * then waits for the subject's next item, so it only sees results emitted after the launch. If the
 * device has no secure lock or the Intent is null, stream() answers NOT_SECURE at once and
 * launches nothing.
 */
package com.weather.corgikit.privacy.jsbridge.authentication

import android.app.Activity.RESULT_OK
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class AuthenticationResultStreamer(private val activity: ComponentActivity) : DefaultLifecycleObserver {

    class ObservableActivityResultLauncher(
        private val delegate: ActivityResultLauncher<Intent>,
        private val publisher: PublishSubject<AuthenticationResult>
    ) : ActivityResultLauncher<Intent>() {

        override val contract: ActivityResultContract<Intent, *>
            get() = delegate.contract

        override fun unregister() {
            delegate.unregister()
            publisher.onComplete()
        }

        /**
         * Plain launching is blocked so that every launch goes through stream(), which pairs the
         * launch with a waiting result.
         */
        override fun launch(intent: Intent, options: ActivityOptionsCompat?): Nothing {
            throw UnsupportedOperationException("unsupported, use TwcActivityResultLauncher#stream instead")
        }

        fun stream(input: Intent): Single<AuthenticationResult> {
            // The launch runs on subscription, and firstOrError takes the next emitted result. If
            // the subject has already completed after unregister, the Single fails with
            // NoSuchElementException.
            return Completable.fromCallable { delegate.launch(input) }
                .andThen(publisher.firstOrError())
        }
    }

    private lateinit var observableLauncher: ObservableActivityResultLauncher
    private var registered = false

    /**
     * onCreate triggers register(), and registerForActivityResult throws once the activity is
     * STARTED. So the streamer has to be built before the activity reaches that state.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    companion object {
        fun createAuthenticationResultStreamer(activity: ComponentActivity) =
            AuthenticationResultStreamer(activity)
    }

    private fun isDeviceSecure(): Boolean {
        val keyguard = (activity.getSystemService(Context.KEYGUARD_SERVICE)) as KeyguardManager
        return keyguard.isDeviceSecure
    }

    /**
     * Any result code other than RESULT_OK is reported as CANCELED with the same reason text.
     */
    private fun onActivityResult(resultCode: Int, publisher: PublishSubject<AuthenticationResult>) {
        if (resultCode == RESULT_OK) {
            publisher.onNext(AuthenticationResult.success(AuthenticationSuccess.Type.PIN))
        } else {
            publisher.onNext(
                AuthenticationResult.fail(
                    AuthenticationFailure.Error.CANCELED,
                    "authentication canceled"
                )
            )
        }
    }

    private fun register() {
        // Each registration gets a fresh subject, so results tied to an earlier registration
        // cannot reach the new launcher.
        val publisher = PublishSubject.create<AuthenticationResult>()
        observableLauncher = ObservableActivityResultLauncher(
            activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result -> onActivityResult(result.resultCode, publisher) },
            publisher
        )
        registered = true
    }

    private fun unregister() {
        observableLauncher.unregister()
        registered = false
    }

    /**
     * False before onCreate and after onDestroy. The isInitialized check avoids reading the
     * lateinit field before register() has run.
     */
    fun isRegistered() = ::observableLauncher.isInitialized && registered

    override fun onCreate(owner: LifecycleOwner) {
        register()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        unregister()
    }

    /**
     * On the secure path, calling this before onCreate throws, because observableLauncher is still
     * uninitialized.
     */
    fun stream(input: Intent?): Single<AuthenticationResult> {
        return if (isDeviceSecure() && input != null) {
            observableLauncher.stream(input)
        } else {
            Single.just(
                AuthenticationResult.fail(
                    AuthenticationFailure.Error.NOT_SECURE,
                    "device is not secure"
                )
            )
        }
    }
}
