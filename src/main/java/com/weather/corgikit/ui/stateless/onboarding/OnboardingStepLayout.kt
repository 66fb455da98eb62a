/*
 * Chooses how a step screen is arranged: standard or notification primer.
 */
package com.weather.corgikit.ui.stateless.onboarding

enum class OnboardingStepLayout { Standard, NotificationPrimer }
