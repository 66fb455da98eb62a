package com.weather.corgikit.analytics.analytics.model.wrappers

/**
 * Where the sign-up or sign-in form was opened from; [key] is the formVariant of the sign-up
 * events.
 */
enum class SignUpFormVariant(val key: String) {
    Onboarding("onboarding"),
    Profile("profile"),
    SignIn("sign-in"),
    YouHub("you-hub"),
    Travel("travel"),
    Activities("activities"),
    Customization("customization"),
    Interests("interests"),
}
