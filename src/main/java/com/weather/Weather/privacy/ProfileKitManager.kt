package com.weather.Weather.privacy

import com.weather.privacy.manager.PrivacyManager
import io.reactivex.Single

/**
 * The older app's link between the privacy kit and the user's profile (UPS): it saved the privacy
 * choices made on the device and sent them to the profile. The current app's privacy pages save
 * and send the user's consent themselves, so nothing is left to push here.
 */
object ProfileKitManager {

    /**
     * Emits [privacyManager] once the device's privacy choices are saved and sent (the current
     * app's privacy pages have done so), so the caller's checks read the settled state.
     */
    @JvmStatic
    fun saveAndPushPrivacySettingChanges(privacyManager: PrivacyManager): Single<PrivacyManager> =
        Single.just(privacyManager)
}
