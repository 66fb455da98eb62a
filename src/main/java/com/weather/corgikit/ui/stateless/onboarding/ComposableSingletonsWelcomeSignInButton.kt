/*
 * Renders fixed sample instances of WelcomeSignInButton that pair a Google or email icon with
 * Primary or Secondary emphasis. Every click handler is empty, so the buttons show their look but
 * trigger nothing.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R

/**
 * Uses the Primary emphasis with the Google icon and an English label.
 */
@Composable
public fun ContinueWithGoogleContent() {
  WelcomeSignInButton(
    text = "Continue with Google",
    iconRes = R.drawable.ic_google_g_mono,
    emphasis = WelcomeSignInButtonEmphasis.Primary,
    onClick = {  },
  )
}

/**
 * Stacks a long Spanish Google label above a Spanish email button, with 8 dp between them and both
 * aligned to the start edge.
 */
@Composable
public fun signInButtonColumnContent() {
  Column(
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.Start
  ) {
    WelcomeSignInButton(
      text = "Continuar con Google y crear tu cuenta gratuita",
      iconRes = R.drawable.ic_google_g_mono,
      emphasis = WelcomeSignInButtonEmphasis.Primary,
      onClick = {  },
    )
    // Only this button passes enabled = false; the others fall back to WelcomeSignInButton's
    // default for enabled.
    WelcomeSignInButton(
      text = "Continuar con el correo electrónico",
      iconRes = R.drawable.ic_email_16,
      emphasis = WelcomeSignInButtonEmphasis.Secondary,
      onClick = {  },
      enabled = false,
    )
  }
}

@Composable
public fun ContinueWithEmailContent() {
  WelcomeSignInButton(
    text = "Continue with Email",
    iconRes = R.drawable.ic_email_16,
    emphasis = WelcomeSignInButtonEmphasis.Secondary,
    onClick = {  },
  )
}
