/*
 * Holds serializable settings for a smart ratings prompt: two day thresholds, text values for a
 * love, a feedback and a feedback response dialog, and subscription and page filters.
 */
package com.weather.corgikit.staticassets.features

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills in any field missing from the
 * input; decoding an empty object yields 15 and 90 for the day counts and an empty page list.
 */
@Serializable
data class SmartRatingsPrompt(
    val minDaysAfterInstall: Int = 15,
    val loveDialogBody: String = "SmartRatingsPrompt:loveDialogBody",
    val loveDialogPositiveButton: String = "Common:yes",
    val loveDialogNegativeButton: String = "Common:no",
    val feedbackDialogTitle: String = "SmartRatingsPrompt:whyNot",
    val feedbackDialogBody: String = "SmartRatingsPrompt:sendFeedbackDialogBody",
    val feedbackDialogNegativeButton: String = "SmartRatingsPrompt:noThanks",
    val feedbackDialogPositiveButton: String = "Common:sendFeedback",
    val feedbackResponseDialogTitle: String = "Common:thanks",
    val feedbackResponseDialogBody: String = "SmartRatingsPrompt:feedbackResponseDialogBody",
    val feedbackResponseDialogNegativeButton: String = "Common:close",
    val showForSubscription: ShowForSubscription = ShowForSubscription(),
    val showOnPages: List<String> = listOf(),
    val minDaysBeforeTrigger: Int = 90
)
