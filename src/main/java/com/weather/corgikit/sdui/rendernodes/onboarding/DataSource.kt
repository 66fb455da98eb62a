/*
 * Holds the onboarding screen's labels, optional image and terms text as parsed from JSON;
 * nullable properties may be absent from the payload.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.viewdata.RichTextDataJsonAdapter

/**
 * With codegen, Moshi pairs this class with an adapter named DataSourceJsonAdapter in the same
 * package.
 */
@JsonClass(generateAdapter = true)
data class DataSource(
    val welcomeLabel: String,
    val onboardingLabel: String,
    val getStartedText: String?,
    val alreadyHaveAnAccountLabel: String,
    val loginLabel: String,
    val imageUrl: String?,
    val imageBackgroundColor: String,
    val termsAndPrivacyText: RichTextDataJsonAdapter,
    val loginActionLabel: String?,
)
