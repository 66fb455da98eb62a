package com.weather.Weather.util

import android.app.Activity
import android.app.AlertDialog
import android.widget.Toast
import com.actionbarsherlock.view.Menu
import com.actionbarsherlock.view.MenuItem
import android.widget.SearchView
import com.weather.Weather.R
import com.weather.corgikit.location.toAppStateLocation
import com.weather.dal.locations.TwcLocation
import com.weather.dal.net.Receiver
import com.weather.dal2.locations.LocationSource
import com.weather.dal2.locations.SavedLocation
import com.weather.location.model.Location
import com.weather.location.repository.LocationRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The main screen's location search: the search item of the action bar takes a query, the app's
 * location search (LocationRepository) looks it up, and the place the user picks (the only one, or
 * one from a list of the matches) goes to the receiver, with its name as the receiver's user data.
 * The search item's action view is the platform's SearchView (ActionBarSherlock runs on the
 * platform's action bar here, and its own SearchView needs the library's layouts).
 */
class SearchUtil {

    private var activity: Activity? = null
    private var receiver: Receiver<TwcLocation>? = null
    private var searchItem: MenuItem? = null
    private val scope = MainScope()

    fun setupSearchMenuItem(activity: Activity, menu: Menu, itemId: Int, receiver: Receiver<TwcLocation>) {
        this.activity = activity
        this.receiver = receiver
        val item = menu.findItem(itemId) ?: return
        searchItem = item
        (item.actionView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                doSearch(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean = false
        })
    }

    fun doSearch(query: String?) {
        val text = query?.trim().orEmpty()
        val receiver = receiver ?: return
        if (text.isEmpty()) return
        searchItem?.collapseActionView()
        scope.launch {
            val results = try {
                GlobalContext.get().get<LocationRepository>().fetchLocationSuggestions(text)
            } catch (e: Exception) {
                receiver.onError(e, null)
                return@launch
            }
            val activity = activity?.takeUnless { it.isFinishing }
            when {
                results.size == 1 -> deliver(receiver, results[0])
                activity == null -> Unit
                results.isEmpty() ->
                    Toast.makeText(activity, activity.getString(R.string.search_no_locations, text), Toast.LENGTH_LONG).show()
                else -> AlertDialog.Builder(activity)
                    .setTitle(text)
                    .setItems(results.map { nameOf(it) }.toTypedArray()) { _, which -> deliver(receiver, results[which]) }
                    .show()
            }
        }
    }

    private fun nameOf(location: Location): String =
        location.displayName ?: location.city ?: location.address ?: location.placeId

    private fun deliver(receiver: Receiver<TwcLocation>, location: Location) {
        val saved = SavedLocation.fromAppStateLocation(location.toAppStateLocation(), LocationSource.FIXED)
        receiver.onCompletion(TwcLocation(saved), nameOf(location))
    }
}
