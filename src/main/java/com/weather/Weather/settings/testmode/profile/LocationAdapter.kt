/*
 * Shows each location from a fixed list as one row of four labelled text fields. RecyclerView
 * takes the row count from getItemCount and builds rows through onCreateViewHolder, whose
 * ViewHolder looks up the four TextViews once. onBindViewHolder then fills those views for the
 * location at each position.
 */
package com.weather.Weather.settings.testmode.profile

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R
import com.weather.Weather.ups.UpsxLocation

internal class LocationAdapter(
    private val locationList: List<UpsxLocation>
) : RecyclerView.Adapter<LocationAdapter.ViewHolder>() {

    /**
     * This adapter never changes the list and never calls a notify method, so the row count stays
     * as passed in; an empty list yields no rows.
     */
    override fun getItemCount(): Int {
        return locationList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(locationList[position]) {
            // Each text is a localized label followed by the value's string form, so a null value
            // shows as the word null.
            holder.locationName.text = holder.itemView.context.getString(R.string.profile_title_location) + name
            holder.coordinate.text = holder.itemView.context.getString(R.string.profile_title_coordinate) + coordinate
            // Inside with, a bare position would mean the bind parameter, the row index, so
            // this.position is needed to show the location's own position field.
            holder.position.text = holder.itemView.context.getString(R.string.profile_title_position) + this.position
            holder.placeId.text = holder.itemView.context.getString(R.string.profile_title_place_id) + placeId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_test_preference_location, parent, false)
        )
    }

    /**
     * Views are looked up once per holder and reused each time the holder is rebound to another
     * row.
     */
    internal class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val locationName: TextView = itemView.findViewById(R.id.test_profile_location_name)
        val coordinate: TextView = itemView.findViewById(R.id.test_profile_location_coordinate)
        val placeId: TextView = itemView.findViewById(R.id.test_profile_location_place_id)
        val position: TextView = itemView.findViewById(R.id.test_profile_location_position)
    }
}
