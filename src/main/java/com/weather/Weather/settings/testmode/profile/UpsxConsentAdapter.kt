/*
 * Lists consent records from a fixed list, one row per record with whether consent was given, its
 * date and time, purpose, endpoint id and whether the user set it. onCreateViewHolder inflates a
 * row, and its ViewHolder finds the five TextViews once. onBindViewHolder then fills them for the
 * record at each position.
 */
package com.weather.Weather.settings.testmode.profile

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R
import com.weather.Weather.ups.UpsxConsent

internal class UpsxConsentAdapter(
    private val consentList: List<UpsxConsent>
) : RecyclerView.Adapter<UpsxConsentAdapter.ViewHolder>() {


    /**
     * The count comes straight from the list passed in, which this adapter never changes, so an
     * empty list shows no rows.
     */
    override fun getItemCount(): Int = consentList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(consentList[position]) {
            // Each value is appended to a localized label in its string form, so a null value
            // shows as the word null.
            holder.profileConsent.text = holder.itemView.context.getString(R.string.profile_title_consent) + doesConsent
            holder.timeStamp.text = holder.itemView.context.getString(R.string.profile_title_date_time) + consentDateTime
            holder.purpose.text = holder.itemView.context.getString(R.string.profile_title_purpose) + purpose
            holder.endpoint.text = holder.itemView.context.getString(R.string.profile_title_endpoint) + endpointId
            holder.setByUser.text = holder.itemView.context.getString(R.string.profile_title_set_by_user) + setByUser
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout parameters.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_test_profile_consents, parent, false)
        )
    }

    /**
     * Finding the five views once per holder means rebinding to another record only sets text and
     * does no lookups.
     */
    internal class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val profileConsent: TextView = itemView.findViewById(R.id.test_profile_consent)
        val timeStamp: TextView = itemView.findViewById(R.id.test_profile_consent_timestamp)
        val purpose: TextView = itemView.findViewById(R.id.test_profile_consent_purpose)
        val endpoint: TextView = itemView.findViewById(R.id.test_profile_consent_endpoint_id)
        val setByUser: TextView = itemView.findViewById(R.id.test_profile_consent_set_by_user)
    }
}
