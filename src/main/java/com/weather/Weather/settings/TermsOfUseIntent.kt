package com.weather.Weather.settings

import android.content.Intent
import android.net.Uri

/**
 * Opens the terms of use: [termsOfUseData] is the page's address (the string
 * settings_terms_and_conditions_data), shown by the browser.
 */
fun createTermsOfUsePolicyIntent(termsOfUseData: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(termsOfUseData))
