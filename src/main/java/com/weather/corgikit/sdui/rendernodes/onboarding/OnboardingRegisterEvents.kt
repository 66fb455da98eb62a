/*
 * Describes the text and event values for an onboarding registration node as eleven nullable
 * strings, each defaulting to null, so any key missing from the JSON stays null.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use OnboardingRegisterEventsJsonAdapter. That adapter's option
 * names, when branches and mask bits all follow this parameter order.
 */
@JsonClass(generateAdapter = true)
data class OnboardingRegisterEvents(val save: String? = null,
                                    val cancel: String? = null,
                                    val loginLink: String? = null,
                                    val loginText: String? = null,
                                    val signUpText: String? = null,
                                    val mayBeLaterText: String? = null,
                                    val haveAccountText: String? = null,
                                    val takeMeOtWeather: String? = null,
                                    val finishCreatingAccountText: String? = null,
                                    val alreadyHaveAccountText: String? = null,
                                    val termsPrivacyDataLinks: String? = null)
