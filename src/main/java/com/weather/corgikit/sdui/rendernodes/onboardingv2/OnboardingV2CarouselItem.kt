/*
 * One carousel entry with an image, title and description; Moshi generates its JSON adapter.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingV2CarouselItem(val image: String, val title: String, val description: String)
