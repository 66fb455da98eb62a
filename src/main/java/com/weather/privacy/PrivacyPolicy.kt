package com.weather.privacy

/**
 * A privacy policy (regime) that may apply where the user is, by its id (the regime's key). EXEMPT
 * is the regime that restricts no data use.
 */
enum class PrivacyPolicy(val id: String) {
    EXEMPT("exempt")
}
