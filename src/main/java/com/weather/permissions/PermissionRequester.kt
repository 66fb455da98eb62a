package com.weather.permissions

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Class to help handle requesting Permissions
 */
class PermissionRequester internal constructor(private val permissionResultStreamer : PermissionResultStreamer<Array<String>, Map<String, Boolean>>) {

    /**
     * Holds the last known registration state. It starts false so that request always gets a value
     * at once.
     */
    private val isRegistered = BehaviorSubject.createDefault(false)

    /**
     * Registers the [PermissionRequester], must be called before any permission requests can be made.
     */
    fun register() {
        // registering twice is ignored; other errors while registering are rethrown
        try {
            // A failed check throws inside the try, so a second register is skipped and the
            // subject keeps its value.
            check(!permissionResultStreamer.isRegistered) { "Already registered." }
            permissionResultStreamer.register()
            // Set only after the streamer registered without throwing.
            isRegistered.onNext(true)
        } catch (e: Exception) {
            if (!permissionResultStreamer.isRegistered) throw e
        }
    }

    /**
     * Unregisters the [PermissionRequester]. Errors, such as not being registered, are ignored.
     */
    fun unregister() {
        try {
            check(permissionResultStreamer.isRegistered) { "Not registered. call #register" }
            permissionResultStreamer.unregister()
            isRegistered.onNext(false)
        } catch (e: Exception) {
        }
    }

    /**
     * Requests the specified permissions and emits the resulting [PermissionLevel].
     *
     * Note: [PermissionResultStreamer] must be registered before this class is usable. See the
     * docs for [androidx.activity.result.ActivityResultCaller.registerForActivityResult].
     *
     * The returned [Single] fails with an [IllegalStateException] if [register] wasn't called.
     */
    fun request(permissions : Array<String>) : Single<PermissionLevel> {
        // takes the first registration state seen
        return isRegistered.takeUntil { it }.firstOrError().flatMap {
            // ensure we are registered
            check(permissionResultStreamer.isRegistered) { "call #register before Permissions#request" }
            // A failed check here becomes an error of the returned Single rather than a throw from
            // request.
            permissionResultStreamer.stream(permissions)
        }
    }
}
