/*
 * Bundles the text, current field values, input callbacks and status flags for an onboarding
 * account form into one immutable value. Only the first twelve parameters are required; the
 * defaults fill in the rest, so the optional first-name field, opt-ins, alternate action and error
 * messages can be left out.
 */
package com.weather.corgikit.ui.stateless.onboarding

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The generated equals compares every property, including the callback fields, so a copy made with
 * new lambda instances can compare unequal even when all text and flags match.
 */
data class OnboardingAccountScreenData(
    val title: String,
    val subtitle: String,
    val emailLabel: String,
    val email: String,
    val onEmailChange: (String) -> Unit,
    val passwordLabel: String,
    val password: String,
    val onPasswordChange: (String) -> Unit,
    val submitButtonText: String,
    val onSubmit: () -> Unit,
    val backContentDescription: String,
    val onBack: () -> Unit,
    val signUp: Boolean = true,
    val firstNameLabel: String = "",
    val firstName: String = "",
    val onFirstNameChange: (String) -> Unit = {},
    val optIns: ImmutableList<OnboardingOptIn> = persistentListOf(),
    val alternateActionText: String? = null,
    val onAlternateAction: () -> Unit = {},
    val legalDisclaimer: String = "",
    val socialLoginDividerText: String = "",
    val emailError: String? = null,
    val passwordError: String? = null,
    val firstNameError: String? = null,
    val submitError: String? = null,
    val isSubmitting: Boolean = false,
    val submitEnabled: Boolean = true,
)
