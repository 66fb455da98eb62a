/*
 * Requests location permissions through a PermissionRequester and turns each answer into a
 * PermissionLevel, reporting DoNotAskAgain when the platform will no longer show the prompt.
 * create() wires the requester to the activity and adds a lifecycle observer that registers it on
 * create and unregisters it on destroy. request() takes one of two paths. Foreground types, and
 * every type on API 29, get a single prompt. Other types on other levels get a foreground prompt
 * followed by a background one. Both paths use the rationale check to tell a permanent denial from
 * an ordinary one.
 */
package com.weather.permissions

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.weather.permissions.PermissionLevel.AllowAllTheTime
import com.weather.permissions.PermissionLevel.OnlyWhileUsingTheApp
import io.reactivex.Single

class LocationPermissionRequester(
    private val permissionRequester: PermissionRequester,
    private val permissionReader: PermissionLevelReader,
    private val schedulerProvider: SchedulerProvider,
    private val activity: ComponentActivity,
    private val apiUtils: ApiUtils
) {

    companion object {
        /**
         * Levels that mean at least one foreground location grant is held; any other level counts
         * as not granted.
         */
        private val foregroundPermissionSet = listOf(
            AllowAllTheTime,
            OnlyWhileUsingTheApp
        )
        private val backgroundPermissionSet = listOf(
            AllowAllTheTime
        )

        private val foregroundPermissions = listOf(
            LocationPermissionType.Foreground.Coarse,
            LocationPermissionType.Foreground.Fine
        )

        /**
         * Builds the streamer, the requester and this class in that order, then attaches the
         * lifecycle observer to the same activity.
         */
        fun create(
            activity: ComponentActivity,
            permissionReader: PermissionLevelReader,
            schedulerProvider: SchedulerProvider,
            apiUtils: ApiUtils
        ): LocationPermissionRequester =

            PermissionResultStreamer.createPermissionStreamer(
                activity,
                permissionReader
            )
                .let {
                    PermissionRequester(
                        it
                    )
                }
                .let {
                    LocationPermissionRequester(
                        it,
                        permissionReader,
                        schedulerProvider,
                        activity,
                        apiUtils
                    )
                }
                .apply { activity.lifecycle.addObserver(LocationPermissionLifeCycle(activity.lifecycle)) }
    }

    inner class LocationPermissionLifeCycle(private val lifeCycle: Lifecycle) :
        DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            // register() and unregister() are tied to the activity's create and destroy events, so
            // the requester stays registered only for that span.
            permissionRequester.register()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            permissionRequester.unregister()
            lifeCycle.removeObserver(this)
        }
    }

    /**
     * Example on API 30 for Background.Fine: Foreground.Fine is prompted first.
     * OnlyWhileUsingTheApp then leads to the background prompt if a rationale is shown, or to
     * DoNotAskAgain if not.
     */
    fun request(locationPermissionType: LocationPermissionType): Single<PermissionLevel> {

        // On API 29 a foreground type is added next to the requested one. For example,
        // Background.Coarse becomes [Background.Coarse, Foreground.Coarse], and any type without
        // Background.Coarse gets Foreground.Fine.
        val types =
            includeForegroundPermissionsForAndroid29IfPermissionTypeIsBackground(arrayOf(locationPermissionType))

        // An error in either path is replaced by a fresh read() of the current grants.
        // Subscription happens on the scheduler from schedulerProvider.main().
        return (
                if (locationPermissionType in foregroundPermissions ||
                    apiUtils.is29()
                )
                    requestNotIncrementalPermissions(types)
                else
                    requestIncrementalPermissions(
                        types
                    )
                )
                .onErrorResumeNext(Single.fromCallable { permissionReader.read() })
                .subscribeOn(schedulerProvider.main())
    }

    private fun includeForegroundPermissionsForAndroid29IfPermissionTypeIsBackground(locationPermissionType: Array<LocationPermissionType>): Array<LocationPermissionType> {

        return if (apiUtils.is29()) {
            locationPermissionType + if (
                LocationPermissionType.Background.Coarse in locationPermissionType
            ) {
                LocationPermissionType.Foreground.Coarse
            } else {
                LocationPermissionType.Foreground.Fine
            }
        } else {
            locationPermissionType
        }
    }

    /**
     * Requests the matching foreground permission first, then the background one.
     */
    @SuppressLint("NewApi")
    private fun requestIncrementalPermissions(locationPermissionType: Array<LocationPermissionType>): Single<PermissionLevel> {

        // The foreground prompt mirrors the requested background precision. Background.Coarse is
        // checked first if both are present, and an array with neither throws.
        val foreground = when {
            LocationPermissionType.Background.Coarse in locationPermissionType ->
                LocationPermissionType.Foreground.Coarse
            LocationPermissionType.Background.Fine in locationPermissionType ->
                LocationPermissionType.Foreground.Fine
            else ->
                throw UnsupportedOperationException("PermissionType not supported")
        }

        // The original background array, not the foreground one, is passed on, so the second step
        // can ask for the background grant.
        return requestNotIncrementalPermissions(
            arrayOf(foreground)
        )
            .flatMap { permissionLevel -> locationPermissionType.resolveIncrementalResult(permissionLevel) }
    }

    private fun requestNotIncrementalPermissions(locationPermissionType: Array<LocationPermissionType>): Single<PermissionLevel> {

        return permissionRequester
            .request(locationPermissionType.map(
                LocationPermissionType::permission
            ).toTypedArray())
            .flatMap { permissionLevel -> locationPermissionType.resolveNotIncrementalResult(permissionLevel) }
    }

    /**
     * A result becomes DoNotAskAgain only when no rationale would be shown for the requested types
     * and the matching grant is missing; otherwise the raw level passes through.
     */
    private fun Array<LocationPermissionType>.resolveNotIncrementalResult(permissionLevel: PermissionLevel) =

        if (wasForegroundLocationPermissionRequestedAndDenied(this, permissionLevel) || wasBackgroundLocationPermissionRequestedAndDenied(
                this,
                permissionLevel
            )
        ) {
            Single.just(PermissionLevel.DoNotAskAgain)
        } else {
            Single.just(permissionLevel)
        }

    private fun wasForegroundLocationPermissionRequestedAndDenied(
        locationPermissionType: Array<LocationPermissionType>,
        permissionLevel: PermissionLevel
    ): Boolean {
        // Returns false early unless some requested foreground type shows no rationale; only then
        // is the level checked against the foreground set.
        return listOf(
            LocationPermissionType.Foreground.Fine,
            LocationPermissionType.Foreground.Coarse
        ).any {
            it in locationPermissionType && shouldLaunchAppSettings(
                arrayOf(it)
            )
        }
            .takeIf { it }
            ?: return false

        return isForegroundPermissionNotGranted(permissionLevel)
    }

    private fun isForegroundPermissionNotGranted(permissionLevel: PermissionLevel): Boolean {
        return permissionLevel !in foregroundPermissionSet
    }

    @SuppressLint("NewApi")
    private fun Array<LocationPermissionType>.resolveIncrementalResult(permissionLevel: PermissionLevel): Single<PermissionLevel> {
        // Denied means the foreground step failed and AllowAllTheTime means background is already
        // held, so these and Unknown end the chain without a second prompt.
        return when (permissionLevel) {
            PermissionLevel.Denied,
            PermissionLevel.Unknown,
            PermissionLevel.AllowAllTheTime -> {
                Single.just(permissionLevel)
            }

            else -> {
                if (apiUtils.is29AndAbove()) {
                    // With no rationale for the background types and no background grant, the
                    // second prompt is skipped; otherwise the background result is returned
                    // without further mapping.
                    if (shouldLaunchAppSettings(this) && isBackgroundPermissionNotGranted(
                            permissionLevel
                        )
                    ) {
                        Single.just(PermissionLevel.DoNotAskAgain)
                    } else {
                        permissionRequester.request(map(
                            LocationPermissionType::permission
                        ).toTypedArray())
                    }
                } else {
                    // Below API 29 the foreground result is final.
                    Single.just(permissionLevel)
                }
            }
        }
    }

    private fun shouldLaunchAppSettings(locationPermission: Array<LocationPermissionType>): Boolean {

        // True when no type needs a rationale, including for an empty array. After a denial, a
        // false rationale is how Android signals the prompt is blocked.
        return locationPermission.none { activity.shouldShowRequestPermissionRationale(it.permission) }
    }

    @SuppressLint("NewApi")
    private fun wasBackgroundLocationPermissionRequestedAndDenied(
        locationPermissionType: Array<LocationPermissionType>,
        permissionLevel: PermissionLevel
    ): Boolean {

        // Requires a background type to be present. The rationale check then covers every type in
        // the array, including foreground types added on API 29.
        return listOf(
            LocationPermissionType.Background.Fine,
            LocationPermissionType.Background.Coarse
        ).any { it in locationPermissionType }
            .takeIf { it }
            ?.run {
                isBackgroundPermissionNotGranted(
                    permissionLevel
                ) && shouldLaunchAppSettings(
                    locationPermissionType
                )
            }
            ?: false
    }

    private fun isBackgroundPermissionNotGranted(permissionLevel: PermissionLevel): Boolean {
        return permissionLevel !in backgroundPermissionSet
    }
}
