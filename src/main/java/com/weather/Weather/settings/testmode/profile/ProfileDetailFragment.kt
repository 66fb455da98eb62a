/*
 * Displays a test-mode snapshot of the locally stored profile: consents and saved locations in two
 * lists, the stored cookies, the uuid, and the locale and unit preferences. All of it is read once
 * in onViewCreated from Upsx.repository.localStore and JsonCookieStore, and nothing refreshes it
 * while the screen is shown. One button adds a cookie to the cookie store for testing.
 */
package com.weather.Weather.settings.testmode.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.net.cookie.JsonCookieStore

internal class ProfileDetailFragment: Fragment() {

    val consentList = mutableListOf<UpsxConsent>()
    val locationList = mutableListOf<UpsxLocation>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_test_mode_profile_details, container, false)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A RecyclerView lays out no rows without a layout manager; both lists stack their rows
        // vertically.
        requireView().findViewById<RecyclerView>(R.id.test_profile_consents_recyclerview)
            .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.test_profile_locations)
            .layoutManager = LinearLayoutManager(context)

        // The adapters take the stored lists as they are at this point and are never told about
        // later changes.
        requireView().findViewById<RecyclerView>(R.id.test_profile_consents_recyclerview)
            .adapter = UpsxConsentAdapter(Upsx.repository.localStore.getUpsxData().consents)
        requireView().findViewById<RecyclerView>(R.id.test_profile_locations)
            .adapter = LocationAdapter(Upsx.repository.localStore.getUpsxData().preferences.locations)

        // Stores an already expired id token cookie
        requireView().findViewById<Button>(R.id.test_invalidate_id_token).setOnClickListener {
            // The tokens text below is set only when the view is created, so this cookie appears
            // there only after the view is created again.
            JsonCookieStore().add("id_token=AAA;path=/;Domain=forecast.example;Expires=Sat, 25 Dec 2021 16:34:26 GMT;Secure;HttpOnly")
        }
        // Lists the string form of each stored cookie, with a blank line between entries.
        requireView().findViewById<TextView>(R.id.test_profile_tokens).text =
            JsonCookieStore().iterator().asSequence().toList().joinToString("\n\n")
        requireView().findViewById<TextView>(R.id.test_profile_uuid).text = Upsx.repository.localStore.getUpsxData().uuid
        // trimMargin removes everything up to each leading bar and drops the first blank line,
        // leaving two lines: Locale followed by the stored locale, then Unit followed by the
        // stored unit.
        requireView().findViewById<TextView>(R.id.test_profile_preference).text = """
                                          |Locale: ${Upsx.repository.localStore.getUpsxData().preferences.locale}
                                          |Unit: ${Upsx.repository.localStore.getUpsxData().preferences.unit}""".trimMargin()
    }
}
