/*
 * When invoked, opens the system settings screen that shows details for the running app, using the
 * current activity from Koin.
 */
package com.weather.corgikit.sdui.actions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.squareup.moshi.JsonClass
import com.weather.corgikit.view.SafeActivityProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@JsonClass(generateAdapter = true)
data class DeviceAppSettings(override val _actionType: String) : Action(), KoinComponent {
    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        val activity = get<SafeActivityProvider>().activity

        activity?.let {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Builds a URI of the form package:<packageName>, which tells the settings screen
            // which app to show. If there is no activity, nothing is started.
            val uri = Uri.fromParts("package", it.packageName, null)

            intent.data = uri

            it.startActivity(intent)
        }
    }
}
