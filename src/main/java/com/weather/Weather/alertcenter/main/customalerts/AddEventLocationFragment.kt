/*
 * Lets the user pick an event location in a search view and returns the chosen location to the
 * caller through the fragment result API. onAttach injects the providers and keeps the host
 * activity, which must be an AlertCenterActivity. onCreateView inflates the binding and finds the
 * activity's toolbar. onViewCreated then wires the search providers and listeners, opens the
 * search view and sets the title. Picking a LocationSearchItem publishes its location, while
 * dismissing the search pops the activity's back stack.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

import com.weather.Weather.alertcenter.main.AlertCenterActivity
import com.weather.Weather.analytics.LocalyticsLocationEvent
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.ToolBarUtils
import com.weather.Weather.databinding.FragmentAddEventLocationBinding
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.search.OnSearchItemSelectedListener
import com.weather.Weather.search.model.LocationSearchItem
import com.weather.Weather.search.model.LocationSuggestionSearchItem
import com.weather.Weather.search.modules.OnSearchViewDismissListener
import com.weather.Weather.search.providers.FavoritesProvider
import com.weather.Weather.search.providers.PermissionProvider
import com.weather.Weather.search.providers.RecentsProvider
import com.weather.Weather.search.providers.impl.LocationFollowMeProvider
import com.weather.Weather.search.providers.impl.LocationSearchProvider
import com.weather.Weather.search.providers.impl.LocationWeatherIconProvider
import com.weather.Weather.upsx.R

import javax.inject.Inject

class AddEventLocationFragment : Fragment() {
    private lateinit var binding: FragmentAddEventLocationBinding

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var locationRecentsProvider: RecentsProvider<LocationSuggestionSearchItem>

    @Inject
    lateinit var locationFavoritesProvider: FavoritesProvider<LocationSuggestionSearchItem>

    @Inject
    lateinit var locationWeatherIconProvider: LocationWeatherIconProvider

    private lateinit var toolBar: Toolbar
    private lateinit var alertCenterActivity: AlertCenterActivity

    /**
     * Only LocationSearchItem selections produce a result; any other suggestion type returns
     * without sending anything. Setting a result does not remove this fragment from the screen.
     */
    private val onSearchItemSelectedListener =
            object : OnSearchItemSelectedListener<LocationSuggestionSearchItem> {
                override fun onSearchItemSelected(searchItem: LocationSuggestionSearchItem, searchBy: LocalyticsLocationEvent.SearchBy) {
                    when (searchItem) {
                        is LocationSearchItem -> {
                            // A listener registered for LOCATION_RESULT_KEY reads the location
                            // from the bundle under LOCATION_BUNDLE_KEY.
                            setFragmentResult(LOCATION_RESULT_KEY, bundleOf(LOCATION_BUNDLE_KEY to searchItem.location))
                        }
                        else -> {
                            return
                        }
                    }
                }
            }

    /**
     * Must run after onAttach, which fills the injected providers and alertCenterActivity, and
     * after onCreateView, which sets binding; reading a lateinit field earlier throws. run returns
     * the search view itself.
     */
    private fun setUpSearch() = binding.eventLocationSearchView.run {
        setProviders(
                LocationSearchProvider(requireContext()),
                locationFavoritesProvider,
                locationRecentsProvider,
                locationWeatherIconProvider,
                LocationFollowMeProvider(locationManager),
                PermissionProvider { alertCenterActivity.requestLocationPermission() }
        )
        setOnSearchItemSelectedListener(onSearchItemSelectedListener)
        setOnSearchViewDismissedListener(object : OnSearchViewDismissListener {
            override fun onSearchDismiss() {
                // Dismissing pops the activity's back stack, so the screen closes without setting
                // any result.
                alertCenterActivity.supportFragmentManager.popBackStack()
            }
        })
        this
    }
    private fun showSearchView() {
        val searchView = binding.eventLocationSearchView
        searchView.show()
        searchView.updateViewWhenCancelSearching()
    }

    companion object {
        @JvmStatic
        fun newInstance() : AddEventLocationFragment{
            val fragment = AddEventLocationFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
        const val LOCATION_RESULT_KEY: String = "LOCATION_RESULT_KEY"
        const val LOCATION_BUNDLE_KEY: String = "LOCATION_BUNDLE_KEY"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before setUpSearch reads the @Inject fields.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        alertCenterActivity = requireActivity() as AlertCenterActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddEventLocationBinding.inflate(inflater, container, false)
        // The toolbar is in the activity's layout, not this fragment's, so the lookup goes through
        // the activity; requireViewById throws if it is missing.
        toolBar = ActivityCompat.requireViewById<Toolbar>(requireActivity(), R.id.toolbar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpSearch()
        showSearchView()
        ToolBarUtils.setToolbarTitle(toolBar, getString(com.weather.Weather.R.string.event_location))
    }
}
