/*
 * Backs a list of checkboxes for saved locations. When followMePolicy allows it, a follow-me row
 * sits at position 0 and the fixed locations follow, shifted by one. The constructor filters the
 * snapshot through allowedPolicy and seeds the initial selections. changeSelectState,
 * clearAllSelections and updateData change selection state under locationLock, then notify
 * observers outside the lock. Fixed selections live in a set, while the follow-me row has its own
 * boolean flag.
 */
package com.weather.Weather.locations.adapters

import android.content.Context
import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.weather.Weather.R
import com.weather.Weather.locations.adapters.policy.FollowMePolicy
import com.weather.Weather.locations.adapters.policy.LocationAllowedPolicy
import com.weather.Weather.locations.adapters.policy.LocationSelectablePolicy
import com.weather.Weather.locations.adapters.policy.LocationSelectedOnInitPolicy
import com.weather.Weather.ui.widgets.LabeledCheckBox
import com.weather.dal2.locations.AlertType
import com.weather.dal2.locations.LocationSource
import com.weather.dal2.locations.ReadonlySavedLocation
import com.weather.dal2.locations.SavedLocationsSnapshot
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.time.SystemTimeProvider
import com.weather.util.time.TimeProvider
import java.util.Collections

class SavedLocationListAdapter(
	private val context: Context,
	snapshot: SavedLocationsSnapshot,
	private val followMePolicy: FollowMePolicy,
	private val allowedPolicy: LocationAllowedPolicy,
	defaultSelectedPolicy: LocationSelectedOnInitPolicy,
	private val selectablePolicy: LocationSelectablePolicy
) : BaseAdapter() {

	private var snapshot: SavedLocationsSnapshot = snapshot

	/**
	 * Guards snapshot, fixedLocations, selectedFixedLocations and followMeSelected, so position
	 * mapping and selection reads always see one consistent state.
	 */
	private val locationLock = Object()

	private val fixedLocations = ArrayList<ReadonlySavedLocation>()
	/**
	 * Insertion-ordered and free of duplicates, so selecting the same location twice stores it
	 * once.
	 */
	private val selectedFixedLocations = LinkedHashSet<ReadonlySavedLocation>()

	private val followMePlaceholder = FakeFollowMeLocation(context)
	private var followMeSelected = false

	init {
		// initialise the selected list
		for (savedLocation in this.snapshot.fixedLocations) {
			// A location must be allowed to appear at all. It starts checked only if it is also
			// both selectable and default-selected.
			if (allowedPolicy.isAllowed(savedLocation)) {
				fixedLocations.add(savedLocation)
				if (selectablePolicy.isSelectable(savedLocation) && defaultSelectedPolicy.isSelected(savedLocation)) {
					selectedFixedLocations.add(savedLocation)
				}
			}
		}

		val followMeLocation = this.snapshot.followMeLocation
		// Follow-me starts selected only when it is allowed, present in the snapshot, selectable
		// and accepted by the init policy. The placeholder is never consulted here.
		followMeSelected = (followMePolicy.isAllowed() && followMeLocation != null
			&& followMePolicy.isSelectable() && defaultSelectedPolicy.isSelected(followMeLocation!!))
	}


	/**
	 * Maps a list position to a location. With follow-me allowed and fixedLocations [A, B],
	 * position 0 gives the follow-me location or the placeholder, and position 2 gives B. Without
	 * follow-me, position 0 gives A. Positions past the end throw from ArrayList.
	 */
	private fun toLocation(position: Int): ReadonlySavedLocation {
        return synchronized(locationLock) {
		 	if (!followMePolicy.isAllowed()) {
                fixedLocations[position]
            } else if (isPositionReferringToFollowMe(position)) {
                snapshot.followMeLocation ?: followMePlaceholder
            } else {
                fixedLocations[position - 1]
            }
        }
	}

	/**
	 * Returns whether anything changed, and notifies observers only in that case.
	 */
	fun changeSelectState(position: Int): Boolean {

		val changed = synchronized(locationLock) {
			if (isPositionReferringToFollowMe(position)) {
				val was = followMeSelected
				// A non-selectable follow-me row is forced to false, so toggling it while
				// unselected reports no change.
				followMeSelected = followMePolicy.isSelectable() && !followMeSelected
				return@synchronized (was != followMeSelected)
			}
			val toggled = toLocation(position)
			// Adds the location if it is selectable and absent, and otherwise removes it. A
			// selected location that has become non-selectable is therefore deselected. The
			// add/remove result becomes the change flag.
			return@synchronized if (selectablePolicy.isSelectable(toggled) && !selectedFixedLocations.contains(toggled)) {
				selectedFixedLocations.add(toggled)
			} else {
				selectedFixedLocations.remove(toggled)
			}
		}

		if (changed) {
			this.notifyDataSetChanged()
		}

		LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "changeSelectState: position=%s, changed=%s", position, changed)
		return changed
	}

	fun clearAllSelections() {
		synchronized(locationLock) {
			this.selectedFixedLocations.clear()
			followMeSelected = false
		}
		// Notifies even when nothing was selected.
		this.notifyDataSetChanged()
	}

	override fun getCount(): Int {
		return synchronized(locationLock) {
			var count = fixedLocations.size
			// The extra row is counted whenever follow-me is allowed, even if the snapshot has no
			// follow-me location, because the placeholder fills that row.
			if (followMePolicy.isAllowed()) {
				++count
			}
			count
		}
	}

	override fun getItem(position: Int): ReadonlySavedLocation {
		return toLocation(position)
	}


	override fun getItemId(position: Int): Long {
		val location = toLocation(position)
		val locationKey = location.locationKey
		val itemKey: String
		// The suffix keeps the follow-me row's id distinct from a fixed row with the same
		// locationKey. The id is a String hash widened to Long, so different keys can still
		// collide.
		if (isPositionReferringToFollowMe(position)) {
			itemKey = locationKey + FOLLOW_KEY

		} else {
			itemKey = locationKey
		}
		return itemKey.hashCode().toLong()
	}


	fun getSelectedFixedLocations(): Set<ReadonlySavedLocation> {
		// Wraps the live set rather than copying it, so later selection changes show through the
		// returned view.
		return synchronized(locationLock) { Collections.unmodifiableSet(selectedFixedLocations) }
	}

	val selectedLocationsCount: Int
		get() = synchronized(locationLock) {
			var count = selectedFixedLocations.size
			// A follow-me selection counts only while follow-me is allowed.
			if (followMePolicy.isAllowed() && followMeSelected) {
				++count
			}
			count
		}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

		// Reuses convertView by casting, which assumes every recycled view came from this adapter.
		val v = if (convertView != null) convertView as LabeledCheckBox else LabeledCheckBox(context)

		// The checkbox takes no focus or clicks itself, leaving those to the list.
		v.setFocusable(false)
		v.setClickable(false)
		

		val checkBoxLabel: String?
		val selected: Boolean
		val enabled: Boolean

		synchronized(locationLock) {

			if (isPositionReferringToFollowMe(position)) {
				// The follow-me label always comes from the placeholder, even when the snapshot
				// has a real follow-me location.
				checkBoxLabel = followMePlaceholder.getActiveName(false)
				enabled = followMePolicy.isSelectable()
				// A row is shown checked only when it is also enabled.
				selected = enabled && followMeSelected
			} else {
				val location = toLocation(position)
				// Falls back to idName when there is no active name.
				checkBoxLabel = location.getActiveName(false) ?: location.idName
				enabled = selectablePolicy.isSelectable(location)
				selected = enabled && selectedFixedLocations.contains(location)
			}
			v.isEnabled = enabled
		}
		// Title and check state are applied outside the lock, using the values captured inside it.
		v.setTitle(checkBoxLabel)
		v.isChecked = selected
	
		return v
	}

	/**
	 * Relies on getItemId deriving ids from location keys rather than positions.
	 */
	override fun hasStableIds(): Boolean {
		return true
	}


	fun isPositionReferringToFollowMe(position: Int): Boolean {
		return followMePolicy.isAllowed() && (position == 0)
	}

	/**
	 * Unlike getView, the follow-me branch returns the raw flag without checking selectability.
	 */
	fun isSelected(position: Int): Boolean {
		return synchronized(locationLock) {
			if (isPositionReferringToFollowMe(position)) {
				followMeSelected
			} else {
				selectedFixedLocations.contains(toLocation(position))
			}
		}
	}

	override fun unregisterDataSetObserver(observer: DataSetObserver?) {
		// Null observers are ignored instead of being passed to the base class.
		if (observer == null) {
			return
		}
		super.unregisterDataSetObserver(observer)
	}

	/**
	 * Re-filters the new snapshot and keeps only selections that still appear. If A and B were
	 * selected and the new snapshot lacks B, only A remains. New locations are not
	 * default-selected, and followMeSelected is left unchanged.
	 */
	fun updateData(newSnapshot: SavedLocationsSnapshot) {
		synchronized(locationLock) {
			snapshot = newSnapshot
			fixedLocations.clear()
			fixedLocations.addAll(snapshot.fixedLocations.filter { allowedPolicy.isAllowed(it) })
			selectedFixedLocations.retainAll(fixedLocations.toSet())
		}
		notifyDataSetChanged()
	}

	/**
	 * Supplies the follow-me row when the snapshot has none, and always supplies that row's label.
	 * Most fields are null, empty or zero.
	 */
	private class FakeFollowMeLocation(private val context: Context) : ReadonlySavedLocation {
		override val originalVersion: Int
			get() = 7
		override val idName: String
			get() = "---there is no id this place is fake---"
		override val source: LocationSource
			get() = LocationSource.GPS
		override val cityName: String?
			get() = null
		override val secondName: String?
			get() = null
		override val adminDistrictCode: String?
			get() = null
		override val adminDistrictName: String?
			get() = null
		override val placeId: String
			get() = "---not a real place---"
		override val countyId: String?
			get() = null
		override val countryName: String?
			get() = null
		override val dma: Int?
			get() = null

		override val isoCountryCode: String?
			get() = null
		override val postalCode: String?
			get() = null
		override val lat: Double
			get() = 0.0
		override val lng: Double
			get() = 0.0
		override val accuracy: Double
			get() = 0.0
		override val latLong: String
			get() = "10.11,12.13"

		override val nickname: String?
			get() = null
		override val displayName: String
			get() = TODO("Not yet implemented")
		override val city: String?
			get() = null
		override val address: String?
			get() = null
		override val neighborhood: String?
			get() = null

		override val refreshedTime: Long
			get() = 0L
		val serializedTime: Long
			get() = 0L
		val createdTime: Long
			get() = 0L
		override val ianaTimezone: String?
			get() = null
		override val zoneId: String?
			get() = null

		override val tags: Set<String>
			get() = emptySet()
		override val alertTypes: Set<AlertType>
			get() = emptySet()

		override val isDisputedArea: Boolean
			get() = false

		override fun hasAlert(alertType: AlertType): Boolean {
			return false
		}

		/**
		 * Ignores the followMe argument and always returns the current-location string resource.
		 */
		override fun getActiveName(followMe: Boolean): String {
			return context.getString(R.string.current_location)
		}
		override fun getTimeProvider(): TimeProvider {
			return SystemTimeProvider.getInstance()
		}
		override val widgetIds: List<Int>
			get() = emptyList()

		/**
		 * A constant key, so the placeholder row's id is the hash of this key plus FOLLOW_KEY.
		 */
		override val locationKey: String
			get() = "---FAKE---"
	}

	companion object {

		private val TAG = SavedLocationListAdapter::class.java.simpleName

		private val FOLLOW_KEY = "followme"
	}
}
