package com.weather.permissions

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * A class that handles ActivityResultContract streaming in an ActivityResultCaller that's eventually
 * exposed through [PermissionRequester.request].
 *
 * - wraps the contract results in RxJava2 streams
 * - delegates all work to the [ActivityResultLauncher] returned from [ActivityResultCaller.registerForActivityResult]
 */
open class PermissionResultStreamer<Input, Output> internal constructor(
    private val activity : ActivityResultCaller,
    private val permissionLevelReader: PermissionLevelReader,
    private val contract: ActivityResultContract<Input, Output>
) {
    private var registered : Boolean = false
    /**
     * The isInitialized guard keeps this false, instead of throwing, until the first register.
     */
    val isRegistered : Boolean
        get() = this::observableLauncher.isInitialized && registered

    /**
     * Launch runs on subscription, and the subject is subscribed once launch returns. The fallback
     * level is read when stream is called, not when the subject completes.
     */
    class ObservableActivityResultLauncher<Input>(
        private val delegate : ActivityResultLauncher<Input>,
        private val publisher: PublishSubject<PermissionLevel>,
        private val permissionLevelReader: PermissionLevelReader
    ) : ActivityResultLauncher<Input>() {

        override val contract: ActivityResultContract<Input, *> get() = delegate.contract

        // falls back to the current level if the publisher completes without emitting
        fun stream(input: Input) : Single<PermissionLevel> = Completable.fromCallable { delegate.launch(input) }.andThen(publisher.first(permissionLevelReader.read()))

        // launching directly is not supported, results are only available through stream
        override fun launch(input: Input, options: ActivityOptionsCompat?): Nothing = throw UnsupportedOperationException("unsupported, use TwcActivityResultLauncher#stream instead")

        override fun unregister() {
            delegate.unregister()
            // Completing the subject makes pending streams emit their fallback level instead of
            // never finishing.
            publisher.onComplete()
        }
    }

    /**
     * Reading this before register throws UninitializedPropertyAccessException, so stream and
     * unregister need register first.
     */
    private lateinit var observableLauncher: ObservableActivityResultLauncher<Input>

    companion object {
        fun createPermissionStreamer(activity : ComponentActivity, permissionLevelReader: PermissionLevelReader) : PermissionResultStreamer<Array<String>, Map<String, Boolean>> {
            return PermissionResultStreamer(activity, permissionLevelReader, ActivityResultContracts.RequestMultiplePermissions())
        }

        fun createSettingsStreamer(activity: ComponentActivity, permissionLevelReader: PermissionLevelReader) : SettingsResultStreamer {
            return SettingsResultStreamer(activity, permissionLevelReader)
        }
    }

    /**
     * Registers the contract with the activity. Every result publishes the current [PermissionLevel].
     */
    fun register() {
        // Each registration gets a new subject, because one completed by an earlier unregister
        // would end any new stream at once.
        val subj = PublishSubject.create<PermissionLevel>()
        // The contract's own output is ignored, and every result re-reads the level from the
        // reader. ComponentActivity only accepts this call before it is started.
        observableLauncher = ObservableActivityResultLauncher(activity.registerForActivityResult(contract) { subj.onNext(permissionLevelReader.read()) }, subj, permissionLevelReader)
        registered = true
    }

    /**
     * Executes the actual ActivityResultContract and emits the resulting [PermissionLevel].
     */
    fun stream(input: Input): Single<PermissionLevel> {
        return observableLauncher.stream(input)
    }

    fun unregister() {
        observableLauncher.unregister()
        registered = false
    }
}
