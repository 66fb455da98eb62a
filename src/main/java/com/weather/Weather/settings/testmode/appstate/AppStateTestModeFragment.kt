/*
 * Shows a developer test-mode screen whose rows each reset or change a piece of app state when
 * tapped: map chip tooltips, the swipe-up message, onboarding, the Premium Pro trial, the UPS
 * profile, or all local data. Every row is an entry in adapterData whose click lambda reads the
 * injected fields only when it runs. onCreateView injects those fields first, and onStart then
 * binds the list to the RecyclerView, so no row can be tapped before injection. The UPS deletion
 * runs off the main thread and keeps its subscription in disposables, which onDestroyView clears.
 */
package com.weather.Weather.settings.testmode.appstate

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.processphoenix.ProcessPhoenix
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.databinding.FragmentAppStateTestModeBinding
import com.weather.Weather.map.ChipTooltipVisibilityCounter
import com.weather.Weather.metering.MeteringInitializer
import com.weather.Weather.metering.PmtController
import com.weather.Weather.ups.backend.AccountManager
import com.weather.config.ConfigProvider
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.PrefsStorage
import com.weather.util.prefs.TwcPrefs
import com.weather.util.rx.AutoCleanCompletableObserver
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AppStateTestModeFragment : Fragment() {

    companion object {
        private const val TAG = "AppStateTestModeFragment"
    }

    @Inject
    lateinit var meteringInitializer: MeteringInitializer

    @Inject
    lateinit var pmtController: PmtController

    @Inject
    lateinit var prefs: PrefsStorage<TwcPrefs.Keys>

    @Inject
    lateinit var configProvider: ConfigProvider

    /**
     * Holds the subscription of the UPS profile deletion, the one asynchronous action, so that
     * onDestroyView can dispose it.
     */
    val disposables = CompositeDisposable()

    private lateinit var binding: FragmentAppStateTestModeBinding

    /**
     * Built when the fragment is constructed, before injection. That is fine because each lambda
     * reads the lateinit fields only on a tap. In the onboarding row the old value is read before
     * removal, so the toast shows "Previous value was -1" when no version was ever stored. In the
     * restart rows beginPmt runs before the process is restarted, so the call still happens in the
     * current process. The UPS row subscribes on io and delivers its result on the main thread,
     * where both callbacks show a Toast.
     */
    private val adapterData = listOf(
            AppStateTestModeAdapter.AppStateElement(
                    title = "Reset NEW tooltip on map chips",
                    description = "Chips on the map that used to show the word NEW will reset their state.",
                    onCLick = {
                        configProvider.map.putChipTooltipVisibilityCounter(ChipTooltipVisibilityCounter())
                    }
            ),
            AppStateTestModeAdapter.AppStateElement(
                    title = "Reset swipe up message in map drawer",
                    description = "Clears the state of the upsell drawer that shows inside radar only one time for non Premium Pro users.",
                    onCLick = {
                        prefs.remove(TwcPrefs.Keys.SHOULD_SHOW_SWIPE_UP_MESSAGE)
                    }
            ),
            AppStateTestModeAdapter.AppStateElement(
                    title = "Reset App Onboarding",
                    description = "Shows the onboarding screen after an application relaunch.",
                    onCLick = {
                        val onBoardingId = prefs.getInt(TwcPrefs.Keys.ONBOARDING_VERSION_SEEN, -1)
                        prefs.remove(TwcPrefs.Keys.ONBOARDING_VERSION_SEEN)
                        Toast.makeText(activity, "Onboarding reset.  Previous value was $onBoardingId.  " +
                                "Restart the app to see it again...", Toast.LENGTH_LONG).show()
                    }
            ),
            AppStateTestModeAdapter.AppStateElement(
                    title = "Restart Application",
                    description = "Kills the current process and start the application in a new one and terminates Premium Pro trial.",
                    onCLick = {
                        pmtController.beginPmt(durationInDays = 0)
                        ProcessPhoenix.triggerRebirth(flagshipApplication)
                    }
            ),
            AppStateTestModeAdapter.AppStateElement(
                    title = "Restart App as Premium Pro",
                    description = "Kills the current process and start the application in a new one.The  app will be granted Premium Pro for 7 day.",
                    onCLick = {
                        pmtController.beginPmt(durationInDays = 7)
                        meteringInitializer.terminateAndRestartAppProcessForMetering()
                    }
            ),
            AppStateTestModeAdapter.AppStateElement(
                    title = "Delete UPS profile",
                    description = "Will delete the UPS profile only. This won't delete any other persisted information " +
                        "outside of UPS such as the user saved locations or permissions grated.",
                    onCLick = {
                        // The deletion is a blocking network call, so it runs on the io scheduler.
                        Completable.fromAction{ AccountManager.getInstance().testForgetMeDeleteAccount() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(AutoCleanCompletableObserver(disposables, {
                                // requireActivity throws if the fragment is no longer attached
                                // when the result arrives.
                                Toast.makeText(requireActivity(), "Successfully deleted UPS profile", Toast.LENGTH_LONG).show()
                            }, {
                                Toast.makeText(requireActivity(), "An error occurred while deleting UPS profile", Toast.LENGTH_LONG).show()
                                // Logs the failure under the privacy tag with the throwable
                                // attached, after the user has been shown a Toast.
                                LogUtil.e(TAG, LoggingMetaTags.TWC_PRIVACY, "Error deleting UPS profile ${it.message}", it)
                            }))
                    }
            ),
            AppStateTestModeAdapter.AppStateElement(
                    title = "Delete application data",
                    description = "Deletes all data stored locally including permissions. This is similar to a First Time Launch.",
                    onCLick = {
                        val am = flagshipApplication.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        am.clearApplicationUserData()
                    }
            )
    )

    /**
     * Evaluated anew on every access through requireContext, so it throws when the fragment is
     * detached. The cast holds only if the application object is a FlagshipApplication.
     */
    private val flagshipApplication: FlagshipApplication
        get() = requireContext().applicationContext as FlagshipApplication

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before any row lambda uses meteringInitializer, pmtController, prefs or
        // configProvider. Otherwise the lateinit fields throw when first read.
        flagshipApplication.appDiComponent.inject(this)
        binding = FragmentAppStateTestModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing disposes everything held in disposables, including a pending UPS deletion, so
        // its Toast callbacks do not run against a destroyed view. The composite stays usable if
        // the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so a fresh layout manager and adapter are attached each time the
        // fragment becomes visible, both backed by the same adapterData list.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = AppStateTestModeAdapter(adapterData)
    }
}
