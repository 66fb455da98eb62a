package com.weather.Weather.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.weather.Weather.app.OnboardingStepActivity

/**
 * The older app's location permission step, the last one the splash screen opens before the app:
 * the current app's main screen asks for the location permission on its own onboarding page, so
 * this step hands on to the next one (see [OnboardingStepActivity]).
 */
class LocationPermissionActivity : OnboardingStepActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, afterMe: Intent, extras: Bundle = Bundle()): Intent =
            createStepIntent(context, LocationPermissionActivity::class.java, afterMe, extras)
    }
}
