package com.weather.corgikit.ui.impl.onboarding

import com.weather.util.enums.EnumConverter

/**
 * Overlay types shown during onboarding.
 *
 * @property key The string key of the overlay.
 */
public enum class OnboardingOverlay(override val key: String) : EnumConverter<OnboardingOverlay> {
  SignUp("sign-up"),
  SignUpWithSocial("sign-up-with-social"),
  SignIn("sign-in"),
  LocationPicker("location-picker"),
  PostPurchaseRegistration("post-purchase-registration");

  /**
   * SignUp is the value reported as the default overlay.
   */
  override val default: OnboardingOverlay get() = SignUp
}
