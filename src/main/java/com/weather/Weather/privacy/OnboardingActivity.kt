package com.weather.Weather.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.weather.Weather.app.OnboardingStepActivity

/**
 * The older app's privacy onboarding (its consent pages), the step the splash screen opens when
 * the privacy kit asks for a prompt: the current app's main screen asks for consent on its own
 * privacy pages, so this step hands on to the next one (see [OnboardingStepActivity]).
 */
class OnboardingActivity : OnboardingStepActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, afterMe: Intent, extras: Bundle = Bundle()): Intent =
            createStepIntent(context, OnboardingActivity::class.java, afterMe, extras)
    }
}
