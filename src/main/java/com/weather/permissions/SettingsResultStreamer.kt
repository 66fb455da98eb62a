/*
 * Opens this app's system details settings screen through a start-for-result contract and emits
 * the permission level read when the user returns. Registration follows the activity lifecycle:
 * the constructor adds itself as an observer, registering on create and unregistering on destroy.
 */
package com.weather.permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single

class SettingsResultStreamer(private val activity: ComponentActivity, permissionLevelReader: PermissionLevelReader)
    : PermissionResultStreamer<Intent, ActivityResult>(activity, permissionLevelReader, ActivityResultContracts.StartActivityForResult()), DefaultLifecycleObserver {

    fun stream(): Single<PermissionLevel> {
        // should the intent be exposed publicly?
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI points the settings screen at this app's own details page.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        return stream(intent)
    }

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) = this.register()
    override fun onDestroy(owner: LifecycleOwner) = this.unregister()
}
