/*
 * Requests location permissions through reactive streams and reports the resulting
 * PermissionLevel. create connects a PermissionRequester and a SettingsRequester to a
 * FragmentActivity. It also adds a lifecycle observer that registers both on create and
 * unregisters them on destroy, so request is meant to run between those events. request takes one
 * of two paths: a single combined system prompt, or an incremental flow that asks for foreground
 * access first and then, after a rationale dialog, for background access. When settingsRequester
 * reports that a denial needs the app settings screen, the settings flow replaces the result, and
 * any stream error falls back to permissionReader.read().
 */
package com.weather.util.permissions

import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.weather.util.android.ApiUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.permissions.PermissionLevel.ALLOW_ALL_THE_TIME
import com.weather.util.permissions.PermissionLevel.DENIED
import com.weather.util.permissions.PermissionLevel.NEVER
import com.weather.util.permissions.PermissionLevel.ONLY_WHILE_USING_THE_APP
import com.weather.util.prefs.PrefsStorage
import com.weather.util.prefs.TwcPrefs
import com.weather.util.prefs.TwcPrefs.Keys
import com.weather.util.rx.SchedulerProvider
import com.weather.util.ui.ReactiveAlertDialog
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Meant for the main thread; request also subscribes on schedulerProvider.main().
 */
@MainThread
class LocationPermissionRequester private constructor(
    private val permissionRequester: PermissionRequester,
    private val permissionReader: PermissionLevelReader,
    private val schedulerProvider: SchedulerProvider,
    private val settingsRequester: SettingsRequester,
    private val dialog: ReactiveAlertDialog,
    private val apiUtils: ApiUtils
) {

    companion object {
        /**
         * Levels that count as granted for foreground access; for background access only
         * ALLOW_ALL_THE_TIME counts.
         */
        private val foregroundPermissionSet = listOf(ALLOW_ALL_THE_TIME, ONLY_WHILE_USING_THE_APP)
        private val backgroundPermissionSet = listOf(ALLOW_ALL_THE_TIME)
        /**
         * Types that always take the combined path in request, even when apiUtils.is29() is false.
         */
        private val foregroundPermissions =
            listOf(LocationPermissionType.Foreground.Coarse, LocationPermissionType.Foreground.Fine)
        /**
         * Held in the companion, so this store and startTimeOnScreen are shared by every instance.
         */
        private var prefs: PrefsStorage<TwcPrefs.Keys> = TwcPrefs.getInstance()

        fun create(
            activity: FragmentActivity,
            permissionRationaleDialogs: PermissionRationaleDialogs,
            permissionReader: PermissionLevelReader,
            schedulerProvider: SchedulerProvider,
            apiUtils: ApiUtils
        ): LocationPermissionRequester {
            val requester = PermissionRequester(PermissionResultStreamer.createPermissionStreamer(activity, permissionReader))
            val settings = SettingsRequester(
                activity, permissionReader,
                permissionRationaleDialogs.navigateToSettingsDialog, PermissionResultStreamer.createSettingsStreamer(activity, permissionReader)
            )
            // The observer is added at once, and a Lifecycle replays ON_CREATE to an observer
            // added later, so registration still happens if create runs after the activity was
            // created.
            return LocationPermissionRequester(
                requester, permissionReader, schedulerProvider, settings, permissionRationaleDialogs.backgroundPermissionRationaleDialog, apiUtils
            ).also { locationPermissionRequester ->
                activity.lifecycle.addObserver(locationPermissionRequester.LocationPermissionLifeCycle(activity.lifecycle))
            }
        }

        //Time at which the permission prompt was shown, used to measure the time the user spent on screen
        private var startTimeOnScreen: Long = 0
    }

    private inner class LocationPermissionLifeCycle(private val lifeCycle: Lifecycle) : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            permissionRequester.register()
            settingsRequester.register()
            LogUtil.d("LocationPermission", LoggingMetaTags.TWC_PERMISSIONS, "register")
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            permissionRequester.unregister()
            settingsRequester.unregister()
            // The observer removes itself after unregistering, since no later event needs it.
            lifeCycle.removeObserver(this)
            LogUtil.d("LocationPermission", LoggingMetaTags.TWC_PERMISSIONS, "unregister")
        }
    }

    /**
     * Asks for every permission in the array in one prompt. If a requested foreground or
     * background permission ends up not granted and settingsRequester.shouldLaunchAppSettings
     * agrees, the settings flow replaces the result. Otherwise the level passes through unchanged,
     * possibly after the time on screen is recorded.
     */
    private fun requestNotIncrementalPermissions(locationPermissionType: Array<LocationPermissionType>): Single<PermissionLevel> {
        return permissionRequester
            .request(*locationPermissionType.map { it.permission }.toTypedArray())
            .flatMap {
                val wasBackgroundDenied = wasBackgroundLocationPermissionRequestedAndDenied(locationPermissionType, it)
                when {
                    wasForegroundLocationPermissionRequestedAndDenied(locationPermissionType, it) ||
                            wasBackgroundDenied -> {

                        return@flatMap settingsRequester.request()
                    }

                    // Reached only when no settings redirect happened, and only for
                    // ONLY_WHILE_USING_THE_APP or DENIED outcomes.
                    arrayOf(ONLY_WHILE_USING_THE_APP, DENIED)
                        .contains(it) -> {
                        // A stored 0 means nothing has been recorded, so only the first such
                        // outcome is written. A measured 0 seconds leaves the value open to being
                        // overwritten later.
                        if (prefs.getInt(Keys.ONBOARDING_SCREEN_LOCATION_PERMISSION_TIME_ON_SCREEN, 0) == 0) {
                            val endTimeOnScreen = System.currentTimeMillis()
                            // Example: a startTimeOnScreen of 1000 ms and an endTimeOnScreen of
                            // 6500 ms give 5500 ms, which toSeconds truncates to 5.
                            prefs.putInt(
                                Keys.ONBOARDING_SCREEN_LOCATION_PERMISSION_TIME_ON_SCREEN,
                                (TimeUnit.MILLISECONDS.toSeconds(endTimeOnScreen - startTimeOnScreen)).toInt()
                            )
                        }
                    }

                }
                Single.just(it)
            }
    }

    private fun wasForegroundLocationPermissionRequestedAndDenied(
        locationPermissionTypes: Array<LocationPermissionType>,
        permissionLevel: PermissionLevel
    ): Boolean {
        val foregroundLocation = arrayOf(
            LocationPermissionType.Foreground.Fine,
            LocationPermissionType.Foreground.Coarse
        )
        // A foreground type counts only if it was requested and shouldLaunchAppSettings is true
        // for that type alone; the level must also fall outside foregroundPermissionSet.
        return foregroundLocation.any {
            locationPermissionTypes.contains(it) && settingsRequester.shouldLaunchAppSettings(arrayOf(it))
        } && isForegroundPermissionNotGranted(permissionLevel)
    }

    private fun wasBackgroundLocationPermissionRequestedAndDenied(
        locationPermissionTypes: Array<LocationPermissionType>,
        permissionLevel: PermissionLevel
    ): Boolean {
        val backgroundLocation = arrayOf(
            LocationPermissionType.Background.Fine,
            LocationPermissionType.Background.Coarse
        )
        // Unlike the foreground check, shouldLaunchAppSettings here receives the whole requested
        // array, and any level other than ALLOW_ALL_THE_TIME counts as not granted.
        return backgroundLocation.any {
            locationPermissionTypes.contains(it)
        } && isBackgroundPermissionNotGranted(permissionLevel) && settingsRequester.shouldLaunchAppSettings(locationPermissionTypes)
    }

    private fun isForegroundPermissionNotGranted(permissionLevel: PermissionLevel) =
        !foregroundPermissionSet.contains(permissionLevel)

    private fun isBackgroundPermissionNotGranted(permissionLevel: PermissionLevel) =
        !backgroundPermissionSet.contains(permissionLevel)

    /**
     * When apiUtils.is29() holds, appends one foreground type: Foreground.Coarse if
     * Background.Coarse is present, otherwise Foreground.Fine. For example, [Background.Fine]
     * becomes [Background.Fine, Foreground.Fine]; otherwise the array is returned unchanged.
     */
    private fun includeForegroundPermissionsForAndroid29IfPermissionTypeIsBackground(
        locationPermissionType: Array<LocationPermissionType>
    ) = if (apiUtils.is29()) {
        locationPermissionType + when {
            locationPermissionType
                .contains(LocationPermissionType.Background.Coarse) -> LocationPermissionType.Foreground.Coarse
            else -> LocationPermissionType.Foreground.Fine
        }
    } else {
        locationPermissionType
    }

    /**
     * startTimeOnScreen is reset on every call, so the recorded time covers only the latest
     * prompt.
     */
    fun request(locationPermissionType: LocationPermissionType): Single<PermissionLevel> {
        // mark the start time of the user spending time on the screen.
        startTimeOnScreen = System.currentTimeMillis()
        val includedForegroundLocationPermissions =
            includeForegroundPermissionsForAndroid29IfPermissionTypeIsBackground(arrayOf(locationPermissionType))

        return when {
            // Only non-foreground types use the incremental path, and only when apiUtils.is29() is
            // false. When it is true, the background type and its foreground partner go out in one
            // prompt.
            locationPermissionType !in foregroundPermissions && !apiUtils.is29() -> {
                requestIncrementalPermissions(includedForegroundLocationPermissions)
            }
            else -> {
                requestNotIncrementalPermissions(includedForegroundLocationPermissions)
            }
        }.onErrorResumeNext(Single.fromCallable { permissionReader.read() })
            .subscribeOn(schedulerProvider.main())
    }

    /**
     * Requests the foreground counterpart of the background type first and continues from that
     * result.
     */
    private fun requestIncrementalPermissions(locationPermissionType: Array<LocationPermissionType>): Single<PermissionLevel> {
        return when {
            locationPermissionType.contains(LocationPermissionType.Background.Coarse) -> {
                requestNotIncrementalPermissions(arrayOf(LocationPermissionType.Foreground.Coarse))
            }
            // Any other type reaches the throw below while the chain is being built. The exception
            // then leaves request directly instead of reaching its onErrorResumeNext.
            locationPermissionType.contains(LocationPermissionType.Background.Fine) -> {
                requestNotIncrementalPermissions(arrayOf(LocationPermissionType.Foreground.Fine))
            }
            else -> throw UnsupportedOperationException("PermissionType not supported")
        }.flatMap { firstPermission ->
            when (firstPermission) {
                // These outcomes end the flow: background access is already granted, or foreground
                // access was refused, so no background prompt follows.
                ALLOW_ALL_THE_TIME,
                NEVER,
                DENIED -> Single.just(firstPermission)

                else -> {
                    when {
                        apiUtils.is29AndAbove() -> {
                            // When settings are indicated for the background types and background
                            // access is not granted, the settings flow replaces the rationale
                            // dialog.
                            if (settingsRequester.shouldLaunchAppSettings(locationPermissionType) && isBackgroundPermissionNotGranted(firstPermission)) {
                                settingsRequester.request()
                            } else {
                                // The rationale dialog comes first, and only a POSITIVE answer
                                // triggers the background prompt; any other answer keeps the
                                // foreground result.
                                dialog.stream().flatMap {
                                    when (it) {
                                        ReactiveAlertDialog.Response.POSITIVE -> {
                                            // This result is returned as is, without the settings
                                            // check that requestNotIncrementalPermissions applies.
                                            permissionRequester.request(*locationPermissionType.map { it.permission }.toTypedArray())
                                        }
                                        else -> {
                                            Single.just(firstPermission)
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            // Without is29AndAbove no separate background step is made, so the
                            // foreground level is the result.
                            Single.just(firstPermission)
                        }
                    }
                }


            }
        }
    }

    /**
     * Pairs the two dialogs that create needs: the background rationale shown by
     * requestIncrementalPermissions and the dialog passed to SettingsRequester.
     */
    data class PermissionRationaleDialogs(
        val backgroundPermissionRationaleDialog: ReactiveAlertDialog,
        val navigateToSettingsDialog: ReactiveAlertDialog
    )
}
