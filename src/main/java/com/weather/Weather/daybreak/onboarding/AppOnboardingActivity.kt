package com.weather.Weather.daybreak.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.weather.Weather.app.OnboardingStepActivity

/**
 * The older app's introduction pages, the first step the splash screen opens before the app on a
 * first start: the current app's main screen shows its own onboarding, so this step hands on to
 * the next one (see [OnboardingStepActivity]).
 */
class AppOnboardingActivity : OnboardingStepActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, afterMe: Intent, extras: Bundle = Bundle()): Intent =
            createStepIntent(context, AppOnboardingActivity::class.java, afterMe, extras)
    }
}
